/*
 * Declares the StreetModifiedEvent class, with no members of its own.
 */
package ru.seltevo.oss.kernel.directories.address.common.event;

public class StreetModifiedEvent
{
}
