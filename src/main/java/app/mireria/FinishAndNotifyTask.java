/*
 * Runnable that finishes MireRiaActivity and posts the junk cleaned notification with its cleaned
 * size, without touching any dialog.
 */
package app.mireria;

import app.promo.CleanResultNotifier;

import com.drasator.sharenow.R;
import com.drasator.sharenow.cleanexpert.ui.MireRiaActivity;

public class FinishAndNotifyTask implements Runnable
{
  public final MireRiaActivity cleanActivity;

  public FinishAndNotifyTask(MireRiaActivity paramMireRiaActivity)
  {
    this.cleanActivity = paramMireRiaActivity;
  }

  @Override
  public void run()
  {
    this.cleanActivity.finish();
    CleanResultNotifier localCleanResultNotifier = new CleanResultNotifier();

    MireRiaActivity localMireRiaActivity = this.cleanActivity;
    // Same notification as DismissAndFinishTask: "junkfile" as the key, and a body of clean_by, a
    // space and the cleaned size.
    localCleanResultNotifier.showNotification(localMireRiaActivity, "junkfile", localMireRiaActivity.getString(R.string.junk_cleaned),
        this.cleanActivity.getString(R.string.clean_by) + " " + MireRiaActivity.getCleanedSize(this.cleanActivity), true);
  }
}
