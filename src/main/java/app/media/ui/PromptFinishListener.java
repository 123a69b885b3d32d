package app.media.ui;

import android.view.View;

import com.evdadex.share.activity.ReceiveSharePrompt;

/**
 * Click listener that only closes the owning ReceiveSharePrompt and does nothing else.
 */
public class PromptFinishListener implements View.OnClickListener {

  /** The owning ReceiveSharePrompt */
  public final ReceiveSharePrompt prompt;

  /**
   * Constructor
   *
   * @param prompt The owning ReceiveSharePrompt
   */
  public PromptFinishListener(ReceiveSharePrompt prompt) {
    this.prompt = prompt;
  }

  /**
   * On clicking the button
   *
   * @param v View
   */
  @Override
  public void onClick(View v) {
    prompt.finish();
  }

}
