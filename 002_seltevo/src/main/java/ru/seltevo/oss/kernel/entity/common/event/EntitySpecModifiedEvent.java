package ru.seltevo.oss.kernel.entity.common.event;

/**
 * Event named only in @DirectoryItem annotations.
 */
public class EntitySpecModifiedEvent
{
}
