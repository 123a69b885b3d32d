/*
 * Header view for the junk list. It wraps an inflated layout holding a total size label, a
 * progress message and a progress bar, and animates the bar forward on request.
 */
package app.mireria.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasator.sharenow.R;

import app.cleanup.ProgressAnimation;

public class JunkHeaderView extends RelativeLayout {

    /**
     * The context of {@link JunkHeaderView}.
     */
    public Context mContext ;
    public TextView totalSizeText;
    public TextView progressMsgText;
    public ProgressBar progressBar;
    public ProgressAnimation progressAnimation;


    /**
     * Inflates the header layout and looks up its views.
     */
    public JunkHeaderView(final Context context, ViewGroup root) {
        super(context);
        mContext = context;

        // root only supplies layout params; attachToRoot is false, and the view is added to this
        // layout instead.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.mireria_list_header_view, root, false);

        addView(view);

        totalSizeText = view.findViewById(R.id.total_size);
        progressMsgText = view.findViewById(R.id.progress_msg);
        progressBar =  view.findViewById(R.id.pb_loading);
    }

    /**
     * Animates from the bar's current progress to that value plus progress over five seconds, so
     * 20 and 30 go to 50. A new call starts from wherever the bar is at that moment.
     */
    public void animateProgress(int progress){

        progressAnimation  = new ProgressAnimation(progressBar, progressBar.getProgress(), progressBar.getProgress()+progress);
        progressAnimation.setDuration(5000);
        progressBar.startAnimation(progressAnimation);

    }

}
