/*
 * Declares a public class with no fields or methods beyond those inherited from Object.
 */
package ru.seltevo.bgbilling.kernel.admin.common.bean;

public class FieldNameSQL
{
}
