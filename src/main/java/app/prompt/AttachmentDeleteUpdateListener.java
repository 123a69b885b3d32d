/*
 * Click handler that asks the attachment delete prompt to refresh its status while leaving the
 * prompt open.
 */
package app.prompt;

import android.view.View;

import com.telnevia.customprompt.AttachmentDeletePrompt;

public class AttachmentDeleteUpdateListener implements View.OnClickListener {

	public final AttachmentDeletePrompt prompt;

	public AttachmentDeleteUpdateListener(AttachmentDeletePrompt prompt){

		this.prompt = prompt;

	}

	@Override
	public void onClick(View v) {

		prompt.refreshStatus();

	}

}
