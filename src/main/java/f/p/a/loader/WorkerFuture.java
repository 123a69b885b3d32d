/*
 * Completion hook of a BaseTask's future. done() runs once the callable ends or the future is
 * cancelled, so get() returns without waiting. A result is posted here only if the callable never
 * started, so cancellation before start posts null; a doInBackground exception is rethrown as a
 * RuntimeException.
 */
package f.p.a.loader;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class WorkerFuture<Params, Result>
  extends FutureTask<Result>
{
  public final BaseTask task;

  public WorkerFuture(BaseTask task, Callable<Result> callable)
  {
    super(callable);
    this.task = task;
  }

  public void done()
  {
    try
    {
      BaseTask.finishIfActive(this.task, get());
    }
    catch (InterruptedException interruptedException)
    {
      Log.i("ImageChooserAsync", interruptedException.toString());
    }
    catch (ExecutionException executionException)
    {
      throw new RuntimeException("An error occured while executing doInBackground()", executionException.getCause());
    }
    catch (CancellationException cancellationException)
    {
      BaseTask.finishIfActive(this.task, null);
    }
  }
}
