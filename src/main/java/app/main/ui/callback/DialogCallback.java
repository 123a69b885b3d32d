package app.main.ui.callback;

/**
 * Answer of a two-button dialog of app.permission.BaseActivity.
 */
public interface DialogCallback {

    void onPositive();

    void onCancel();
}
