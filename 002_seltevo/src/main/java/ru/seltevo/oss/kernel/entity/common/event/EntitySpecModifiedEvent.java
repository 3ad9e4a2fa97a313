/*
 * Declares the EntitySpecModifiedEvent class, with no members of its own.
 */
package ru.seltevo.oss.kernel.entity.common.event;

public class EntitySpecModifiedEvent
{
}
