/*
 * Declares an empty class with no fields or methods of its own.
 */
package ru.seltevo.bgbilling.kernel.module.common.bean;

public class BGModule
{
}
