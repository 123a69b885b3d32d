/*
 * Click handler that opens its file through the fragment's listener. That listener must be an
 * ExplorerFragment for the cast in onClick to succeed.
 */
package app.file.list;

import android.view.View;

import java.io.File;

import app.download.ui.ExplorerFragment;

public class FileOpenClickListener implements View.OnClickListener{

    public final FileBrowserFragment fragment;

    public final File file;

    public FileOpenClickListener(FileBrowserFragment fragment, File file){

        this.fragment = fragment;

        this.file = file;

    }

    @Override
    public void onClick(View v) {

        ((ExplorerFragment) fragment.listener).openFile(file);

    }

}
