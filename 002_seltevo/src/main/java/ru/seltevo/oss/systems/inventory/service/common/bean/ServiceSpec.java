/*
 * Declares the ServiceSpec class, which has no fields or methods declared.
 */
package ru.seltevo.oss.systems.inventory.service.common.bean;

public class ServiceSpec
{
}
