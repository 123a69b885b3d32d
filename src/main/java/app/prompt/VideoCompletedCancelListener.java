/*
 * Cancel handler that sets result code 0, the value of Activity.RESULT_CANCELED, and then closes
 * the prompt.
 */
package app.prompt;

import android.view.View;

import com.telnevia.customprompt.VideoCompletedPrompt;

public class VideoCompletedCancelListener implements View.OnClickListener{

	public final VideoCompletedPrompt prompt;

	public VideoCompletedCancelListener(VideoCompletedPrompt prompt){

		this.prompt = prompt;

	}

	@Override
	public void onClick(View v) {

		prompt.setResult(0);

		prompt.finish();

	}

}
