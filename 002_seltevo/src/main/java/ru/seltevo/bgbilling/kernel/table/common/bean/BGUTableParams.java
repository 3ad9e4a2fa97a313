package ru.seltevo.bgbilling.kernel.table.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public class BGUTableParams
{
}
