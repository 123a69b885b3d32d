/*
 * Opens the gallery on a thumbnail tap. It shows an ad, puts the tapped photo's index and its
 * group's item list into the shared GalleryState, then starts GalleryActivity.
 */
package app.duplicate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.duplicate.gallery.GalleryState;

import com.drasator.sharenow.imagefinder.gallery.GalleryActivity;

import app.engine.AdManager;

public class OpenGalleryListener implements View.OnClickListener {

    public final DuplicateImageAdapter adapter;
    public final int sectionIndex;
    public final int photoIndex;

    public OpenGalleryListener(DuplicateImageAdapter adapter, int photoIndex, int sectionIndex) {
        this.adapter = adapter;
        this.photoIndex = photoIndex;
        this.sectionIndex = sectionIndex;
    }

    @Override
    public void onClick(View view) {
        // The context is cast to Activity for the ad call, which comes before the gallery is set
        // up.
        AdManager.getInstance().showAd((Activity) this.adapter.context, false);

        GalleryState.get().index = photoIndex;
        // State is set before startActivity so it is in place when GalleryActivity starts. The
        // group's own list object is assigned, not a copy.
        GalleryState.get().mData = this.adapter.sections.get(this.sectionIndex).items;
        this.adapter.context.startActivity(new Intent(this.adapter.context, GalleryActivity.class));
    }
}
