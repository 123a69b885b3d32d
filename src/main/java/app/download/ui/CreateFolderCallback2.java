/*
 * Receives a folder name typed by the user, creates that folder inside the explorer's current
 * path, then refreshes the list and moves into it.
 */
package app.download.ui;

import android.widget.Toast;

import com.drasator.sharenow.R;

import app.file.list.Callback;
import app.file.list.TaskResult;

import java.io.File;

public class CreateFolderCallback2 implements Callback<CharSequence> {

    private final ExplorerFragment explorerFragment;

    public CreateFolderCallback2(ExplorerFragment explorerFragment) {
        this.explorerFragment = explorerFragment;
    }

    @Override
    public void onResult(TaskResult<CharSequence> result) {
        try {
            String folderName = result.getResult().toString();
            File newFolder = new File(explorerFragment.currentPath, folderName);
            // mkdirs() returns false when the folder already exists or cannot be made, so an
            // existing name shows the failure toast; a name like a/b creates both levels.
            if (newFolder.mkdirs()) {
                explorerFragment.refreshFiles();
                Toast.makeText(explorerFragment.getActivity(), R.string.folder_created_successfully, Toast.LENGTH_SHORT).show();
                explorerFragment.navigateTo(newFolder);

            } else {
                Toast.makeText(explorerFragment.getActivity(), R.string.folder_could_not_be_created, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception is printed and its message shown in a toast instead of propagating.
            e.printStackTrace();
            Toast.makeText(explorerFragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
