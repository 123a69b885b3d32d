/*
 * Confirm handler for the attachment delete prompt. It chooses the media or attachment delete
 * routine from the prompt's caller name, then checks the file on disk to decide the outcome.
 */
package app.prompt;

import android.view.View;

import com.telnevia.customprompt.AttachmentDeletePrompt;
import com.telnevia.fragment.DownloadFragment;

import java.io.File;

public class AttachmentDeleteConfirmListener implements View.OnClickListener {

	public final AttachmentDeletePrompt prompt;

	public AttachmentDeleteConfirmListener(AttachmentDeletePrompt prompt){

		this.prompt = prompt;

	}

	@Override
	public void onClick(View v) {

		// The caller match ignores case, and any other caller name uses the attachment routine.
		if(AttachmentDeletePrompt.getCaller(prompt).equalsIgnoreCase("MediaFragment")){

			AttachmentDeletePrompt.deleteMediaFile(prompt);

		}else{

			AttachmentDeletePrompt.deleteAttachmentFile(prompt);

		}

		// Success means the file is gone, whatever the routine did. On failure the prompt stays
		// open and deletePending keeps its value.
		if (new File(prompt.filePath).exists()) {

			prompt.showMessage("Delete failed");

			return;

		}

		prompt.showMessage("Deleted");

		DownloadFragment.deletePending = false;

		prompt.finish();

	}

}
