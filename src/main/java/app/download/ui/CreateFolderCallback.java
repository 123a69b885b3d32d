/*
 * Takes the name typed into the create-folder dialog and creates that folder under the explorer's
 * current path. On success it dismisses the progress indicator, shows a confirmation toast and
 * opens the new folder. On failure it shows an error toast.
 */
package app.download.ui;

import android.widget.Toast;

import com.drasator.sharenow.R;

import app.file.list.Callback;
import app.file.list.TaskResult;

import java.io.File;

public class CreateFolderCallback implements Callback<CharSequence> {
    public final ExplorerFragment fragment;

    public CreateFolderCallback(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(TaskResult<CharSequence> result) {
        try {
            String folderName = result.getResult().toString();
            File newFolder = new File(fragment.currentPath, folderName);

            // mkdirs also returns false when the folder already exists, so a duplicate name takes
            // the "could not be created" branch.
            if (newFolder.mkdirs()) {
                fragment.dismissProgress();
                Toast.makeText(fragment.getActivity(), R.string.folder_created_successfully,
                        Toast.LENGTH_SHORT).show();
                fragment.openFolder(newFolder);

            } else {
                Toast.makeText(fragment.getActivity(), R.string.folder_could_not_be_created,
                        Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
