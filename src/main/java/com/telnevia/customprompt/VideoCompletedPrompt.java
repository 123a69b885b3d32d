package com.telnevia.customprompt;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drasator.sharenow.R;

import app.prompt.VideoCompletedCancelListener;
import app.prompt.VideoCompletedNoopListener;
import app.prompt.VideoCompletedOkListener;

/**
 * Shown when a video has finished: OK returns RESULT_OK (and sets okPressed), Cancel returns
 * RESULT_CANCELED. Taps on the card itself do nothing.
 */
public class VideoCompletedPrompt extends AppCompatActivity {

    public static boolean okPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prompt_video_completed);
        findViewById(R.id.completed_card).setOnClickListener(new VideoCompletedNoopListener(this));
        findViewById(R.id.completed_ok).setOnClickListener(new VideoCompletedOkListener(this));
        findViewById(R.id.completed_cancel).setOnClickListener(new VideoCompletedCancelListener(this));
    }
}
