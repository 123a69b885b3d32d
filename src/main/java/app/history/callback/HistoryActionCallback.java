package app.history.callback;

/**
 * Marks the screen that acts on the rows of a HistoryAdapter (delete, share).
 */
public interface HistoryActionCallback {
}
