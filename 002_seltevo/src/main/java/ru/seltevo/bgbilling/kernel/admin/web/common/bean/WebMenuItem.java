package ru.seltevo.bgbilling.kernel.admin.web.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public class WebMenuItem
{
}
