/*
 * Runnable whose constructor ignores its argument and whose run does nothing.
 */
package app.prompt;

import com.telnevia.customprompt.PostWA_Status;

public class PostWaStatusStartRunnable implements Runnable {

	public PostWaStatusStartRunnable(PostWA_Status status){}

	@Override
	public void run() {}

}
