/*
 * Text watcher that hides the soft keyboard whenever the progress fragment's paste field becomes
 * empty; the other two callbacks do nothing.
 */
package app.download.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SearchTextWatcher implements TextWatcher {


    private final ProgressFragment progressFragment;

    public SearchTextWatcher(ProgressFragment progressFragment) {
        this.progressFragment = progressFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // It checks the paste field itself rather than the changed text passed in, so clearing the
        // field by any means triggers it.
        if (ProgressFragment.getPasteText(progressFragment).getText().toString().length() == 0) {
            InputMethodManager inputManager = (InputMethodManager) progressFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = progressFragment.getActivity().getCurrentFocus();
            // With nothing focused, a fresh View stands in so there is still a window token to
            // hand to the input manager.
            if (view == null) {
                view = new View(progressFragment.getContext());
            }
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
