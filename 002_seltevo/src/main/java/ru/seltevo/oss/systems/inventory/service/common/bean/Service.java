package ru.seltevo.oss.systems.inventory.service.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public class Service
{
}
