// 替代件（stand-in）：外部更新检查库的 UpdateChecker。此处没有任何仓库提供该库，也没有可用的更新源；
// 只告诉用户无法检查更新，不给出任何“新版本”。
package com.loveplusplus.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UpdateChecker {
    //可在后台线程调用：提示在主线程显示
    public static void checkForDialog(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Fixed message; the real library checks a server for versions.
                new AlertDialog.Builder(context).setTitle("检查更新").setMessage("没有可用的更新源，无法检查更新。").setPositiveButton("确定", null).show();
            }
        });
    }
}
