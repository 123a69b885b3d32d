/*
 * Runs a fragment swap for SourceSelectFragment once it is posted. It sets the host's currentMode
 * and button styling from the incoming fragment's type, then replaces the host's container content
 * with that fragment.
 */
package app.files.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

/**
 * Runnable which swaps in fragment...
 */
public class FragmentSwapRunnable implements Runnable {
    private final SourceSelectFragment sourceSelectFragment;
    private final Fragment fragment;
    private final boolean addToBackStack;

    public FragmentSwapRunnable(SourceSelectFragment sourceSelectFragment, Fragment fragment, boolean addToBackStack) {
        this.sourceSelectFragment = sourceSelectFragment;
        this.fragment = fragment;
        this.addToBackStack = addToBackStack;
    }
    @Override
    public void run() {

        // A MediaChooserFragment sets folderMode and styles the folder button as selected. Any
        // other fragment, including FolderFragment, sets fileMode and selects the file button.
        if (this.fragment instanceof MediaChooserFragment) {
            sourceSelectFragment.currentMode = sourceSelectFragment.folderMode;
            sourceSelectFragment.styleUnselected(sourceSelectFragment.btn_file);
            sourceSelectFragment.styleSelected(sourceSelectFragment.btn_folder);
        }
        else {
            sourceSelectFragment.currentMode = sourceSelectFragment.fileMode;
            sourceSelectFragment.styleUnselected(sourceSelectFragment.btn_folder);
            sourceSelectFragment.styleSelected(sourceSelectFragment.btn_file);
        }

        // Throws if the host fragment has no activity by the time the posted runnable runs.
        FragmentTransaction trans = Objects.requireNonNull(sourceSelectFragment.getActivity()).getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            // A back-stack entry, named by the fragment's class, is recorded only when it was
            // requested and the fragment is non-null.
            if (fragment != null)
                trans.addToBackStack(fragment.getClass().getName());
        }

        trans.replace(sourceSelectFragment.linearLayout.getId(), fragment);
        // Committing while allowing state loss avoids an exception when the swap runs after the
        // activity has saved its state.
        trans.commitAllowingStateLoss();
    }
}
