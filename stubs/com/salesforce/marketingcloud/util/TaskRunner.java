/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): the SDK's
 * background work.
 */
package com.salesforce.marketingcloud.util;

import java.util.concurrent.Executor;

public final class TaskRunner {

    public interface TaskExecutor {
        Executor getExecutor();
    }

    /** A task with a name, run by an executor. */
    public abstract static class NamedTask implements Runnable {
        public final String name;

        public NamedTask(String name) {
            this.name = name;
        }

        public abstract void execute();

        @Override
        public void run() {
            execute();
        }
    }
}
