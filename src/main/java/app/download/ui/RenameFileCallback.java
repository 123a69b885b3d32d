/*
 * Receives a new name typed by the user and renames the chosen file within its own folder, then
 * clears the explorer selection and reloads the list.
 */
package app.download.ui;

import android.widget.Toast;

import com.drasator.sharenow.R;

import app.file.list.Callback;
import app.file.list.TaskResult;
import app.gallery.sections.FileUtils;

import java.io.File;

public class RenameFileCallback implements Callback<CharSequence> {

    private final File originalFile;
    private final ExplorerFragment explorerFragment;

    public RenameFileCallback(ExplorerFragment explorerFragment, File originalFile) {
        this.explorerFragment = explorerFragment;
        this.originalFile = originalFile;
    }

    @Override
    public void onResult(TaskResult<CharSequence> result) {
        try {
            String fileName = result.getResult().toString();
            // The new name is resolved against the original's parent, so renaming /sdcard/a.txt
            // with b.txt targets /sdcard/b.txt; a file with no parent resolves against the working
            // directory.
            File renamedFile = new File(originalFile.getParentFile(), fileName);
            if (FileUtils.renameFile(explorerFragment.getActivity(), originalFile, renamedFile)) {
                // Selection is cleared before the refresh; on failure neither happens and a toast
                // names the rejected name.
                explorerFragment.clearSelection(false);
                explorerFragment.refreshFiles();
                Toast.makeText(explorerFragment.getActivity(), R.string.file_renamed, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(explorerFragment.getActivity(), explorerFragment.getActivity().getString(R.string.file_could_not_be_renamed_to_s, fileName), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(explorerFragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
