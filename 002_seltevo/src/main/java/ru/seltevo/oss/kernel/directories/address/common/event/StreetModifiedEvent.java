package ru.seltevo.oss.kernel.directories.address.common.event;

/**
 * Event named only in @DirectoryItem annotations.
 */
public class StreetModifiedEvent
{
}
