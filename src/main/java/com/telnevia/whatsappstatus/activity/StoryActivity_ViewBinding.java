/*
 * Binds StoryActivity's progress view and image from the inflated layout, and unbind clears both
 * fields; a second unbind throws IllegalStateException.
 */
package com.telnevia.whatsappstatus.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.drasator.sharenow.R;

import butterknife.internal.Utils;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public class StoryActivity_ViewBinding implements Unbinder
{
  private StoryActivity target;

  public StoryActivity_ViewBinding(StoryActivity target, View source)
  {
    this.target = target;

    // Utils throws if stories or image is absent or not of the requested type.
    target.spv = Utils.findRequiredViewAsType(source, R.id.stories, "field 'spv'", StoriesProgressView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);

  }

  @Override
  public void unbind() {
    StoryActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.spv = null;
    target.image = null;
  }
}
