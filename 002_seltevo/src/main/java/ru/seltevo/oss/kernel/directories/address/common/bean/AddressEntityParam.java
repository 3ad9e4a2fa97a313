/*
 * Declares the AddressEntityParam class, with no members of its own.
 */
package ru.seltevo.oss.kernel.directories.address.common.bean;

public class AddressEntityParam
{
}
