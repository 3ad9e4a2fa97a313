/*
 * Role built on IdTitle that carries a list of permission kits. The list is kept and returned as
 * the same reference.
 */
package ru.seltevo.bgbilling.kernel.module.common.bean;

import java.util.List;

import ru.seltevo.common.model.IdTitle;

/**
 * Роль пользователей и её наборы разрешений.
 */
public class Role
    extends IdTitle
{
    /**
     * Null until set, because no default list is created.
     */
    private List<PermissionKit> permissionKits;

    public List<PermissionKit> getPermissionKits()
    {
        return permissionKits;
    }

    public void setPermissionKits( List<PermissionKit> permissionKits )
    {
        this.permissionKits = permissionKits;
    }
}
