// 替代件（stand-in）：权限请求库 XXPermissions 的权限名（见 XXPermissions.java），只有路径选择库用到的存储权限组。
package com.hjq.permissions;

import android.Manifest;

/**
 * Storage group only, unlike XXPermissions.
 */
public final class Permission {
    public static final class Group {
        public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
