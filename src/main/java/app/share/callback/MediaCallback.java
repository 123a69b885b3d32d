/*
 * Declares queue operations on TransferItem and ConnectionState objects, a pending-work check and
 * clear, Message handling, text display and refresh.
 */
package app.share.callback;

import android.os.Message;

import app.net.TransferItem;
import app.share.util.ConnectionState;

public interface MediaCallback {

  boolean hasPending();

  void clearPending();

  void enqueueItem(TransferItem item);

  void enqueueFile(ConnectionState provider);

  void removeItem(TransferItem item);

  void handleMessage(Message message);

  void showMessage(String message);

  void refresh();

}
