/*
 * Declares a single no-argument dispose() callback for implementing objects.
 */
package app.ads.listeners;

public interface Disposable
{
	void dispose();
}
