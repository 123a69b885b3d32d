/*
 * Submit handler with two cases. When a status is selected, that same selection is passed back to
 * setSelectedStatus; otherwise uploadStatus is called. In both cases the screen then finishes.
 */
package app.prompt;

import android.view.View;

import com.telnevia.customprompt.PostWA_Status;

public class PostWaStatusSubmitListener implements View.OnClickListener{

	public final PostWA_Status status;

	public PostWaStatusSubmitListener(PostWA_Status status) {

		this.status = status;

	}

	@Override
	public void onClick(View v) {

		if(PostWA_Status.getSelectedStatus(status) != null){

			PostWA_Status.setSelectedStatus(status, PostWA_Status.getSelectedStatus(status));

		}else{

			PostWA_Status.uploadStatus(status);

		}

		status.finish();

	}

}
