package app.media.ui;

import android.view.View;

import com.evdadex.share.activity.ReceiveSharePrompt;

/**
 * Close button: only finishes the owning prompt, the same as PromptFinishListener.
 */
public class PromptCloseListener implements View.OnClickListener {
    /** The owning ReceiveSharePrompt */
    public final ReceiveSharePrompt prompt;

    /**
     * Constructor
     *
     * @param prompt The owning ReceiveSharePrompt
     */
    public PromptCloseListener(ReceiveSharePrompt prompt) {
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
