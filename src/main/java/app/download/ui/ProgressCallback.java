package app.download.ui;

import app.file.list.ProgressListener;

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
}
