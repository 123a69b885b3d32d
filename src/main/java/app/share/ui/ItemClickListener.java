/*
 * Routes the adapter's position callback to ReceiverShareFragment.openFileAt, which opens the file
 * at that position only once it has finished arriving.
 */
package app.share.ui;

import app.share.callback.PositionCallback;

public class ItemClickListener implements PositionCallback {

    public final ReceiverShareFragment fragment ;

    public ItemClickListener(ReceiverShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageChange(int postion) {
        ReceiverShareFragment.openFileAt(fragment,postion);
    }

}
