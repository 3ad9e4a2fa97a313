package ru.seltevo.bgbilling.kernel.admin.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public class FieldNameSQL
{
}
