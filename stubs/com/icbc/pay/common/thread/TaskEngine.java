/**
 * Stand-in for the bank e-pay SDK's TaskEngine (not in the tree; small working replacement): runs
 * timer tasks on one daemon timer.
 */
package com.icbc.pay.common.thread;

import java.util.Timer;
import java.util.TimerTask;

public class TaskEngine {

    private static final TaskEngine INSTANCE = new TaskEngine();

    private final Timer timer = new Timer("TaskEngine", true);

    public static TaskEngine getInstance() {
        return INSTANCE;
    }

    public void schedule(TimerTask task, long delay, long period) {
        try {
            timer.schedule(task, delay, period);
        } catch (IllegalStateException alreadyScheduled) {
            // a task runs on one schedule only
        }
    }
}
