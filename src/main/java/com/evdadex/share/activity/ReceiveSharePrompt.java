/*
 * Shows the outcome of a file transfer, with the Intent's "from_where" extra choosing one of three
 * layouts and "file_size" giving the count shown. After a send or a receive, the okay button is
 * shown with a plural success message; from the sender page, the okay button is hidden and the
 * message layout shown with a plain count. The three buttons hand off to listener classes in
 * app.media.ui. broadcastSendFile posts a local "custom-event-name" broadcast carrying the
 * callSendFileProcess flag, and forwardBroadcast is a static entry point to it.
 */
package com.evdadex.share.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import shareapp.core.R;
import app.media.ui.PromptCloseListener;
import app.media.ui.PromptFinishListener;
import app.media.ui.PromptRetryListener;
import app.media.ui.BaseActivity;

public class ReceiveSharePrompt extends BaseActivity {

    public RelativeLayout btnOkay;
    public LinearLayout messageLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prompt_receive_share);
        TextView noOfSharesTextView = (TextView) findViewById(R.id.textView);
        btnOkay = (RelativeLayout) findViewById(R.id.btnOkay);
        messageLayout = (LinearLayout) findViewById(R.id.ll);
        // Without the extra the count defaults to 0.
        int noOfTransfers = getIntent().getIntExtra("file_size", 0);
        String nameFrom = getIntent().getStringExtra("from_where");
        // A missing "from_where" extra makes this switch throw NullPointerException, while an
        // unknown value matches no case and leaves the layout's own visibility and text.
        switch (nameFrom){
            case "from_sender":
                btnOkay.setVisibility(View.VISIBLE);
                messageLayout.setVisibility(View.GONE);
               // getQuantityString picks the plural form from the count and also formats the count
               // into it, so 1 selects the singular wording.
               noOfSharesTextView.setText(getResources().getQuantityString(R.plurals.send_success_message, noOfTransfers, noOfTransfers));
                break;
            case "from_receiver":
                btnOkay.setVisibility(View.VISIBLE);
                messageLayout.setVisibility(View.GONE);
                noOfSharesTextView.setText(getResources().getQuantityString(R.plurals.receive_success_message, noOfTransfers, noOfTransfers));
                break;
            case "from_sender_page":
                btnOkay.setVisibility(View.GONE);
                messageLayout.setVisibility(View.VISIBLE);
                // No plural handling here, so a count of 1 reads "1 Share ".
                noOfSharesTextView.setText(noOfTransfers + " Share ");
                break;
        }
        RelativeLayout btnCancel = (RelativeLayout) findViewById(R.id.later);
        RelativeLayout btnLeave = (RelativeLayout) findViewById(R.id.leave);
        btnCancel.setOnClickListener(new PromptFinishListener(this));
        btnLeave.setOnClickListener(new PromptRetryListener(this));
        btnOkay.setOnClickListener(new PromptCloseListener(this));

    }

    public final void broadcastSendFile(Context context, boolean callSendFileProcess) {
        // Only receivers registered with LocalBroadcastManager for this exact action string get
        // it, and it stays inside the app's process.
        Intent intent = new Intent("custom-event-name");
        //put extra in your intent
        intent.putExtra("callSendFileProcess", callSendFileProcess);
        System.out.println("Check share prompt ReceiveSharePrompt.listenerEvent" + callSendFileProcess);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void forwardBroadcast(ReceiveSharePrompt prompt, Context context, boolean callSendFileProcess) {
        prompt.broadcastSendFile(context, callSendFileProcess);
    }
}
