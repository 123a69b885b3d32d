package app.cleaner.base.cache.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.drasator.sharenow.cachecleaner.fragment.CleanerFragment;

/**
 * OK on the storage rationale: opens the app's system settings page, where the permission can be
 * granted; the fragment checks again when the user comes back.
 */
public class RationaleClickListener implements DialogInterface.OnClickListener {

    public final CleanerFragment fragment;

    public RationaleClickListener(CleanerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
        CleanerFragment.setAwaitingStorageSettings(fragment, true);
        fragment.startActivityForResult(settings, 1);
    }
}
