// 替代件（stand-in）：路径选择库用来在后台读取文件列表的任务库 XTask。此处没有任何仓库提供该库；
// 仅写出路径选择库调用的成员：任务链在后台线程依次执行各步，完成后在主线程回调。
package com.xuexiang.xtask;

import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xtask.api.TaskChainEngine;
import com.xuexiang.xtask.api.step.XTaskStep;
import com.xuexiang.xtask.core.step.impl.TaskCommand;

public final class XTask {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private XTask() {
    }

    //替代件没有调试日志
    public static void debug(boolean debug) {
    }

    public static TaskChainEngine getTaskChain() {
        return new TaskChainEngine();
    }

    public static XTaskStep getTask(TaskCommand command) {
        return new XTaskStep(command);
    }

    public static boolean postToMain(Runnable runnable) {
        return MAIN.post(runnable);
    }
}
