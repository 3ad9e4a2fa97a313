/*
 * Declares the AddressStruct class, with no members of its own.
 */
package ru.seltevo.oss.kernel.entity.common.bean;

public class AddressStruct
{
}
