/*
 * Close handler that finishes the status posting screen, acting the same as the cancel handler.
 */
package app.prompt;

import android.view.View;

import com.telnevia.customprompt.PostWA_Status;

public class PostWaStatusCloseListener implements View.OnClickListener{

	public final PostWA_Status status;

	public PostWaStatusCloseListener(PostWA_Status status){

		this.status = status;

	}

	@Override
	public void onClick(View v) {

		status.finish();

	}

}
