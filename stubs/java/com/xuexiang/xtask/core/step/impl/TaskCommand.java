// 替代件（stand-in）：任务库 XTask 的任务命令（见 XTask.java），在任务链的后台线程中执行。
package com.xuexiang.xtask.core.step.impl;

public abstract class TaskCommand {
    public abstract void run() throws Exception;
}
