/*
 * Builds the prompt entirely in onCreate from the launching intent's extras. The action button
 * either hands the target to PromptClickListener or, with no target, falls back to
 * handleLaunchFailure. The close button just finishes the screen.
 */
package com.drasator.sharenow.firebase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasator.sharenow.R;
import com.squareup.picasso.Picasso;

import app.prompt2.PromptClickListener;

/**
 * The push prompt: a title, message and optional image from the notification's extras, with a
 * button that opens the extra "target" (an activity class name, or a URL when it holds "http").
 */
public class InAppPrompt extends Activity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_IMAGE = "image_url";
    public static final String EXTRA_BUTTON = "button_text";
    public static final String EXTRA_TARGET = "target";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.in_app_prompt);
        Intent intent = getIntent();

        ((TextView) findViewById(R.id.prompt_title)).setText(intent.getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(R.id.prompt_message)).setText(intent.getStringExtra(EXTRA_MESSAGE));

        ImageView image = findViewById(R.id.prompt_image);
        String imageUrl = intent.getStringExtra(EXTRA_IMAGE);
        // A missing or empty image URL hides the image view, so the layout shows no empty image
        // space.
        if (TextUtils.isEmpty(imageUrl)) {
            image.setVisibility(View.GONE);
        } else {
            // Picasso loads the image asynchronously, so the text shows before the image arrives.
            Picasso.get().load(imageUrl).into(image);
        }

        Button action = findViewById(R.id.prompt_action);
        String buttonText = intent.getStringExtra(EXTRA_BUTTON);
        // Without a button text extra, the label from the layout stays.
        if (!TextUtils.isEmpty(buttonText)) action.setText(buttonText);
        String target = intent.getStringExtra(EXTRA_TARGET);
        if (TextUtils.isEmpty(target)) {
            // With no target at all, the button behaves like a failed launch and opens the start
            // screen.
            action.setOnClickListener(v -> handleLaunchFailure(this));
        } else {
            action.setOnClickListener(new PromptClickListener(this, target));
        }
        findViewById(R.id.prompt_close).setOnClickListener(v -> finish());
    }

    /** The prompt's target could not be opened: open the app's start screen instead. */
    public static void handleLaunchFailure(InAppPrompt prompt) {
        // If the package has no launch activity, the intent is null; nothing is started and the
        // prompt still closes.
        Intent launch = prompt.getPackageManager().getLaunchIntentForPackage(prompt.getPackageName());
        if (launch != null) {
            prompt.startActivity(launch);
        }
        prompt.finish();
    }
}
