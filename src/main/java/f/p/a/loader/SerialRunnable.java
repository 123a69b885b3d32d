/*
 * Wraps a command for BaseTask's serial executor; the finally block starts the next queued command
 * even if this one throws.
 */
package f.p.a.loader;

public class SerialRunnable
        implements Runnable
{
    public final BaseTask.SerialExecutor serialExecutor;
    public final Runnable command;

    public SerialRunnable(BaseTask.SerialExecutor ex, Runnable command)
    {
        this.serialExecutor = ex;
        this.command = command;
    }

    public void run()
    {
        try
        {
            this.command.run();
        }
        finally
        {
            this.serialExecutor.scheduleNext();
        }
    }
}
