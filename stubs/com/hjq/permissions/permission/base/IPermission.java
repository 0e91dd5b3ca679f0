// Stand-in for XXPermissions' permission type (not served): a permission known by its name.
package com.hjq.permissions.permission.base;

public interface IPermission {
    String getPermissionName();
}
