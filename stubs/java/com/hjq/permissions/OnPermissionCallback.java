// 替代件（stand-in）：权限请求库 XXPermissions 的回调接口（见 XXPermissions.java）。
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
