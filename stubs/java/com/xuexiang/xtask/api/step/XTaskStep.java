// 替代件（stand-in）：任务库 XTask 中由命令构成的一步（见 XTask.java）。
package com.xuexiang.xtask.api.step;

import com.xuexiang.xtask.core.step.ITaskStep;
import com.xuexiang.xtask.core.step.impl.TaskCommand;

public class XTaskStep implements ITaskStep {
    private final TaskCommand mCommand;

    public XTaskStep(TaskCommand command) {
        mCommand = command;
    }

    @Override
    public void doTask() throws Exception {
        mCommand.run();
    }
}
