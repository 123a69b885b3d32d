/*
 * Runnable that closes the activity's dialog, finishes the activity, and then posts a junk cleaned
 * notification stating the cleaned size.
 */
package app.mireria;

import app.promo.CleanResultNotifier;

import com.drasator.sharenow.R;
import com.drasator.sharenow.cleanexpert.ui.MireRiaActivity;

public class DismissAndFinishTask implements Runnable
{
  public final MireRiaActivity cleanActivity;

  public DismissAndFinishTask(MireRiaActivity paramMireRiaActivity)
  {
    this.cleanActivity = paramMireRiaActivity;
  }

  @Override
  public void run()
  {
    MireRiaActivity.getDialog(this.cleanActivity).dismiss();
    this.cleanActivity.finish();

    System.out.println("checking the key junk file value 01");

    CleanResultNotifier localCleanResultNotifier = new CleanResultNotifier();
    MireRiaActivity localMireRiaActivity = this.cleanActivity;
    // The finished activity still serves as the Context for the strings and the notification. The
    // body text is the clean_by string, a space, and the cleaned size.
    localCleanResultNotifier.showNotification(localMireRiaActivity, "junkfile", localMireRiaActivity.getString(R.string.junk_cleaned),
        this.cleanActivity.getString(R.string.clean_by) + " " + MireRiaActivity.getCleanedSize(this.cleanActivity), true);
  }
}
