/*
 * Deletes the prompt's file on confirmation, then records the deletion in preferences and closes
 * the prompt.
 */
package app.prompt;

import android.view.View;

import com.telnevia.customprompt.DeleteConfirmPrompt;

import app.common.util.text.StringUtils;
import app.prefs.AppPrefs;

import java.io.File;

public class DeleteConfirmYesListener implements View.OnClickListener {

	public final DeleteConfirmPrompt prompt;

	public DeleteConfirmYesListener(DeleteConfirmPrompt prompt){

		this.prompt = prompt;

	}

	@Override
	public void onClick(View v) {

		try {

			// When File.delete returns false, the prompt stays open and the preference is not
			// written.
			if (!new File(DeleteConfirmPrompt.getFilePath(prompt)).delete()) {

				prompt.showMessage("Delete failed");

				return;

			}

			AppPrefs prefs = DeleteConfirmPrompt.getPrefs(prompt);

			prefs.editor.putBoolean("set_delete_file", true);

			// commit writes the flag synchronously, before the prompt closes.
			prefs.editor.commit();

			prompt.showMessage("Deleted");

			prompt.dismissPrompt();

			prompt.finish();

		} catch (Exception e) {

			// Any exception is only logged, and the prompt is left as it is.
			StringUtils.logException("AttachmentDeletePrompt.deleteItemForSavedStatus Exception : ", e, System.out);

		}

	}

}
