/*
 * Click handler that tells the delete confirmation prompt to refresh its status and keeps the
 * prompt open.
 */
package app.prompt;

import android.view.View;

import com.telnevia.customprompt.DeleteConfirmPrompt;

public class DeleteConfirmUpdateListener implements View.OnClickListener{

	public final DeleteConfirmPrompt prompt;

	public DeleteConfirmUpdateListener(DeleteConfirmPrompt prompt){

		this.prompt = prompt;

	}

	@Override
	public void onClick(View v) {

		prompt.refreshStatus();

	}

}
