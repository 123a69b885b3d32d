package app.file.list;

/**
 * Gets the outcome of a prompt or task: the value, or the exception it ended with.
 */
public interface Callback<T> {

    void onResult(TaskResult<T> result);
}
