/*
 * Carries either a result or an exception. getResult rethrows the stored exception, so a failure
 * surfaces at the point where the value is read.
 */
package app.file.list;

public class TaskResult<T> {
	public T result;
	public Exception exception = null;
	
	public TaskResult (T result) {
		this.result = result;
	}
	
	public TaskResult (Exception exception) {
		this.exception = exception;
	}
	
	public T getResult () throws Exception {
		if (exception != null)
			throw exception;
		
		return result;
	}
}
