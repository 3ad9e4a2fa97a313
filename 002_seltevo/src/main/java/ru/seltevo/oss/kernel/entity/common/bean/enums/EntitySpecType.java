/*
 * Declares the EntitySpecType enum, which has no constants, so values() is empty.
 */
package ru.seltevo.oss.kernel.entity.common.bean.enums;

public enum EntitySpecType
{
}
