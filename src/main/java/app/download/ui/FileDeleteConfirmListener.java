/*
 * Dialog button handler that deletes the explorer's currently selected files once the user
 * confirms.
 */
package app.download.ui;

import android.content.DialogInterface;

import app.gallery.sections.FileUtils;

public class FileDeleteConfirmListener implements DialogInterface.OnClickListener {

    private final ExplorerFragment explorerFragment;

    public FileDeleteConfirmListener(ExplorerFragment explorerFragment) {
        this.explorerFragment = explorerFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.out.println("ExplorerFragment.onClick selected files " + explorerFragment.getSelectedFiles());
        // Deletion goes through FileUtils with the host activity, and a PathSelectionListener
        // wrapping this listener is passed along as the callback.
        FileUtils.deleteFiles(explorerFragment.getActivity(), explorerFragment.getSelectedFiles(), new PathSelectionListener(this));
    }
}
