package ru.seltevo.oss.systems.inventory.resource.common.bean;

/**
 * Named only in signatures of web service and device manager declarations.
 */
public class Device<D, T>
{
}
