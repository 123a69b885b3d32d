package app.prompt;

import android.view.View;

import com.telnevia.customprompt.VideoCompletedPrompt;

/**
 * OK handler that sets result code -1, the value of Activity.RESULT_OK, raises the static
 * okPressed flag and closes the prompt.
 */
public class VideoCompletedOkListener implements View.OnClickListener{

	public final VideoCompletedPrompt prompt;

	public VideoCompletedOkListener(VideoCompletedPrompt prompt) {

		this.prompt = prompt;

	}

	@Override
	public void onClick(View v) {

		prompt.setResult(-1);

		VideoCompletedPrompt.okPressed = true;

		prompt.finish();

	}

}
