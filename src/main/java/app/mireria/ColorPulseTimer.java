/*
 * CountDownTimer that, on every tick, starts fresh ARGB colour animations over the activity's main
 * background and toolbar; onFinish does nothing.
 */
package app.mireria;

import android.animation.ObjectAnimator;
import android.os.CountDownTimer;

import com.drasator.sharenow.R;
import com.drasator.sharenow.cleanexpert.ui.MireRiaActivity;

public class ColorPulseTimer extends CountDownTimer
{
  public final MireRiaActivity cleanActivity;

  /**
   * paramLong1 is the total run time and paramLong2 the tick interval, both in milliseconds, as
   * CountDownTimer takes them.
   */
  public ColorPulseTimer(MireRiaActivity paramMireRiaActivity, long paramLong1, long paramLong2)
  {
    super(paramLong1, paramLong2);
    this.cleanActivity = paramMireRiaActivity;
  }

  @Override
  public void onFinish() {}

  // Each tick restarts the background colour animation of the main layout and the toolbar.
  @Override
  public void onTick(long paramLong)
  {
      // "backgroundColor" makes the animator call setBackgroundColor on the view, and ofArgb
      // blends the colours channel by channel over 4 seconds.
      ObjectAnimator localObjectAnimator1 = ObjectAnimator.ofArgb(this.cleanActivity.findViewById(R.id.rl_mainbg), "backgroundColor", new int[] { -14438026, -16776961, -23296, -65536 });
      localObjectAnimator1.setDuration(4000L);
      localObjectAnimator1.start();
      ObjectAnimator localObjectAnimator2 = ObjectAnimator.ofArgb(this.cleanActivity.findViewById(R.id.toolbar), "backgroundColor", new int[] { -14438026, -16776961, -23296, -65536 });
      localObjectAnimator2.setDuration(4000L);
      localObjectAnimator2.start();
  }
}
