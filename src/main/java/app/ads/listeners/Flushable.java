package app.ads.listeners;

/**
 * The class can be flushed.
 */
public interface Flushable
{
	/**
	 * Unlike java.io.Flushable.flush(), this declares no IOException, so callers need not catch
	 * it.
	 */
	void flush();
}
