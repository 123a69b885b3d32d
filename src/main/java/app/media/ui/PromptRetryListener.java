package app.media.ui;

import android.view.View;

import com.evdadex.share.activity.ReceiveSharePrompt;

public class PromptRetryListener implements View.OnClickListener {

  /** The owning ReceiveSharePrompt */
  public final ReceiveSharePrompt prompt;

  /**
   * Constructor
   *
   * @param prompt The owning ReceiveSharePrompt
   */
  public PromptRetryListener(ReceiveSharePrompt prompt) {
    this.prompt = prompt;
  }

  /**
   * On clicking the button
   *
   * @param v View
   */
  @Override
  public void onClick(View v) {
    // The prompt is finished first, then forwardBroadcast runs with true, with the prompt as both
    // arguments.
    prompt.finish();
    ReceiveSharePrompt.forwardBroadcast(prompt, prompt, true);
  }

}
