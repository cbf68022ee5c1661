// 替代件（stand-in）：任务库 XTask 中 start() 返回的取消句柄类型（见 XTask.java）。
package com.xuexiang.xtask.thread.pool.cancel;

/**
 * Unlike XTask's canceller, this stub declares no cancel method, so a started chain cannot be
 * stopped through the handle that start() returns.
 */
public interface ICanceller {
}
