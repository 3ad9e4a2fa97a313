/*
 * Declares the IpResourceNet class, with no members of its own.
 */
package ru.seltevo.oss.systems.inventory.resource.common.bean;

public class IpResourceNet
{
}
