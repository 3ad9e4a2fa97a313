/*
 * Declares a public class with no fields or methods of its own, only what Object provides.
 */
package ru.seltevo.bgbilling.kernel.admin.errorlog.common.bean;

public class PeriodicProcessErrorMessage
{
}
