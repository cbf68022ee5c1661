// 替代件（stand-in）：任务库 XTask 的任务链结果类型（见 XTask.java）。
package com.xuexiang.xtask.core.param;

public interface ITaskResult {
}
