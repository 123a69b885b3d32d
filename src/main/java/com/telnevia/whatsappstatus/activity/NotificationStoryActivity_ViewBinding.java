/*
 * Binds NotificationStoryActivity's fields to views in its inflated layout, and unbind clears them
 * again. The constructor looks every id up in source, and Utils throws if a required view is
 * missing or of the wrong type. The layout must therefore hold all of them, including skip,
 * reverse, videoView, rl_toplayout and adsBanner, whose results are not kept. unbind may run only
 * once.
 */
package com.telnevia.whatsappstatus.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;

import com.allenxuan.xuanyihuang.xuanimageview.XuanImageView;
import com.drasator.sharenow.R;

import butterknife.internal.Utils;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public class NotificationStoryActivity_ViewBinding implements Unbinder
{
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private NotificationStoryActivity target;

  public NotificationStoryActivity_ViewBinding(NotificationStoryActivity target, View source)
  {
    this.target = target;

    // spv and btnsaved are assigned only here, with no @BindView in the activity, so changes to
    // either must be made in both classes.
    target.spv = Utils.findRequiredViewAsType(source, R.id.stories, "field 'spv'", StoriesProgressView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", XuanImageView.class);
    // Looked up only to require the view; the result is dropped.
    Utils.findRequiredView(source, R.id.skip, "field 'skip'");
    target.date = Utils.findRequiredViewAsType(source,R.id.date,"field 'date'",TextView.class);
    Utils.findRequiredView(source, R.id.reverse, "field 'reverse'");
    VideoView videoViews = Utils.findRequiredViewAsType(source,R.id.videoView,"field 'videoViews'",VideoView.class);

    target.fab_save = Utils.findRequiredViewAsType(source,R.id.fab_save,"field 'fab_save'",ImageView.class);
    target.fab_share = Utils.findRequiredViewAsType(source,R.id.fab_share,"field 'fab_share'",ImageView.class);
    target.fab_story = Utils.findRequiredViewAsType(source,R.id.fab_story,"field 'fab_story'",ImageView.class);
    target.btnsaved = Utils.findRequiredViewAsType(source,R.id.btnsaved,"field 'btnsaved'", Button.class);
    RelativeLayout rl_toplayout = Utils.findRequiredViewAsType(source,R.id.rl_toplayout,"field 'rl_toplayout'",RelativeLayout.class);
    target.ll_parent = Utils.findRequiredViewAsType(source,R.id.ll_parent,"field 'll_parent'", RelativeLayout.class);
    target.privious = Utils.findRequiredViewAsType(source,R.id.privious,"field 'privious'", ImageView.class);
    target.next = Utils.findRequiredViewAsType(source,R.id.next,"field 'next'", ImageView.class);
    LinearLayout adsbanner = Utils.findRequiredViewAsType(source,R.id.adsBanner,"field 'adsBanner'", LinearLayout.class);

  }

  @Override
  public void unbind() {
    // A second call throws IllegalStateException. Otherwise the call nulls the ten view fields, so
    // the activity no longer holds the views.
    NotificationStoryActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.spv = null;
    target.image = null;
    target.date = null;
    target.fab_save = null;
    target.fab_share = null;
    target.fab_story = null;
    target.btnsaved = null;
    target.ll_parent = null;
    target.privious = null;
    target.next = null;
  }
}
