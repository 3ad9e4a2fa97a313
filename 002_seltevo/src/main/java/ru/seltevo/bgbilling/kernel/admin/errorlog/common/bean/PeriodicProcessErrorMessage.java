package ru.seltevo.bgbilling.kernel.admin.errorlog.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public class PeriodicProcessErrorMessage
{
}
