/*
 * Runs a task's doInBackground on a pool thread and delivers its result to onPostExecute through a
 * static Handler, much like Android's AsyncTask. executeOnExecutor stores the params in the
 * WorkerCallable and submits the WorkerFuture; the callable sets taskInvoked, computes the result
 * and posts it as message 1, and taskInvoked stops the future's completion hook from posting a
 * second result. A task goes PENDING, RUNNING, FINISHED and runs once. SERIAL_EXECUTOR runs its
 * commands one after another on the shared pool.
 */
package f.p.a.loader;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseTask<Params, Progress, Result>
{

    public static final Executor THREAD_POOL_EXECUTOR;
    public static final ThreadFactory threadFactory;
    public static final BlockingQueue<Runnable> poolQueue;

    private static class TaskResult<Data> {

        public final BaseTask task;

        public final Data[] mData;

        public TaskResult(BaseTask task, Data... data) {
            this.task = task;
            this.mData = data;
        }
    }


    static {
        threadFactory = new NamedThreadFactory();
        poolQueue = new LinkedBlockingQueue<>(10);
        // Keeps five core threads; ten waiting commands fill the queue before extra threads start,
        // up to 128, and idle extras end after one second. With 128 busy threads and ten queued,
        // the pool's default policy rejects further commands with RejectedExecutionException.
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
                5,
                128,
                1L,
                TimeUnit.SECONDS,
                poolQueue,
                threadFactory
        );
    }

    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    static class SerialExecutor implements Executor {

        public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

        public Runnable mActive;

        /**
         * The wrapper schedules the next command when this one ends, and a new chain starts only
         * when nothing is active, so at most one command from this executor runs at a time.
         */
        public synchronized void execute(final Runnable command) {
            this.tasks.offer(new SerialRunnable(this, command));
            if (this.mActive == null) scheduleNext();
        }

        public synchronized void scheduleNext() {
            if ((this.mActive = this.tasks.poll()) != null) {
                BaseTask.THREAD_POOL_EXECUTOR.execute(this.mActive);
            }
        }
    }

    private static class InternalHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            TaskResult result = (TaskResult) msg.obj;
            switch (msg.what) {
                default:
                    return;
                case 1:
                    // Message 1 carries a single result in mData[0]; message 2 passes the whole
                    // array as progress values.
                    finishTask(result.task, result.mData[0]);
                    return;
                case 2:

                    result.task.onProgressUpdate((Object[]) result.mData);
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor during class initialization, so it uses the
     * Looper of the thread that first initializes BaseTask, and onPostExecute runs on that thread.
     */
    public static final InternalHandler handler = new InternalHandler();

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED;
    }

    public volatile Status mStatus = Status.PENDING;


    public final AtomicBoolean cancelled = new AtomicBoolean();

    public final AtomicBoolean taskInvoked = new AtomicBoolean();

    public final TaskCallable<Params, Result> worker = new WorkerCallable<Params, Result>(this);

    public final FutureTask<Result> future = new WorkerFuture<Params, Result>(this, worker);

    public static AtomicBoolean getTaskInvoked(BaseTask task) {
        return task.taskInvoked;
    }

    public abstract Result doInBackground(Params... args);

    public void onProgressUpdate(Progress... values) {
    }

    public abstract void onPostExecute(Result result);

    public final BaseTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
        if (this.mStatus != Status.PENDING) {
            switch (this.mStatus) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            }
        }

        this.mStatus = Status.RUNNING;

        // The params must be stored before the future is submitted, because the callable reads
        // them when it runs.
        this.worker.params = params;

        exec.execute(this.future);

        return this;

    }

    // posts the result only if the worker never ran, e.g. after a cancellation
    public static void finishIfActive(BaseTask task, Object result) {
        if (!task.taskInvoked.get()) {
            task.publishResult(result);
        }
    }

    public static void finishTask(BaseTask task, Object result) {
        if (!task.cancelled.get()) {
            task.onPostExecute(result);
        }
        // FINISHED is set whether or not onPostExecute ran.
        task.mStatus = Status.FINISHED;
    }

    /**
     * Only posts message 1 with the result wrapped in a one-element TaskResult; onPostExecute runs
     * later on the handler's thread.
     */
    public final Result publishResult(Result result) {
        handler.obtainMessage(1, new TaskResult(this, result)).sendToTarget();
        return result;
    }

    public static Object sendResult(BaseTask task, Object result) {
        task.publishResult(result);
        return result;
    }

    abstract static class TaskCallable<Params, Result> implements Callable<Result> {
        public Params[] params;
    }


}
