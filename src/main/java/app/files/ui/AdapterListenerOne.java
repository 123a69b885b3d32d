/*
 * Keeps an AppsFragment for AppsAdapter click callbacks; declares nothing beyond that field and
 * its constructor.
 */
package app.files.ui;

import app.media.adapter2.AppsAdapter;

public class AdapterListenerOne implements AppsAdapter.AppClickListener {
    public final AppsFragment fragment;

    public AdapterListenerOne(AppsFragment fragment) {
        this.fragment = fragment;
    }

}
