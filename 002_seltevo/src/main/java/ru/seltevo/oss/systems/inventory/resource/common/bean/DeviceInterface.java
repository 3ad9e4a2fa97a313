package ru.seltevo.oss.systems.inventory.resource.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public class DeviceInterface
{
}
