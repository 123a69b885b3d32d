/*
 * Forwards a share click to the preview's onShareClick. Repeated taps are filtered by
 * DebouncingOnClickListener, and the binding argument goes unused.
 */
package app.prompt;

import android.view.View;

import com.telnevia.customprompt.ImagePreview;
import com.telnevia.customprompt.ImagePreview_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class ImagePreviewShareListener extends DebouncingOnClickListener{

  public final ImagePreview preview;


  public ImagePreviewShareListener(ImagePreview_ViewBinding binding, ImagePreview preview) {
	 super();
	this.preview = preview;
  }

  @Override
  public void doClick(View view) {
    preview.onShareClick(view);
  }

}
