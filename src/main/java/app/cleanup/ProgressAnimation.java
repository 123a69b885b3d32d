/*
 * Animates a ProgressBar between two progress values by setting the bar's progress on every
 * animation frame.
 */
package app.cleanup;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

import app.util.StringUtils;

public class ProgressAnimation extends Animation
{

    public ProgressBar progressBar;
    public float startProgress;
    public float endProgress;

    public ProgressAnimation(ProgressBar p, float startProgress, float endProgress)
    {
        this.progressBar = p;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
    }
    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation)
    {
        super.applyTransformation(interpolatedTime, transformation);
        // interpolatedTime runs from 0 to 1 as shaped by the animation's interpolator; the float
        // result is truncated by the int cast, so 42.9 shows as 42.
        float value = StringUtils.interpolate(endProgress, startProgress, interpolatedTime, startProgress);
        progressBar.setProgress((int) value);
    }
}
