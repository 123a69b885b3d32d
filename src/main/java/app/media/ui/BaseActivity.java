/*
 * Base for the app's activities, bundling progress-dialog, toast, alert-dialog and fragment
 * helpers with a location flow. setCallback stores a ViewCallback and calls
 * checkLocationPermissions. If all seven listed permissions are granted, or the device is below
 * API 23, requestLocationSettings asks Play services whether device settings allow high-accuracy
 * updates. Otherwise the permissions are requested with code 201, and onRequestPermissionsResult
 * either continues to that check or offers a re-request or the app settings screen. openedSettings
 * makes onRestart rerun the check after returning from settings, and results for request 1001
 * reach the stored callback.
 */
package app.media.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.drasator.sharenow.R;

import app.resources.LayoutRes;
import app.resources.StringResources;
import app.share.callback.TaskCallback;
import app.share.callback.ViewCallback;


public abstract class BaseActivity extends AppCompatActivity {
   /**
    * The one dialog this class tracks. showProgress dismisses any earlier instance before
    * replacing it, and dismissProgress closes it only while it is showing.
    */
   public Dialog progressDialog;
   /**
    * Set through setCallback and read in onActivityResult; while it is null, those results are
    * dropped.
    */
   public ViewCallback callback;
   /**
    * All seven must be granted before the location settings check runs. The whole array is
    * requested at once under code 201, including entries already granted.
    */
   public final String[] locationPermissions;
   /**
    * Static, so one value is shared by every instance: it is true from onStop until the next
    * onCreate, onRestart, finish or back press.
    */
   public static boolean backgrounded;
   /**
    * True only after the app details screen was started; onRestart clears it and rechecks
    * permissions once.
    */
   public boolean openedSettings;

   public BaseActivity() {
      this.locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.CHANGE_WIFI_STATE", "android.permission.ACCESS_WIFI_STATE", "android.permission.ACCESS_NETWORK_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.INTERNET"};
      this.openedSettings = false;
   }

   public void showProgressDialog() {
      // Passing no listener leaves the dialog without a key listener, and since it is not
      // cancellable the back key does not close it.
      this.showProgress((DialogInterface.OnCancelListener)null);
   }

   public void showToast(String message) {
      // Null or empty messages are skipped.
      if (!TextUtils.isEmpty(message)) {
         Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
      }

   }

   public void finishSelf() {
      this.finish();
   }

