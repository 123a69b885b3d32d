/*
 * Binds six view fields of SoftwareUpdatePromptActivity from a source view and clears them again
 * in unbind. The constructor looks up each id and casts it to the field's type, and the quoted
 * field name goes into the lookup's failure message.
 */
package com.drasator.sharenow.softwareupdate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drasator.sharenow.R;

import butterknife.internal.Utils;

public class SoftwareUpdatePromptActivity_ViewBinding implements Unbinder {
  public SoftwareUpdatePromptActivity target;

  public SoftwareUpdatePromptActivity_ViewBinding(SoftwareUpdatePromptActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null when the id is missing or has the
    // wrong view type, so a layout lacking any of these ids fails here.
    target.pending_update = Utils.findRequiredViewAsType (source, R.id.pending_update, "field 'pending_update'", RelativeLayout.class);
    target.downloadApps = Utils.findRequiredViewAsType (source, R.id.download_apps, "field 'downloadApps'", RelativeLayout.class);
    target.system_apps = Utils.findRequiredViewAsType (source, R.id.system_apps, "field 'system_apps'", RelativeLayout.class);
    target.settings = Utils.findRequiredViewAsType (source, R.id.settings, "field 'settings'", RelativeLayout.class);
    target.update_pending_tasks = Utils.findRequiredViewAsType (source, R.id.update_pending_text, "field 'update_pending_tasks'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType (source, R.id.adsbanner, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SoftwareUpdatePromptActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pending_update = null;
    target.downloadApps = null;
    target.system_apps = null;
    target.settings = null;
    target.update_pending_tasks = null;
    target.linearLayout = null;
  }
}
