// 替代件（stand-in）：任务库 XTask 的任务链回调（见 XTask.java），各步都完成后在主线程调用。
package com.xuexiang.xtask.core;

import com.xuexiang.xtask.core.param.ITaskResult;

public interface ITaskChainCallback {
    /**
     * Only completion is declared here, whereas XTask's chain callback also reports start, error
     * and cancellation.
     */
    void onTaskChainCompleted(ITaskChainEngine engine, ITaskResult result);
}
