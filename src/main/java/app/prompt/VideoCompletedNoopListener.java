package app.prompt;

import android.view.View;

import com.telnevia.customprompt.VideoCompletedPrompt;

/**
 * Click handler that does nothing, and its constructor discards the prompt it receives.
 */
public class VideoCompletedNoopListener implements View.OnClickListener{

	public VideoCompletedNoopListener(VideoCompletedPrompt prompt) {}

	@Override
	public void onClick(View v) {}

}
