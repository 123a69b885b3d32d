/*
 * Click handler for declining: it dismisses the delete confirmation prompt, then finishes it, and
 * leaves the file untouched.
 */
package app.prompt;

import android.view.View;

import com.telnevia.customprompt.DeleteConfirmPrompt;

public class DeleteConfirmNoListener implements View.OnClickListener {

	public final DeleteConfirmPrompt prompt;

	public DeleteConfirmNoListener(DeleteConfirmPrompt prompt) {

		this.prompt = prompt;

	}

	@Override
	public void onClick(View v) {

		prompt.dismissPrompt();

		prompt.finish();

	}

}
