package app.mireria.scan;

import app.mireria.model.JunkFile;

import java.util.ArrayList;

/**
 * Hears a junk scan: its start, each junk file found and the whole list at the end.
 */
public interface JunkScanListener {
    void onBegin();

    void onProgress(JunkFile file);

    void onComplete(ArrayList<JunkFile> files);
}
