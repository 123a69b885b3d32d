package app.download.ui;

import android.os.Bundle;

import b.b.a.n_2;
import b.n.a.N;

import app.file.list.FontHelper;

import com.telnevia.DashboardActivity;
import com.drasator.sharenow.R;

/**
 * Hosts an ExplorerFragment for choosing a directory. The chosen path goes back to the caller
 * through ChangeStorageClickListener.
 */
public class StorageActivity extends n_2 {
    public String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_storage);
        new FontHelper(this.getApplicationContext(), "Roboto_Light.ttf").applyTo(this.getWindow().getDecorView());
        ExplorerFragment fragment = new ExplorerFragment();
        Bundle args = new Bundle();
        // Forwards the caller's EXTRA_DIRECTORY value as the fragment's "directory" argument.
        args.putString("directory", this.getIntent().getStringExtra(DashboardActivity.EXTRA_DIRECTORY));
        fragment.setArguments(args);
        N transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.a(R.id.fragment_container, fragment);
        transaction.commit();

        // The button returns whatever path holds at the moment it is tapped.
        findViewById(R.id.btn_setpath).setOnClickListener(new ChangeStorageClickListener(this));
    }
}
