package app.status.core.listener;

import java.io.File;
import java.util.ArrayList;

/**
 * Receives the status files StatusLoader found: null when the status folder can't be read.
 */
public interface HelperFinishedListener {
    void onHelperFinished(ArrayList<File> statusFiles);
}
