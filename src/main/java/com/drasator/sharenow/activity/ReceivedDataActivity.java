package com.drasator.sharenow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drasator.sharenow.R;
import com.evdadex.share.activity.ReceivedFilesActivityNew;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.share.util.DateFormats;
import app.share.util.FileUtils;

/**
 * Received files by type: one row per folder the receiver saves into (LocalSharedFiles/Images,
 * Videos, ...) with its file count. A row with files opens them in ReceivedFilesActivityNew.
 */
public class ReceivedDataActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /** The receiver's folder names, as DateFormats.getFolderName gives them. */
    public static final String[] FOLDERS = {"Images", "Videos", "Audios", "Apps", "Contacts", "Documents", "Other"};
    /** The media type of each folder, as ReceivedFilesActivityNew's "mediaType" extra. */
    public static final int[] TYPES = {FileUtils.FILE_TYPE_PICTURE, FileUtils.FILE_TYPE_VIDEO,
            FileUtils.FILE_TYPE_AUDIO, FileUtils.FILE_TYPE_APK, FileUtils.FILE_TYPE_CONTACT,
            FileUtils.FILE_TYPE_FILE, FileUtils.FILE_TYPE_FILE};

    public ListView list;
    public final List<File> folders = new ArrayList<>();
    public final List<Integer> counts = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.received_data_title);
        list = new ListView(this);
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    /** Counts again on each return, since files may have been received or deleted meanwhile. */
    @Override
    public void onResume() {
        super.onResume();
        folders.clear();
        counts.clear();
        List<String> rows = new ArrayList<>();
        for (String name : FOLDERS) {
            File folder = DateFormats.getDirectory(name);
            int count = countFiles(folder);
            folders.add(folder);
            counts.add(count);
            rows.add(getString(R.string.received_data_row, name, count));
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /** Visible files directly in folder; 0 when it can't be read. */
    public static int countFiles(File folder) {
        File[] files = folder.listFiles();
        int count = 0;
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !file.isHidden()) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (counts.get(position) == 0) {
            Toast.makeText(this, R.string.received_data_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, ReceivedFilesActivityNew.class);
        intent.putExtra("mediaType", TYPES[position]);
        intent.putExtra("mediaDirectory", folders.get(position).getAbsolutePath());
        intent.putExtra("fileType", FOLDERS[position]);
        intent.putExtra("fileCount", counts.get(position));
        startActivity(intent);
    }
}
