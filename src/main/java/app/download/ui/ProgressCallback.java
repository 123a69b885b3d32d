package app.download.ui;

import app.file.list.ProgressListener;

import java.io.File;

public class ProgressCallback implements ProgressListener{
    public final PasteFilesTask pasteTask;
    /**
     * A one-element array, so the count can be updated through a shared reference.
     */
    public final int[] progressCounter;
     public final int totalCount;

    public ProgressCallback(PasteFilesTask pasteFilesTask, int[] i, int total) {
        this.pasteTask = pasteFilesTask;
        this.progressCounter = i;
        this.totalCount = total;
    }

    /**
     * Counts the pasted file and shows the share done so far (0 to 1) in the task's dialog.
     */
    @Override
    public void onFileCopied(File file) {
        progressCounter[0]++;
        PasteFilesTask.publishProgressValues(pasteTask, new Float[]{(float) progressCounter[0] / totalCount});
    }
}
