/*
 * Finds the views of a story-viewing screen in an inflated layout and assigns them to fields on
 * the activity, then drops those references again on unbind. The constructor does every lookup
 * once, against the root view it is given. `target` is the only state: it is non-null from
 * construction until the first unbind, and a second unbind throws.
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

public class GalleryStoryCaseActivity_ViewBinding implements Unbinder {
    /**
     * Acts as the live-bindings flag; unbind checks it for null to tell a first call from a
     * repeated one.
     */
    public GalleryStoryCaseActivity target;

    public GalleryStoryCaseActivity_ViewBinding(GalleryStoryCaseActivity galleryStoryCaseActivity, View view) {
        this.target = galleryStoryCaseActivity;
        // A required lookup fails at once, with an error carrying the quoted field description, if
        // the id is absent or the view is not of the given class.
        galleryStoryCaseActivity.spv = Utils.findRequiredViewAsType(view, R.id.stories, "field 'spv'", StoriesProgressView.class);
        // The image id is the app's own R.id.image, which the layout must keep.
        galleryStoryCaseActivity.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", XuanImageView.class);
        Utils.findOptionalViewAsType(view, R.id.skip, "field 'skip'", View.class);
        galleryStoryCaseActivity.date = Utils.findRequiredViewAsType(view, R.id.date, "field 'date'", TextView.class);
        Utils.findOptionalViewAsType(view, R.id.reverse, "field 'reverse'", View.class);
        VideoView videoView = Utils.findRequiredViewAsType(view, R.id.videoView, "field 'videoViews'", VideoView.class);
        galleryStoryCaseActivity.fab_save = Utils.findRequiredViewAsType(view, R.id.fab_save, "field 'fab_save'", LinearLayout.class);
        galleryStoryCaseActivity.fab_share = Utils.findRequiredViewAsType(view, R.id.fab_share, "field 'fab_share'", LinearLayout.class);
        galleryStoryCaseActivity.fab_story = Utils.findRequiredViewAsType(view, R.id.fab_story, "field 'fab_story'", LinearLayout.class);
        galleryStoryCaseActivity.privious = Utils.findRequiredViewAsType(view, R.id.privious, "field 'privious'", ImageView.class);
        galleryStoryCaseActivity.next = Utils.findRequiredViewAsType(view, R.id.next, "field 'next'", ImageView.class);
        galleryStoryCaseActivity.btnsaved = Utils.findRequiredViewAsType(view, R.id.btnsaved, "field 'btnsaved'", Button.class);
        RelativeLayout relativeLayout = Utils.findRequiredViewAsType(view, R.id.rl_toplayout, "field 'rl_toplayout'", RelativeLayout.class);
        galleryStoryCaseActivity.ll_parent = Utils.findRequiredViewAsType(view, R.id.ll_parent, "field 'll_parent'", RelativeLayout.class);
        galleryStoryCaseActivity.adsBanner = Utils.findRequiredViewAsType(view, R.id.adsBanner, "field 'adsBanner'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling `target` before clearing fields means any later call sees
        // null and reaches the exception.
        GalleryStoryCaseActivity galleryStoryCaseActivity = this.target;
        if (galleryStoryCaseActivity != null) {
            this.target = null;
            // Clears each field the constructor assigned, so the activity no longer holds these
            // views after unbinding.
            galleryStoryCaseActivity.spv = null;
            galleryStoryCaseActivity.image = null;
            galleryStoryCaseActivity.date = null;
            galleryStoryCaseActivity.fab_save = null;
            galleryStoryCaseActivity.fab_share = null;
            galleryStoryCaseActivity.fab_story = null;
            galleryStoryCaseActivity.privious = null;
            galleryStoryCaseActivity.next = null;
            galleryStoryCaseActivity.btnsaved = null;
            galleryStoryCaseActivity.ll_parent = null;
            galleryStoryCaseActivity.adsBanner = null;
            return;
        }
        // Reached only when `target` is already null, that is, when unbind runs again on the same
        // binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
