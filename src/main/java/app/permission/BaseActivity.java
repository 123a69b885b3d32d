/*
 * Abstract base activity that gives its subclasses toast, alert and progress dialog helpers,
 * banner ad placement, a password-page gate and the runtime permission and location flows. The
 * static flags shouldCheckPassword and passwordChecked are shared by every subclass instance:
 * onStop raises shouldCheckPassword, and onRestart reads it to decide whether to launch the
 * password page. The location flow runs checkLocationPermissions, then onRequestPermissionsResult
 * when a request was needed, then checkLocationSettings, whose Play services task reports to
 * LocationSuccessListener or LocationFailureListener. Alert dialogs send button and cancel events
 * through the PositiveClickListener, NegativeClickListener and CancelListener adapters into a
 * DialogCallback.
 */
package app.permission;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.ads.AppState;
import app.engine.AdManager;

import com.app.share.util.Prefs;
import com.app.share.util.Utils;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.drasator.sharenow.R;

import app.main.ui.callback.DialogCallback;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Type codes passed to showPermissionRationale. GrantPermissionListener maps each one to its
     * request method, and DenyPermissionListener finishes the activity only for TYPE_STORAGE.
     */
    public static final int TYPE_STORAGE = 1;
    public static final int TYPE_ACCOUNTS = 2;
    public static final int TYPE_LOCATION = 3;
    public static final int TYPE_CAMERA = 4;
    /**
     * Request codes for ActivityCompat.requestPermissions. Of these, only REQUEST_LOCATION is
     * acted on in onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE = 199;
    private static final int REQUEST_ACCOUNTS = 200;
    /**
     * Shared across all activities. It is set in onStop, cleared by onCreate, finish and
     * onBackPressed, and read and then cleared in onRestart.
     */
    public static boolean shouldCheckPassword;
    private static final int REQUEST_LOCATION = 201;
    private static final int REQUEST_CAMERA = 202;

    /**
     * Request code that LocationFailureListener hands to the location settings resolution dialog.
     * onActivityResult here only forwards it to super.
     */
    protected static final int LOCATION_SETTINGS_REQUEST = 1001;
    /**
     * One AdManager shared by every subclass, set once in the static initializer. onDestroy of any
     * activity calls destroyAds on it.
     */
    public static AdManager adManager;
    /**
     * Static, so the password page launched by showPasswordPageIfNeeded appears at most once per
     * process.
     */
    public static boolean passwordChecked = false;
    /**
     * Holds only the latest dialog created by showProgressDialog; earlier ones are dismissed
     * before being replaced.
     */
    public Dialog progressDialog;

    /**
     * All five must be granted for checkLocationPermissions to skip the request. When any one is
     * missing, the whole array is requested together under REQUEST_LOCATION.
     */
    public final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET
    };

    /**
     * Set when the user is sent to the app details settings page after a denial, so that onRestart
     * reruns checkLocationPermissions on return.
     */
    public boolean returningFromSettings = false;

    static {
        adManager = AdManager.getInstance();
    }

    /**
     * Null or empty text shows nothing.
     */
    public void showToast(String request) {
        if(!TextUtils.isEmpty(request)) {
            int duration = Toast.LENGTH_SHORT;
            Toast toast = Toast.makeText(getApplicationContext(), request, duration);
            toast.show();
        }
    }

    @Override
    public void finish() {
        super.finish();
        shouldCheckPassword = false;
    }

    /**
     * If GPS is on, asks the user to turn location off, and both choices end in finish through
     * LocationSettingsListener. If GPS is already off, the activity finishes at once.
     */
    public void checkLocationEnabled() {
        boolean usingGSP = Utils.isGPSEnabled(this);
        if (usingGSP) {
            showAlertDialogById(R.string.disable_location_msg, R.string.turn_off, android.R.string.no, new LocationSettingsListener(this));
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shouldCheckPassword = false;

    }

    @Override
    public void onDestroy() {
        if (adManager != null) {
            adManager.destroyAds();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        shouldCheckPassword = false;
    }

    @Override
    public boolean isDestroyed() {
        return super.isDestroyed();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Raising the flag on stop is what lets onRestart treat a return from the background as
        // needing the password check.
        shouldCheckPassword = true;
    }

    public void showToastById(int msgId) {
        // Resources.getString throws for an unknown id, so msgId must be a valid string resource.
        String request = getResources().getString(msgId);
        if(!TextUtils.isEmpty(request)) {
            int duration = Toast.LENGTH_SHORT;
            Toast toast = Toast.makeText(getApplicationContext(), request, duration);
            toast.show();
        }
    }

    public void showAlertDialogById(int messageId, int positiveId, int negativeId, DialogCallback listener) {
        String message = getResources().getString(messageId);
        String positive = getResources().getString(positiveId);
        String negative = getResources().getString(negativeId);
        showAlertDialog(message, positive, negative, listener);
    }

    /**
     * Both a back-press cancel and the negative button end in listener.onCancel, so callers cannot
     * tell them apart; only the positive button calls onPositive.
     */
    public void showAlertDialog(String message, String positive, String negative, DialogCallback listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // passing null.
        builder.setMessage(message + "");
        builder.setCancelable(true);
        builder.setPositiveButton(positive, new PositiveClickListener(this, listener));
        builder.setNegativeButton(negative, new NegativeClickListener(this, listener));
        builder.setOnCancelListener(new CancelListener(this, listener));
        AlertDialog dialog = builder.create();
        
        try {
			// Outside touches are ignored, while back still cancels because setCancelable(true)
			// was set on the builder.
			dialog.setCanceledOnTouchOutside(false);
			// The show is skipped while the activity is finishing, and any other error is printed
			// rather than thrown.
			if(!isFinishing()){
				dialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Dismisses any earlier dialog first so that only one progress dialog is on screen, then
     * builds a new one from the view_progress_dialog layout on each call.
     */
    public void showProgressDialog() {
        try {
            if(progressDialog != null){
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }

        try {
            progressDialog = new Dialog(this, R.style.TransDialog);
            progressDialog.setContentView(R.layout.view_progress_dialog);
            progressDialog.setCancelable(true);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden; errors are swallowed.
     */
    public void dismissProgressDialog() {
        try {
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Acts only when the previous onStop raised the flag and the stored preference
        // PREF_SHOW_PASSWORD is true (default false).
        if (shouldCheckPassword && Prefs.getBooleanPref(this, "PREF_SHOW_PASSWORD", false)) {
            // When AppState.adsEnabled is false, the password page is skipped for this one
            // restart. The flag is then set back to true so the next restart prompts again.
            if (AppState.adsEnabled) {
                Intent intent = new Intent();
                intent.setClassName(BaseActivity.this, "com.drasator.sharenow.activity.PasswordPageActivity");
                startActivity(intent);
            }
            AppState.adsEnabled = true;
        }
        // Cleared in every case, so one stop leads to at most one check.
        shouldCheckPassword = false;

        // After the user returns from app settings, permissions are checked again. The flag is
        // cleared first so later restarts do not repeat the check.
        if (returningFromSettings) {
            returningFromSettings = false;
            checkLocationPermissions();
        }
    }

    public void showPasswordPageIfNeeded() {
        // Runs once per process, because passwordChecked is static and is set even when the
        // preference is off.
        if (!passwordChecked) {
            boolean showPasswordPage = Prefs.getBooleanPref(this, "PREF_SHOW_PASSWORD", false);
            System.out.println("here is the password boolean " + showPasswordPage);
            if (showPasswordPage) {
                Intent intent = new Intent();
                intent.setClassName(this, "com.drasator.sharenow.activity.PasswordPageActivity");
                startActivity(intent);
            }
            passwordChecked = true;
        }
    }

    public View getBannerAdView() {
    	System.out.println("BaseActivity.getBannerAds :: 001 " + AppState.exitPromptText);
        // The primary banner is chosen when AppState.exitPromptText equals "1" ignoring case;
        // otherwise the secondary one is used. The value is read on every call.
        if(AppState.exitPromptText.equalsIgnoreCase("1")){
        	System.out.println("BaseActivity.getBannerAds :: 002 ");
        	return AdManager.getInstance().getPrimaryBannerView(BaseActivity.this);
        }else{
        	System.out.println("BaseActivity.getBannerAds :: 003");
        	return AdManager.getInstance().getSecondaryBannerView(BaseActivity.this);
        }
    }

    public void loadBannerAd(ViewGroup addViewToLayout) {
        // A null container does nothing. Existing children are removed first, so repeated calls
        // leave a single banner, chosen the same way as in getBannerAdView.
        if(addViewToLayout != null){
            if(addViewToLayout.getChildCount() > 0){
                addViewToLayout.removeAllViews();
            }
        } else {
            return;
        }
        if(AppState.exitPromptText.equalsIgnoreCase("1")){
            addViewToLayout.addView(adManager.getPrimaryBannerView(BaseActivity.this));
        }else{
            addViewToLayout.addView(adManager.getSecondaryBannerView(BaseActivity.this));
        }
    }

    public boolean shouldShowAds() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only location results are handled. An empty grantResults array, as for an interrupted
        // request, is ignored.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0) {
            boolean isGranted = true;
            // Stops at the first denied entry. For example, results [GRANTED, DENIED, GRANTED]
            // leave isGranted false after index 1.
            for (int i = 0; isGranted && i < permissions.length; i++) {
                isGranted = grantResults[i] != PackageManager.PERMISSION_DENIED;
            }
            if (isGranted) {
                checkLocationSettings();
            } else {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage("Application requires FINE Location permission to work properly")
                .setPositiveButton(getResources().getString(R.string.enable), (dialog, id) -> {
                            // If the system will still show its prompt, the whole location set is
                            // requested again. Otherwise the prompt is suppressed, so the app's
                            // settings page is opened instead.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                ActivityCompat.requestPermissions(this, locationPermissions, REQUEST_LOCATION);
                            } else {
                                // User has deny from permission dialog
                                try {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                    // Set after the launch so that onRestart reruns the check once
                                    // the user comes back.
                                    returningFromSettings = true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    dialog.cancel();
                                }
                            }
                })
                .setNegativeButton(getResources().getString(R.string.not_now), (dialog, id) -> {
                    dialog.cancel();
                    // Declining leads to checkLocationEnabled, which finishes the activity either
                    // directly or through the turn-off dialog.
                    checkLocationEnabled();
                });
                builder.create().show();
            }
        }
    }

    /**
     * Each request method asks for a single permission, and only the location code's result is
     * processed in onRequestPermissionsResult.
     */
    public void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    public void requestAccountsPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.GET_ACCOUNTS}, REQUEST_ACCOUNTS);
    }

    public void requestLocationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
    }

    public void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    public boolean hasStoragePermission() {
        boolean ret = true;
        // Below Android M, permissions are granted at install time, so true is returned without a
        // check; the camera and location checks work the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ret = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return ret;
    }

    public boolean hasCameraPermission() {
        boolean ret = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ret = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        }
        return ret;
    }

    public boolean hasLocationPermission() {
        boolean ret = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ret = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        return ret;
    }

    /**
     * Grant requests the permission that matches type. Deny dismisses the dialog and finishes the
     * activity only for TYPE_STORAGE.
     */
    public void showPermissionRationale(String rationale, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(rationale)
                .setPositiveButton("Grant Now", new GrantPermissionListener(BaseActivity.this, type))
                .setNegativeButton("Deny", new DenyPermissionListener(BaseActivity.this, type));
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    }

    public void checkLocationPermissions() {
        // Before Android M there are no runtime permissions, so the flow goes straight to the
        // settings check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            checkLocationSettings();
        } else {
            boolean isLocationAllowed = true;
            for (String permission : locationPermissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    isLocationAllowed = false;
                    break;
                }
            }
            if(isLocationAllowed){
                checkLocationSettings();
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this, locationPermissions, REQUEST_LOCATION);
            }
        }
    }

    /**
     * Asks Play services whether device settings meet a high-accuracy request with a 10000 ms
     * interval and a 5000 ms fastest interval. Success calls onLocationCheckPassed; a resolvable
     * failure opens the system resolution dialog under LOCATION_SETTINGS_REQUEST, and other
     * failures are dropped. Passing this activity when adding the listeners ties them to its
     * lifecycle, so they are removed when it stops.
     */
    public final void checkLocationSettings() {

        final LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        // Don't force the location settings dialog to be shown every time
        builder.setAlwaysShow(false);

        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        task.addOnSuccessListener(this, new LocationSuccessListener(this));
        task.addOnFailureListener(this, new LocationFailureListener(this));

    }

    /**
     * Empty hook called from LocationSuccessListener when the settings are satisfied. Because it
     * is static, subclasses cannot override it.
     */
    public static void onLocationCheckPassed(BaseActivity activity) {
    }

}
