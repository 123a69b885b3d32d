/*
 * Declares one callback that receives a page position as an int.
 */
package app.share.callback;

public interface PositionCallback {

  void onPageChange(int position);

}
