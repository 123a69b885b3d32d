/*
 * Names each thread with an increasing number starting at 1; BaseTask's pool shares one instance.
 */
package f.p.a.loader;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory
  implements ThreadFactory
{
  public final AtomicInteger threadCounter = new AtomicInteger(1);

    public Thread newThread(Runnable r)
    {
      return new Thread(r, "ImageChooserAsync #" + this.threadCounter.getAndIncrement());
    }
}
