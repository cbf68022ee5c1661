// 替代件（stand-in）：任务库 XTask 的一步（见 XTask.java）。
package com.xuexiang.xtask.core.step;

public interface ITaskStep {
    void doTask() throws Exception;
}
