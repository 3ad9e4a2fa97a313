/*
 * Declares a public class that holds one empty public static nested class, AppInfoItem.
 */
package ru.seltevo.bgbilling.kernel.admin.apps.common.bean;

public class AppInfo
{
    public static class AppInfoItem
    {
    }
}
