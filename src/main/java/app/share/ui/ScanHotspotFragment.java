/*
 * A full-screen dialog that gets a hotspot's network name and password and hands them to the
 * hosting sender activity to connect. The password can be typed by the user or read from a QR
 * code. The name arrives as the "param1" argument in onCreate, and the Connect button is enabled
 * once the password field holds enough characters. Scanning starts a capture activity from the
 * host, and the result comes back through onScanResult, where the QR text is split into name and
 * password. Both paths refresh the shown name, title and password through updateDeviceInfo before
 * calling connectToDevice.
 */
package app.share.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringResources;
import app.StyleRes;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.evdadex.share.activity.SenderDeviceActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ScanHotspotFragment extends DialogFragment implements View.OnClickListener, TextWatcher {

    /**
     * The network name shown in the title and passed to connectToDevice. It is set from the
     * arguments or from a scanned code.
     */
    public String ssid;

    /**
     * Starts empty, so updateDeviceInfo puts no text in the field until a password is typed or
     * scanned.
     */
    private String password = "";

    /**
     * The host activity, cast in onCreate. It launches the scanner, shows toasts and performs the
     * connection.
     */
    public SenderDeviceActivity senderActivity;

    private Button btn_connect, btn_scan;

    private EditText et_password;

    private TextView tv_device_info;

    private Toolbar toolbar;

    /**
     * Alert dialogs set from outside through the static setters. dismiss closes them together with
     * this fragment.
     */
    public AlertDialog passwordDialog, scanDialog;

    public ScanHotspotFragment() {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Connect is enabled only when the field holds at least 8 characters: 7 typed characters
        // keep it disabled and the 8th enables it. connectDevice checks this same enabled state.
        btn_connect.setEnabled(et_password.length() >= 8);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onClick(View v) {
        // Builds the scan intent by hand from the integrator's settings and starts it from the
        // host activity, so the result is delivered to that activity rather than to this fragment.
        if (v.getId() == IdRes.btn_scan) {

            IntentIntegrator scanIntegrator = new IntentIntegrator(senderActivity);
            // Only QR codes are requested. The same list is joined into SCAN_FORMATS below.
            List<String> formats = Arrays.asList("QR_CODE");
            scanIntegrator.setDesiredBarcodeFormats(formats);

            CharSequence prompt = getString(StringResources.zxing_msg_default_status);
            String promptMessage = null;
            // The prompt extra is added only when the string resource yields text.
            if (prompt != null) {
                promptMessage = prompt.toString();
            }
            if (promptMessage != null) {
                scanIntegrator.addExtra("PROMPT_MESSAGE", promptMessage);
            }

            // These extras select camera 0 and turn the beep off. The loop below copies them onto
            // the intent.
            scanIntegrator.addExtra("SCAN_CAMERA_ID", 0);
            scanIntegrator.addExtra("BEEP_ENABLED", false);

            // Uses the library's capture activity when none has been set.
            if (scanIntegrator.getCaptureActivity() == null) {
                scanIntegrator.setCaptureActivity(CaptureActivity.class);
            }
            Intent intentScan = new Intent(senderActivity, scanIntegrator.getCaptureActivity());
            intentScan.setAction("com.google.zxing.client.android.SCAN");

            if (formats != null) {
                // Joins the formats with commas, so a list of QR_CODE alone gives "QR_CODE" and
                // two formats give "A,B".
                StringBuilder joinedByComma = new StringBuilder();
                for (String format : formats) {
                    if (joinedByComma.length() > 0) {
                        joinedByComma.append(',');
                    }
                    joinedByComma.append(format);
                }
                intentScan.putExtra("SCAN_FORMATS", joinedByComma.toString());
            }
            // The scanner is reused with activities above it cleared, and it is dropped when the
            // task is reset.
            intentScan.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentScan.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

            // Copies each extra with the putExtra overload that matches its runtime type, so the
            // scanner reads the expected type. The Integer 0 and Boolean false set above take the
            // first and third branches; any other type is sent as its toString text.
            for (Map.Entry<String, ?> entry : scanIntegrator.getMoreExtras().entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof Integer) {
                    intentScan.putExtra(key, (Integer) value);
                } else if (value instanceof Long) {
                    intentScan.putExtra(key, (Long) value);
                } else if (value instanceof Boolean) {
                    intentScan.putExtra(key, (Boolean) value);
                } else if (value instanceof Double) {
                    intentScan.putExtra(key, (Double) value);
                } else if (value instanceof Float) {
                    intentScan.putExtra(key, (Float) value);
                } else if (value instanceof Bundle) {
                    intentScan.putExtra(key, (Bundle) value);
                } else if (value instanceof int[]) {
                    intentScan.putExtra(key, (int[]) value);
                } else if (value instanceof long[]) {
                    intentScan.putExtra(key, (long[]) value);
                } else if (value instanceof boolean[]) {
                    intentScan.putExtra(key, (boolean[]) value);
                } else if (value instanceof double[]) {
                    intentScan.putExtra(key, (double[]) value);
                } else if (value instanceof float[]) {
                    intentScan.putExtra(key, (float[]) value);
                } else if (value instanceof String[]) {
                    intentScan.putExtra(key, (String[]) value);
                } else {
                    intentScan.putExtra(key, value.toString());
                }
            }

            // The request code is what lets parseActivityResult recognise this result later.
            senderActivity.startActivityForResult(intentScan, IntentIntegrator.REQUEST_CODE);

        } else if (v.getId() == IdRes.btn_connect) {
            connectDevice();
        }
    }

    /**
     * Handles a scan result passed on from the host. A null parse result means the request was not
     * a scan and is ignored, null contents mean the user cancelled, and otherwise the QR text
     * supplies the name and password.
     */
    public void onScanResult(int requestCode, int resultCode, Intent intent) {

        Log.e("ScanOreoHotSpotFragment", "Error in onActivityResult");
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            String contents = result.getContents();
            if (contents == null) {
                senderActivity.showToast("Cancelled");
            } else {

                // QR content is "<ssid>:<password>"
                String[] data = contents.split(":", 2);
                // The split is on the first colon only, so the password may contain colons.
                // "Home:abc:123" gives ssid "Home" and password "abc:123". Contents without a colon
                // show an error toast.
                if (data.length > 1) {
                    ssid = data[0];
                    password = data[1];

                    // Refreshes the shown name and the password field before connecting, because
                    // the scanned name can differ from the argument.
                    updateDeviceInfo();
                    senderActivity.connectToDevice(ssid, password);

                } else {
                    senderActivity.showToast("Error in hotspot");
                }
            }
        }
    }

    /**
     * Acts only while Connect is enabled, so the button and the keyboard action both obey the
     * length rule. The name stays as already set, and the password is taken from the field.
     */
    private void connectDevice() {
        if (btn_connect.isEnabled()) {
            senderActivity.hideKeyboard();
            this.ssid = ssid;
            this.password = et_password.getText().toString();
            updateDeviceInfo();
            senderActivity.connectToDevice(ssid, password);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(passwordDialog!= null){
            passwordDialog.dismiss();
        }

        if(scanDialog != null){
            scanDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen style is applied in onCreate, since it must be set before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.FullScreenDialogStyle);
        if (getArguments() != null) {
            ssid = getArguments().getString("param1");
        }
        // This cast ties the fragment to that host type; any other activity throws
        // ClassCastException here.
        senderActivity = (SenderDeviceActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_scan_oreo_hot_spot, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Done in onStart because the dialog window exists by then. The window is stretched to
            // fill the screen in both directions.
            getDialog().getWindow()
                    .setLayout(androidx.appcompat.widget.LinearLayoutCompat.LayoutParams.MATCH_PARENT, androidx.appcompat.widget.LinearLayoutCompat.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        toolbar = view.findViewById(IdRes.toolbar);
        toolbar.setNavigationOnClickListener(new DismissClickListener(this));

        tv_device_info = view.findViewById(IdRes.tv_device_info);
        et_password = view.findViewById(IdRes.et_password);
        btn_scan = view.findViewById(IdRes.btn_scan);
        btn_connect = view.findViewById(IdRes.btn_connect);

        // This fragment watches the field so that afterTextChanged can toggle Connect.
        et_password.addTextChangedListener(this);

        btn_scan.setOnClickListener(this);
        btn_connect.setOnClickListener(this);

        et_password.setOnEditorActionListener(new EditorActionListener(this));

        // Shows the argument's name and the empty password as soon as the views exist.
        updateDeviceInfo();
    }

    /**
     * Any failure here is swallowed, so a call made before the views or the context are available
     * leaves the screen unchanged. Setting the password text also fires afterTextChanged, so a
     * scanned password of 8 or more characters enables Connect.
     */
    private void updateDeviceInfo() {
        try {
            tv_device_info.setText(getString(StringResources.oreo_scan_msg, ssid));
            toolbar.setTitle("Connect to " + ssid);
            et_password.setText(password);
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * These static accessors let other classes set the dialogs or read the host activity of a
     * given fragment.
     */
    public static void setScanDialog(ScanHotspotFragment fragment, AlertDialog dialog) {
        fragment.scanDialog = dialog;
    }

    public static void setPasswordDialog(ScanHotspotFragment fragment, AlertDialog dialog) {
        fragment.passwordDialog = dialog;
    }

    public static SenderDeviceActivity getSenderActivity(ScanHotspotFragment fragment) {
        return fragment.senderActivity;
    }

    /**
     * The keyboard's send action connects like the Connect button.
     */
    public static void triggerConnect(ScanHotspotFragment fragment) {
        fragment.connectDevice();
    }
}
