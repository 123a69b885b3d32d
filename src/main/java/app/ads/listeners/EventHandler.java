/*
 * Serializable contract pairing dispatch of an AdProvider and message with reset and dispose.
 */
package app.ads.listeners;

import java.io.Serializable;

import app.types.AdProvider;

public interface EventHandler extends Serializable
{
	void dispatch(AdProvider eventDispatcher, String message);
	void reset();
	void dispose();
}
