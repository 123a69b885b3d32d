/*
 * Declares paired no-argument start and stop calls for implementing classes to provide.
 */
package app.ads.listeners;

public interface Lifecycle
{
	void start();
	void stop();
}
