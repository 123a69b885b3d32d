package app.details;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.DetailsActivity;

import app.gallery.sections.AppState;
import app.media.MediaInfo;

/**
 * Opens the details screen of a picked media item.
 */
public final class Analytics {

    private Analytics() {
    }

    /**
     * Hands the item to DetailsActivity through AppState and opens it, with the row's icon (and
     * its name when textAttached) moving over as shared elements.
     */
    public static void showDetails(Activity activity, View anchor, MediaInfo item, boolean textAttached) {
        AppState.instance.listener = item;
        AppState.instance.settings = null;
        Intent intent = new Intent(activity, DetailsActivity.class);
        intent.putExtra("isTextAttached", textAttached);
        View image = anchor == null ? null : anchor.findViewById(R.id.img_category);
        View name = anchor == null ? null : anchor.findViewById(R.id.txt_medianame);
        if (image != null && name != null && textAttached) {
            activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    Pair.create(image, "tImage"), Pair.create(name, "tNameHolder")).toBundle());
        } else if (image != null) {
            activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    Pair.create(image, "tImage")).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }
}
