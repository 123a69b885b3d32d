/*
 * Shows the path, extension, last-modified date and size of the file named by the filepath extra,
 * then adds the ads layout and calls setupPage. The view fields are filled by the ButterKnife
 * binding when bind runs.
 */
package com.telnevia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drasator.sharenow.R;

import app.ui.listener.ActivityCallback;
import app.file.list.StoragePaths;
import app.share.util.FileUtils;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

public class FileInformationActivity extends ActivityCallback {

    public TextView mFilePath;
    public TextView mFileDate;
    public TextView mFileExtension;
    public TextView mFileSize;
    public LinearLayout mAdsLayout;


    public String filepath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must run before the fields below are used, because it fills them from the layout.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            filepath = intent.getStringExtra("filepath");
            if (filepath != null) {
                mFilePath.setText(filepath);
                // getExtension returns the text after the last dot, or an empty string when there
                // is none. For example, /a/report.tar.gz gives gz, while /a/README gives empty and
                // so shows No Extension Found.
                String extension = FilenameUtils.getExtension(filepath);
                if (extension != null && !extension.isEmpty()) {
                    mFileExtension.setText(extension);
                } else {
                    mFileExtension.setText("No Extension Found");
                }

                // lastModified returns 0 for a missing file, and that 0 is passed to formatDate as
                // is.
                mFileDate.setText(FileUtils.formatDate(new File(filepath).lastModified()));
                mFileSize.setText(StoragePaths.getSizeText(new File(filepath)));
            }
        }
        addAdsLayout(mAdsLayout);
        setupPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_information;
    }

    public void setBack() {
        finish();
    }

}