   public void dismissProgress() {
      try {
         if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
         }
      } catch (Exception ignored) {
         ;
      }

   }

   public boolean hasStoragePermission() {
      // Below API 23 permissions are granted at install, so this is always true there.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         int result = this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
         if (result != PackageManager.PERMISSION_GRANTED) {
            return false;
         }
      }

      return true;
   }

   public void requestStoragePermission() {
      // The result comes back through onRequestPermissionsResult with code 199, where only the
      // superclass call sees it.
      ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 199);
   }

   @Override
   public void finish() {
      super.finish();
      backgrounded = false;
   }

   @Override
   public boolean isDestroyed() {
      return super.isDestroyed();
   }

   public void hideKeyboard() {
      View currentFocus = this.getCurrentFocus();
      if (currentFocus != null) {
         // Looked up by the string value of Context.INPUT_METHOD_SERVICE; without a focused view
         // there is no window token, so nothing is hidden.
         InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService("input_method");
         inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
      }

   }

   public final void requestLocationSettings() {
      // Describes the location updates wanted, used here only to ask whether the current device
      // settings can satisfy them.
      LocationRequest request = new LocationRequest();
      // Updates every 10000 ms (10 s), at high accuracy.
      request.setInterval(10000L);
      // Caps delivery at one update every 5000 ms when other sources produce fixes faster.
      request.setFastestInterval(5000L);
      request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
      LocationSettingsRequest.Builder settingsBuilder = new LocationSettingsRequest.Builder();
      settingsBuilder.addLocationRequest(request);
      settingsBuilder.setAlwaysShow(false);
      SettingsClient settingsClient = LocationServices.getSettingsClient(this);
      LocationSettingsRequest settingsRequest = settingsBuilder.build();
      // The check runs asynchronously. The activity-scoped listeners below receive the outcome
      // and, per the Tasks API, are removed when the activity stops.
      Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(settingsRequest);
      task.addOnSuccessListener(this, new PlayServicesSuccessListener(this));
      task.addOnFailureListener(this, new ResolutionFailureListener(this));
   }

   public final void checkLocationPermissions() {
      if (Build.VERSION.SDK_INT >= 23) {
         boolean allGranted = true;
         String[] permissions = this.locationPermissions;
         int count = permissions.length;
         int index = 0;

         // The loop stops at the first permission not granted; checkSelfPermission returns 0 for
         // PERMISSION_GRANTED. Example: fine location is granted but write storage is denied, so
         // index 4 sets allGranted false and all seven are requested.
         while(true) {
            if (index >= count) {
               allGranted = true;
               break;
            }

            String permission = permissions[index];
            if (this.checkSelfPermission(permission) != 0) {
               allGranted = false;
               break;
            }

            ++index;
         }

         if (allGranted) {
            this.requestLocationSettings();
         } else {
            // The answer arrives in onRequestPermissionsResult under code 201.
            ActivityCompat.requestPermissions(this, this.locationPermissions, 201);
         }
      } else {
         // Below API 23 permissions come with the install, so the settings check follows directly.
         this.requestLocationSettings();
      }
   }

   /**
    * Only request code 1001 is acted on.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // RESULT_OK leads to onBack and RESULT_CANCELED to onInfo. Other result codes and a null
      // callback are ignored.
      if (requestCode == 1001) {
         if (resultCode != RESULT_OK) {
            if (resultCode == RESULT_CANCELED && this.callback != null) {
               this.callback.onInfo();
            }
         } else if (this.callback != null) {
            this.callback.onBack();
         }
      }

   }

   @Override
   public void onBackPressed() {
      // The dispatcher runs any registered back callbacks; if there are none, it falls back to the
      // default back handling, which finishes the activity.
      this.getOnBackPressedDispatcher().onBackPressed();
      backgrounded = false;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      backgrounded = false;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // An empty grantResults means the request was interrupted, so nothing happens. Code 201 is
      // sent by checkLocationPermissions and by the positive button below.
      if (201 == requestCode && grantResults.length > 0) {
         int count = permissions.length;
         int index = 0;
         boolean allGranted = true;

         // Labeled block: running past the last permission leaves allGranted true, while a -1
         // (PERMISSION_DENIED) breaks only the loop and falls through to allGranted = false.
         // Example: results {0, 0, -1, ...} stop at index 2 and the dialog is shown.
         checkGrants: {
            while(true) {
               if (index >= count) {
                  break checkGrants;
               }

               if (grantResults[index] == -1) {
                  break;
               }

               ++index;
            }

            allGranted = false;
         }

         if (allGranted) {
            this.requestLocationSettings();
         } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setMessage("Application requires FINE Location permission to work properly");
            builder.setPositiveButton(this.getResources().getString(StringResources.enable), (dialog, which) -> {
               // True when the user denied without choosing not to be asked again, so the system
               // prompt can still appear and the request is repeated.
               if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
                  ActivityCompat.requestPermissions(this, this.locationPermissions, 201);
               } else {
                  // Permission permanently denied: send the user to the app's settings screen
                  try {
                     Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                     intent.setData(Uri.fromParts("package", this.getPackageName(), (String)null));
                     this.startActivity(intent);
                     // Makes onRestart rerun checkLocationPermissions when the user comes back
                     // from settings.
                     this.openedSettings = true;
                  } catch (Exception e) {
                     e.printStackTrace();
                     // If the settings screen cannot start, the dialog closes and the activity
                     // stays open.
                     dialog.cancel();
                  }

               }
            });
            builder.setNegativeButton(this.getResources().getString(StringResources.not_now), (dialog, which) -> {
               dialog.cancel();
               // Declining ends the activity rather than continuing without the permissions.
               this.finishSelf();
            });
            builder.create().show();
         }
      }

      // Matches entries by permission name, not by position. Example: coarse granted and
      // background denied gives foregroundAllowed true and backgroundAllowed false, so the final
      // toast is "Start foreground location updates".
      if (requestCode == 101) {
         boolean foregroundAllowed = false;
         boolean backgroundAllowed = false;

         for(int i = 0; i < permissions.length; ++i) {
            if (permissions[i].equalsIgnoreCase("android.permission.ACCESS_COARSE_LOCATION")) {
               if (grantResults[i] < 0) {
                  Toast.makeText(this.getApplicationContext(), "Location Permission denied", Toast.LENGTH_SHORT).show();
                  // A denied coarse permission stops the scan, so later entries, including
                  // background location, are not looked at.
                  break;
               }

               foregroundAllowed = true;
               Toast.makeText(this.getApplicationContext(), "Foreground location permission allowed", Toast.LENGTH_SHORT).show();
            } else if (permissions[i].equalsIgnoreCase("android.permission.ACCESS_BACKGROUND_LOCATION")) {
               if (grantResults[i] < 0) {
                  Toast.makeText(this.getApplicationContext(), "Background location location permission denied", Toast.LENGTH_SHORT).show();
               } else {
                  // A background grant also counts as foreground, so the combined toast is reached
                  // even without a coarse entry.
                  foregroundAllowed = true;
                  backgroundAllowed = true;
                  Toast.makeText(this.getApplicationContext(), "Background location location permission allowed", Toast.LENGTH_SHORT).show();
               }
            }
         }

         if (foregroundAllowed) {
            if (backgroundAllowed) {
               Toast.makeText(this.getApplicationContext(), "Start Foreground and Background Location Updates", Toast.LENGTH_SHORT).show();
            } else {
               Toast.makeText(this.getApplicationContext(), "Start foreground location updates", Toast.LENGTH_SHORT).show();
            }
         }
      }

   }

   @Override
   public void onRestart() {
      super.onRestart();
      if (backgrounded) {
         this.getSharedPreferences("prefs_local_share", 0).getBoolean("PREF_SHOW_PASSWORD", false);
      }

      backgrounded = false;
      // Returning from the app settings screen: check the permissions again
      if (this.openedSettings) {
         this.openedSettings = false;
         this.checkLocationPermissions();
      }

   }

   @Override
   public void onStop() {
      super.onStop();
      // Read by onRestart on the way back; whichever instance stops sets the shared flag.
      backgrounded = true;
   }

   public void showProgress(DialogInterface.OnCancelListener listener) {
      try {
         // Only one dialog stays referenced, so the old one is closed before it is replaced.
         if (this.progressDialog != null) {
            this.progressDialog.dismiss();
         }
      } catch (Exception ignored) {
         ;
      }

      try {
         this.progressDialog = new Dialog(this, R.style.TransDialog);
         this.progressDialog.setContentView(LayoutRes.view_progress_dialog);
         // Back presses and outside touches cannot cancel it; any cancel handling goes through the
         // key listener.
         this.progressDialog.setCancelable(false);
         if (listener != null) {
            // CancelKeyListener receives both this activity and the caller's listener.
            this.progressDialog.setOnKeyListener(new CancelKeyListener(this, listener));
         }

         this.progressDialog.show();
      } catch (Exception e) {
         // A failure to build or show is printed and ignored, which can leave progressDialog
         // pointing at a dialog that is not showing.
         e.printStackTrace();
      }

   }

   public void showToastRes(int resId) {
      // An invalid id throws Resources.NotFoundException here; an empty string resource shows
      // nothing.
      String message = this.getResources().getString(resId);
      if (!TextUtils.isEmpty(message)) {
         Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
      }

   }

   public void showMessageDialog(int messageRes, int buttonRes, TaskCallback taskCallback) {
      this.showAlertDialog(this.getResources().getString(messageRes), this.getResources().getString(buttonRes), taskCallback);
   }

   public void showConfirmDialog(int messageRes, int positiveRes, int negativeRes, TaskCallback taskCallback) {
      this.showTwoButtonDialog(this.getResources().getString(messageRes), this.getResources().getString(positiveRes), this.getResources().getString(negativeRes), taskCallback);
   }

   public AlertDialog showAlertDialog(String message, String buttonText, TaskCallback taskCallback) {
      Log.d("ReceiverShareActivity", "Test onFileTransferCanceled1111...." + message + "  " + buttonText);
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setIcon(17301543);
      // Concatenating with "" turns a null message into the text "null" instead of failing.
      builder.setMessage("" + message);
      builder.setCancelable(true);
      builder.setPositiveButton(buttonText, new ConfirmClickListenerA(this, taskCallback));
      // Back-key cancellation goes to CancelListenerA with the same callback, while outside
      // touches are disabled below.
      builder.setOnCancelListener(new CancelListenerA(this, taskCallback));
      AlertDialog dialog = builder.create();

      try {
         dialog.setCanceledOnTouchOutside(false);
         dialog.show();
      } catch (Exception e) {
         e.printStackTrace();
         // If showing fails, the message still reaches the user as a toast, and the unshown dialog
         // is returned.
         this.showToast(message);
      }

      return dialog;
   }

   public void showTwoButtonDialog(String message, String positiveText, String negativeText, TaskCallback taskCallback) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setIcon(17301543);
      builder.setMessage("" + message);
      builder.setCancelable(true);
      builder.setPositiveButton(positiveText, new ConfirmClickListenerB(this, taskCallback));
      builder.setNegativeButton(negativeText, new CancelClickListener(this, taskCallback));
      builder.setOnCancelListener(new CancelListenerB(this, taskCallback));
      AlertDialog dialog = builder.create();

      try {
         dialog.setCanceledOnTouchOutside(false);
         // Skipped while finishing, since showing a dialog for a closing window can fail; unlike
         // showAlertDialog, there is no toast fallback.
         if (!this.isFinishing()) {
            dialog.show();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Despite its name, this adds the fragment to the container without removing existing ones. It
    * is posted through a Handler on the calling thread's Looper, so the transaction runs after the
    * current message and the caller must be on a Looper thread such as the main one.
    */
   public void replaceFragment(Fragment fragment, boolean addToBackStack, int containerId) {
      (new Handler()).post(() -> {
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         if (addToBackStack) {
            // The back stack entry is named by Class.toString, for example "class
            // app.media.ui.SomeFragment".
            transaction.addToBackStack(fragment.getClass().toString());
         }

         transaction.add(containerId, fragment, (String)null);
         transaction.commit();
      });
   }

   public void setCallback(ViewCallback viewCallback) {
      this.callback = viewCallback;
      // Storing the callback before starting the permission check means it is already in place for
      // onActivityResult.
      this.checkLocationPermissions();
   }

   // Accessor used by the listener classes of this package
   public static Dialog getProgressDialog(BaseActivity activity) {
      return activity.progressDialog;
   }

   // Accessor used by the listener classes of this package
   public static ViewCallback getCallback(BaseActivity activity) {
      return activity.callback;
   }
}
