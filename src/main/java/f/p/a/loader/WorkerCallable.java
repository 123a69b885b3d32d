/*
 * Worker body of a BaseTask: it marks the task invoked first, so WorkerFuture.done posts no second
 * result, then runs doInBackground and posts its result.
 */
package f.p.a.loader;

import android.os.Process;

public class WorkerCallable<Params, Result>
        extends BaseTask.TaskCallable
{
    public final BaseTask task;

    public WorkerCallable(BaseTask bt)
    {
        this.task = bt;
    }

    public Object call() throws Exception
    {
        BaseTask.getTaskInvoked(this.task).set(true);
        // background thread priority
        Process.setThreadPriority(10);
        return BaseTask.sendResult(this.task, this.task.doInBackground(this.params));
    }
}
