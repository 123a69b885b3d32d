/*
 * Forwards a set-as-status click to the preview. DebouncingOnClickListener drops repeated taps
 * first, and the binding passed in is not stored.
 */
package app.prompt;

import android.view.View;

import com.telnevia.customprompt.ImagePreview;
import com.telnevia.customprompt.ImagePreview_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class ImagePreviewSetStatusListener extends DebouncingOnClickListener{

  public final ImagePreview preview;


  public ImagePreviewSetStatusListener(ImagePreview_ViewBinding binding, ImagePreview preview){
	  super();
    this.preview = preview;

  }

  @Override
  public void doClick(View view) {
    preview.onSetAsStatus(view);
  }
}
