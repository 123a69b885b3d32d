/*
 * Click handler for an in-app prompt that closes the prompt and opens its target, either an
 * activity named by class or a URL in a viewer.
 */
package app.prompt2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drasator.sharenow.firebase.InAppPrompt;

public class PromptClickListener implements View.OnClickListener {

    public final InAppPrompt inAppPrompt;
    public final String target;

    public PromptClickListener(InAppPrompt inAppPrompt, String target) {
        this.inAppPrompt = inAppPrompt;
        this.target = target;
    }

    // A target without "http" is treated as an activity class name, otherwise as a URL.
    @Override
    public void onClick(View paramView) {
        // Any target containing "http", including https, takes the URL path; other targets must be
        // a fully qualified class name. A null target throws here.
        if (!this.target.contains("http"))
        {
            Class localObject = null;
            try
            {

                Class localClass = Class.forName(this.target);
                localObject = localClass;
            }
            catch (ClassNotFoundException localClassNotFoundException)
            {
                localClassNotFoundException.printStackTrace();
            }
            // A missing class leaves localObject null and goes to handleLaunchFailure without
            // finishing the prompt.
            if (localObject != null)
            {
                this.inAppPrompt.finish();
                Intent localIntent1 = new Intent(inAppPrompt, localObject);
                this.inAppPrompt.startActivity(localIntent1);
            }
            else
            {
                InAppPrompt.handleLaunchFailure(this.inAppPrompt);
            }
        }
        else
        {
            try
            {
                // The prompt finishes before the VIEW intent starts. If no app can open the URL,
                // the exception is caught and handleLaunchFailure runs on the already finishing
                // prompt.
                this.inAppPrompt.finish();
                Intent localIntent2 = new Intent("android.intent.action.VIEW");
                localIntent2.setData(Uri.parse(this.target));
                this.inAppPrompt.startActivity(localIntent2);
            }
            catch (Exception localException)
            {
                localException.printStackTrace();
                InAppPrompt.handleLaunchFailure(this.inAppPrompt);
            }
        }

    }
}
