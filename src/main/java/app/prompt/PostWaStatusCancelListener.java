/*
 * Click handler that closes the status posting screen through finish and has no other effect.
 */
package app.prompt;

import android.view.View;

import com.telnevia.customprompt.PostWA_Status;

public class PostWaStatusCancelListener implements View.OnClickListener{

	public final PostWA_Status status;

	public PostWaStatusCancelListener(PostWA_Status status) {

		this.status = status;

	}

	@Override
	public void onClick(View v) {

		status.finish();

	}

}
