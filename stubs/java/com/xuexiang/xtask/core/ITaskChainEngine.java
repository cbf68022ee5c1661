// 替代件（stand-in）：任务库 XTask 的任务链类型（见 XTask.java）。
package com.xuexiang.xtask.core;

public interface ITaskChainEngine {
}
