/*
 * Lets the user pick a storage folder. It hosts an ExplorerFragment that opens at the directory
 * passed in the launching intent, and its set-path button uses ChangeStorageClickListener to
 * return the activity's path field to the caller.
 */
package app.download.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.share.main.media.fonts.FontApplier;

import com.telnevia.DashboardActivity;
import com.drasator.sharenow.R;

public class StorageActivity extends AppCompatActivity {
    public String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_storage);
        // The font is applied to the whole decor view, so it covers every view in the window.
        new FontApplier(this.getApplicationContext(), "Roboto_Light.ttf").applyTo(this.getWindow().getDecorView());
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            ExplorerFragment fragment = new ExplorerFragment();
            Bundle args = new Bundle();
            // The directory comes from the intent's EXTRA_DIRECTORY and is passed to the fragment
            // under the "directory" argument key.
            args.putString("directory", this.getIntent().getStringExtra(DashboardActivity.EXTRA_DIRECTORY));
            fragment.setArguments(args);
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }

        findViewById(R.id.btn_setpath).setOnClickListener(new ChangeStorageClickListener(this));
    }
}
