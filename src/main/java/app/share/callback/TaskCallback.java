/*
 * Declares two no-argument callbacks, one to confirm and one to cancel.
 */
package app.share.callback;

public interface TaskCallback {

  void onConfirm();

  void onCancel();

}
