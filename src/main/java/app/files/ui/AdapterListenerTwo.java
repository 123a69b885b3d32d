/*
 * Keeps an AppsFragment for AppsAdapter long-click callbacks; declares nothing beyond that field
 * and its constructor.
 */
package app.files.ui;

import app.media.adapter2.AppsAdapter;

public class AdapterListenerTwo implements AppsAdapter.AppLongClickListener {
    public final AppsFragment fragment;

    public AdapterListenerTwo(AppsFragment fragment) {
        this.fragment = fragment;
    }

}
