package ru.seltevo.oss.kernel.directories.address.common.bean;

/**
 * Named only in AddressEntityData and web service declarations.
 */
public class AddressEntityParam
{
}
