package app.download.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import b.B.O;

import com.telnevia.activity.PasteLinkActivity;
import com.telnevia.fragment.DownloadFragment;
import com.telnevia.fragment.DownloadFragment_ViewBinding;

import e.a.b_2;

public class AddLinkClickListener extends b_2 {
    public final DownloadFragment downloadFragment;

    public AddLinkClickListener(DownloadFragment_ViewBinding downloadFragment_viewBinding, DownloadFragment downloadFragment) {
        this.downloadFragment = downloadFragment;
    }

    @Override
    public void ad(View view) {
        final Fragment fragment = downloadFragment;
        // Passes the "AN_DowldManager_Addbutton" event name to O.q before opening
        // PasteLinkActivity. The binding argument is not kept.
        O.q(fragment.getActivity(), "AN_DowldManager_Addbutton");
        downloadFragment.startActivity(new Intent(fragment.getActivity(), PasteLinkActivity.class), null);
    }
}
