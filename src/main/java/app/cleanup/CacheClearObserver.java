/*
 * Receives the system's completion callback for a cache clear and hands it to a Handler as message
 * 4352.
 */
package app.cleanup;

import android.content.pm.IPackageDataObserver;
import android.os.Handler;
import android.os.RemoteException;

public final class CacheClearObserver extends IPackageDataObserver.Stub
{
  public final Handler handler;

    public CacheClearObserver(Handler handler) {
        this.handler = handler;
    }

    // Tells the handler that the cache has been removed.
    @Override
    public final void onRemoveCompleted(String name, boolean result) throws RemoteException {
        // Sent the same way whatever the name and result flag say.
        this.handler.obtainMessage(4352).sendToTarget();
    }
}
