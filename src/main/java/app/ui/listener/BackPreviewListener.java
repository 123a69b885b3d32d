/*
 * Back-arrow handler for ImagePreview. ButterKnife's debouncing base receives the click and calls
 * doClick, which calls the preview's setBackClick.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.telnevia.activity.ImagePreview;
import com.telnevia.activity.ImagePreview_ViewBinding;

/** The back arrow of the image preview. */
public class BackPreviewListener extends DebouncingOnClickListener {

    public final ImagePreview target;

    /**
     * The binding argument is accepted but not kept; only the target is stored.
     */
    public BackPreviewListener(ImagePreview_ViewBinding binding, ImagePreview target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.setBackClick();
    }
}
