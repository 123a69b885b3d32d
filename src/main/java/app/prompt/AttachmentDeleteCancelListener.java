/*
 * Click handler that closes the attachment delete prompt through finish, without deleting
 * anything.
 */
package app.prompt;

import android.view.View;

import com.telnevia.customprompt.AttachmentDeletePrompt;

public class AttachmentDeleteCancelListener implements View.OnClickListener{

	public final AttachmentDeletePrompt prompt;

	public AttachmentDeleteCancelListener(AttachmentDeletePrompt prompt) {

		this.prompt = prompt;

	}

	@Override
	public void onClick(View v) {

		prompt.finish();

	}

}
