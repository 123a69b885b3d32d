/*
 * Declares two no-argument callbacks, one for info and one for back.
 */
package app.share.callback;

public interface ViewCallback {

  void onInfo();

  void onBack();

}
