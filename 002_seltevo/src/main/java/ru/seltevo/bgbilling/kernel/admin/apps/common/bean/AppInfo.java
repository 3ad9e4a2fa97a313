package ru.seltevo.bgbilling.kernel.admin.apps.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public class AppInfo
{
    public static class AppInfoItem
    {
    }
}
