// Stand-in for the telecom one-key login SDK's task runner (cn.com.chinatelecom.account.api.request.TaskRunner, closed SDK).
package cn.com.chinatelecom.account.api.request;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskRunner {
    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(2, r -> {
        Thread thread = new Thread(r, "ct-auth");
        thread.setDaemon(true);
        return thread;
    });

    public void execute(final TimeoutTask task) {
        task.setTimeoutFuture(EXECUTOR.schedule(task::timeout, task.getTimeoutMs(), TimeUnit.MILLISECONDS));
        EXECUTOR.execute(task::runTask);
    }
}
