// 替代件（stand-in）：任务库 XTask 的任务链（见 XTask.java）。
package com.xuexiang.xtask.api;

import android.util.Log;

import com.xuexiang.xtask.XTask;
import com.xuexiang.xtask.core.ITaskChainCallback;
import com.xuexiang.xtask.core.ITaskChainEngine;
import com.xuexiang.xtask.core.param.ITaskResult;
import com.xuexiang.xtask.core.step.ITaskStep;
import com.xuexiang.xtask.thread.pool.cancel.ICanceller;

import java.util.ArrayList;
import java.util.List;

public class TaskChainEngine implements ITaskChainEngine, ICanceller {
    private final List<ITaskStep> mSteps = new ArrayList<>();
    private ITaskChainCallback mCallback;

    public TaskChainEngine addTask(ITaskStep step) {
        mSteps.add(step);
        return this;
    }

    public TaskChainEngine setTaskChainCallback(ITaskChainCallback callback) {
        mCallback = callback;
        return this;
    }

    //各步在一个后台线程中依次执行，全部完成后在主线程回调；某步出错则不再回调
    public ICanceller start() {
        new Thread(() -> {
            try {
                for (ITaskStep step : mSteps) {
                    step.doTask();
                }
            } catch (Exception e) {
                Log.e("XTask", "任务链出错", e);
                return;
            }
            XTask.postToMain(() -> {
                // In this stub, the callback gets an empty result that no step can fill, whereas
                // XTask steps share data through the chain's result.
                if (mCallback != null) mCallback.onTaskChainCompleted(this, new ITaskResult() {
                });
            });
        }, "XTask").start();
        return this;
    }
}
