/*
 * Lets the user choose a display name and a profile picture, and saves both for the app. The
 * picture is one of eight bundled icons or a photo from the gallery or camera. onCreate adds an ad
 * banner, then either wires the views and loads the stored profile or first asks for a permission;
 * a granted result with code 200 does the same wiring. Picked photos reach onActivityResult, are
 * cropped to 180x180 and marked by setting selectedIcon to "database". saveAndFinish writes the
 * photo to the profilepic table only when that marker is set, then stores the name and icon in
 * BackupPrefs and returns RESULT_OK.
 */
package com.drasator.sharenow.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import app.ads2.DialogUtils;
import app.engine.AdManager;
import app.ads.AppState;

import com.app.share.views.CircleImageView;
import com.drasator.sharenow.R;

import app.permission.BaseActivity;
import common.sharing.app.listeners.BackArrowListener;
import common.sharing.app.listeners.ProfileRefreshRunnable;
import common.sharing.app.listeners.RevealAnimatorListener;
import app.share.util.BackupPrefs;
import app.share.util.DateFormats;
import app.share.util.ProfilePicDbHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class ProfileActivity extends BaseActivity implements View.OnClickListener{

/**
 * Activity to set profile icon
 *
 */
	public ImageView backArrow;
	public CircleImageView userImage;
	public EditText usernameEdit;
	public ImageView imageOne;
	public ImageView imageTwo;
	public ImageView imageThree;
	public ImageView imageFour;
	public ImageView imageFive;
	public ImageView imageSix;
	public ImageView imageSeven;
	public ImageView imageEight;
	public Button btn_cancel;
	public TextView saveText;
	/**
	 * Holds "1" to "8" for a bundled icon, or "database" once a photo was picked; saveAndFinish
	 * stores it as the profile icon and writes the photo only for "database".
	 */
	public String selectedIcon = "1";
	public Button cameraButton;
	public Button albumButton;

	public ProfilePicDbHelper dbHelper;
	/**
	 * Last picked photo, already cropped to 180x180; it reaches the profilepic table only when
	 * saveAndFinish runs while selectedIcon is "database".
	 */
	public Bitmap bitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_v2);
		backArrow = (ImageView) findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(new BackArrowListener(this));

		TextView saveTxt = (TextView) findViewById(R.id.btn_save);
		// The caller sets the button label: startProfile passes the save string on later visits
		// and the proceed string on first run.
		saveTxt.setText(getIntent().getStringExtra("_btn_txt"));
		LinearLayout adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
		View adsView = null;
		// An exitPromptText of "1", compared without case, picks the alternate ad view; any other
		// value gets the standard one.
		if(AppState.exitPromptText.equalsIgnoreCase("1")){
			adsView = AdManager.getInstance().createAlternateAdView(this);
		}else{
			adsView = AdManager.getInstance().createAdView(this);
		}
		adsLayout.addView(adsView);

		dbHelper = new ProfilePicDbHelper(this);
		// Views are wired only when shouldShowAds is true; otherwise initViews and loadProfile
		// wait for a granted permission result with code 200.
		if(shouldShowAds()) {
			initViews();
			loadProfile();
		}else requestAccountsPermission();
	}

	public final void initViews() {
		userImage = (CircleImageView) findViewById(R.id.user_image);
		usernameEdit = (EditText) findViewById(R.id.ed_username);
		// Default name is the device model, an underscore, a random integer from 0 to 9990 and a
		// trailing "9"; e.g. model "Pixel" with Math.random() returning 0.5 gives floor(4995.5) =
		// 4995, so the name is "Pixel_49959".
		String usrname = android.os.Build.MODEL + "_" + (int) Math.floor((Math.random() * 9991)) + "9";
		usernameEdit.setText(usrname);
		imageOne = (ImageView) findViewById(R.id.image_one);
		imageTwo = (ImageView) findViewById(R.id.image_two);
		imageThree = (ImageView) findViewById(R.id.image_three);
		imageFour = (ImageView) findViewById(R.id.image_four);
		imageFive = (ImageView) findViewById(R.id.image_five);
		imageSix = (ImageView) findViewById(R.id.image_six);
		imageSeven = (ImageView) findViewById(R.id.image_seven);
		imageEight = (ImageView) findViewById(R.id.image_eight);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		saveText = (TextView) findViewById(R.id.btn_save);
		cameraButton = (Button) findViewById(R.id.btn_camera);
		albumButton = (Button) findViewById(R.id.btn_album);

		// The button reads "Cancel" only before the profile has been set up once; afterwards the
		// layout's own text stays.
		if(!BackupPrefs.getInstance(this).isProfileSetup()) btn_cancel.setText("Cancel");

		imageOne.setOnClickListener(this);
		imageTwo.setOnClickListener(this);
		imageThree.setOnClickListener(this);
		imageFour.setOnClickListener(this);
		imageFive.setOnClickListener(this);
		imageSix.setOnClickListener(this);
		imageSeven.setOnClickListener(this);
		imageEight.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		saveText.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
	}

	/**
	 * A white 3-pixel border marks a custom photo; bundled icons are shown without it.
	 */
	public final void showUserBorder() {
		userImage.setBorderColor(ContextCompat.getColor(this, android.R.color.white));
		userImage.setBorderWidth(3);
	}

	public final void hideUserBorder() {
		userImage.setBorderColor(ContextCompat.getColor(this, android.R.color.transparent));
		userImage.setBorderWidth(0);
	}

	/**
	 * Icon values "1" to "8" map to bundled drawables. Any other non-empty value other than "NA"
	 * (such as "database") shows the bitmap stored by dbHelper. An empty value, "NA" or a missing
	 * stored bitmap shows icon 1 and resets "user.imagepath" to "1".
	 */
	public final void loadProfile() {
		selectedIcon = BackupPrefs.getInstance(this).getProfileIcon();
		if (!selectedIcon.equals("") && !selectedIcon.equals("NA")) {
			switch (selectedIcon) {
			case "1":
				userImage.setImageResource(R.drawable.share_user_icon_1);
				break;
			case "2":
				userImage.setImageResource(R.drawable.share_user_icon_2);
				break;
			case "3":
				userImage.setImageResource(R.drawable.share_user_icon_3);
				break;
			case "4":
				userImage.setImageResource(R.drawable.share_user_icon_4);
				break;
			case "5":
				userImage.setImageResource(R.drawable.share_user_icon_5);
				break;
			case "6":
				userImage.setImageResource(R.drawable.share_user_icon_6);
				break;
			case "7":
				userImage.setImageResource(R.drawable.share_user_icon_7);
				break;
			case "8":
				userImage.setImageResource(R.drawable.share_user_icon_8);
				break;
			default:
				File path = new File(SendActivity.PATH, "user_profile.jpg");
				// loadBitmap is called twice here, once to test for null and once to display the
				// result.
				if (dbHelper.loadBitmap() != null) {
					userImage.setImageBitmap(dbHelper.loadBitmap());
					showUserBorder();
				} else {
					userImage.setImageResource(R.drawable.share_user_icon_1);
					SharedPreferences.Editor edr = BackupPrefs.getInstance(this).share.edit();
					edr.putString("user.imagepath", "1");
					edr.commit();
				}
			}
		} else {
			userImage.setImageResource(R.drawable.share_user_icon_1);
			SharedPreferences.Editor edr = BackupPrefs.getInstance(this).share.edit();
			edr.putString("user.imagepath", "1");
			edr.commit();
		}

		String userName = BackupPrefs.getInstance(this).getUserName();
		// The stored name replaces the random default only when it is non-empty and the icon value
		// is not "NA".
		if (!userName.equals("") && !selectedIcon.equals("NA")) {

			usernameEdit.setText(userName);
			usernameEdit.setSelection(usernameEdit.length());
		}
	}

	/**
	 * Marks the profile as set up whatever resultCode is. Only resultCode 1 saves the name, icon
	 * and photo with RESULT_OK; any other value returns RESULT_CANCELED without saving them. Each
	 * caller in this class passes 1.
	 */
	public final void saveAndFinish(int resultCode) {
		SharedPreferences.Editor edr = BackupPrefs.getInstance(this).share.edit();
		edr.putBoolean("is_profile_setup", true);
		edr.commit();
		Intent intent = new Intent();
		if (resultCode == 1) {
			if ("database".equals(selectedIcon)) {
				if (bitmap != null) {
					SQLiteDatabase db = dbHelper.getWritableDatabase();
					// Old rows are deleted before the insert, so the table holds a single picture
					// and loadBitmap reads the newest one.
					db.execSQL("delete from profilepic");
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					// PNG is lossless, so the quality argument has no effect.
					bitmap.compress(Bitmap.CompressFormat.PNG, 0 /* ignored for PNG */, stream);
					byte[] arr = stream.toByteArray();
					ContentValues values = new ContentValues();
					values.put("pic", arr);
					db.insert("profilepic", null, values);
				}
			}
			setResult(RESULT_OK, intent);
			BackupPrefs prefs = BackupPrefs.getInstance(this);
			String name = usernameEdit.getText().toString();
			SharedPreferences.Editor nameEdr = prefs.share.edit();
			nameEdr.putString("user_name", name);
			nameEdr.commit();
			// Saving "database" here makes the next loadProfile fall into its default branch and
			// read the picture back from the table.
			BackupPrefs.getInstance(this).saveProfileIcon(selectedIcon);
		} else {
			setResult(RESULT_CANCELED, intent);
		}

		finish();
	}

	/**
	 * Plays a circular reveal from the view's centre, only when the view is attached to a window.
	 * isAttachedToWindow exists from API 20, hence the KITKAT_WATCH check before calling it. The
	 * radius reaches the corners: a 180x120 view gives cx 90, cy 60 and hypot(90, 60) ≈ 108.2.
	 */
	public final void revealView(final View view) {
		int currentApiVersion = android.os.Build.VERSION.SDK_INT;
		boolean attached = false;
		if (currentApiVersion >= Build.VERSION_CODES.KITKAT_WATCH) {
			if (view.isAttachedToWindow()) {
				attached = true;
			}
		}
		if (currentApiVersion >= Build.VERSION_CODES.KITKAT && attached) {
			int cx = (view.getWidth()) / 2;
			int cy = (view.getHeight()) / 2;

			// get the final radius for the clipping circle
			float finalRadius = (float) Math.hypot(cx, cy);

			// create the animator for this view (the start radius is zero)
			if (view.getParent() != null) {
				if (ViewCompat.isAttachedToWindow(view)) {
					Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, finalRadius);
					anim.setStartDelay(0);
					anim.addListener(new RevealAnimatorListener(this, view));

					// start the animation
					anim.start();
				}
			}
		}
	}

	/**
	 * Grows the view from zero to full size around its centre over 500 ms; the overshoot
	 * interpolator runs slightly past full size before settling back.
	 */
	public final void animateScaleIn(final View view) {
		ScaleAnimation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(500);
		scale.setInterpolator(new OvershootInterpolator());
		view.startAnimation(scale);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK) {
			if (requestCode == 102) {

				Uri selectedImage = intent.getData();
				// The DATA column supplies the file path on disk, which decodeFile and
				// ExifInterface both need.
				String[] filePathColumn = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);

				if (cursor != null) {
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[1]);
					String filePath = cursor.getString(columnIndex);
					cursor.close();
					try {
						// Any decoding exception leaves bitmap null, which skips the whole update
						// below.
						bitmap = DateFormats.decodeFile(new File(filePath),128);
					} catch (Exception e) {
						bitmap = null;
					}
				}else{
					bitmap = null;
				}
				if (bitmap != null) {
					// extractThumbnail crops the centre and scales it to 180x180, so the rotations
					// below keep that size.
					bitmap = ThumbnailUtils.extractThumbnail(bitmap, 180, 180);
					ExifInterface exif = null;
					try {
						// The URI is queried again only to find the path for reading EXIF; if this
						// fails, exif stays null and the orientation counts as undefined.
						Uri selectedImage1 = intent.getData();
						String[] filePathColumn1 = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
						Cursor cursor1 = getContentResolver().query(selectedImage1, filePathColumn1, null, null, null);
						String filePath = null;

						if (cursor1 != null) {
							cursor1.moveToFirst();
							int columnIndex1 = cursor1.getColumnIndex(filePathColumn1[1]);
							filePath = cursor1.getString(columnIndex1);
							cursor1.close();
						}

						exif = new ExifInterface(filePath);
					} catch (Exception e) {
						e.printStackTrace();
					}
					int orientation = exif == null ? ExifInterface.ORIENTATION_UNDEFINED
							: exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

					Matrix matrix = new Matrix();
					Bitmap source = bitmap;
					// normal or unknown orientations keep the bitmap as it is
					boolean transform = true;
					// Maps the EXIF orientation codes 1 to 8 to a matrix. Mirrored codes 4, 5 and
					// 7 rotate first and then flip horizontally; e.g. code 6 becomes a 90-degree
					// rotation, while 1 and unknown values skip the transform.
					switch (orientation) {
						case ExifInterface.ORIENTATION_NORMAL://1
							transform = false;
							break;
						case ExifInterface.ORIENTATION_FLIP_HORIZONTAL://2
							matrix.setScale(-1, 1);
							break;
						case ExifInterface.ORIENTATION_ROTATE_180://3
							matrix.setRotate(180);
							break;
						case ExifInterface.ORIENTATION_FLIP_VERTICAL://4
							matrix.setRotate(180);
							matrix.postScale(-1, 1);
							break;
						case ExifInterface.ORIENTATION_TRANSPOSE://5
							matrix.setRotate(90);
							matrix.postScale(-1, 1);
							break;
						case ExifInterface.ORIENTATION_ROTATE_90://6
							matrix.setRotate(90);
							break;
						case ExifInterface.ORIENTATION_TRANSVERSE://7
							matrix.setRotate(-90);
							matrix.postScale(-1, 1);
							break;
						case ExifInterface.ORIENTATION_ROTATE_270://8
							matrix.setRotate(-90);
							break;
						default:
							transform = false;
							break;
					}
					if (transform) {
						try {
							// The rotated copy is made before the source is recycled. Running out
							// of memory leaves bitmap null instead of crashing.
							Bitmap bmRotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
							source.recycle();
							bitmap = bmRotated;
						}catch (OutOfMemoryError e){
							e.printStackTrace();
							bitmap=null;
						}
					}
					userImage.setImageBitmap(bitmap);
					showUserBorder();
					// This marker tells saveAndFinish to store the bitmap in the table.
					selectedIcon = "database";
					revealView(userImage);
				}
			} else if (requestCode == 1) {
				// The camera wrote the full image to this file. It is decoded at full size,
				// rotated by its EXIF orientation, then cropped to 180x180.
				File f = getProfileImageFile(this);
				Uri imgUri = Uri.fromFile(f);
				int orientation;
				int angle = 0;
				try {
					String imagePath = f.getAbsolutePath();
					ExifInterface exif = new ExifInterface(imagePath);
					orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL);

					// Only codes 6, 3 and 8 rotate here; mirrored codes get angle 0. For example,
					// orientation 6 gives angle 90, passed to postRotate.
					if (orientation == 6) {
						angle = 90;
					} else if (orientation == 3) {
						angle = 180;
					} else if (orientation == 8) {
						angle = 270;
					} else {
						angle = 0;
					}
					System.out.println("0440 angle is post:  " + angle);
					Matrix matrix = new Matrix();
					matrix.postRotate(angle);

					Bitmap bitmap1 = BitmapFactory.decodeFile(f.getPath(), null);

					if (bitmap1 != null) {
						bitmap = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix,
								true);
						if (bitmap != null) {
							bitmap = ThumbnailUtils.extractThumbnail(bitmap, 180, 180);
							userImage.setImageBitmap(bitmap);
							showUserBorder();
							selectedIcon = "database";
							revealView(userImage);
						}
					}
				} catch (IOException e) {
					System.out.println("AsyncTaskRunner.onPostExecute Error in setting image " + e);
				} catch (OutOfMemoryError e) {
					System.out.println("AsyncTaskRunner.onPostExecute OOM Error in setting imag");
				}
			} else if (requestCode == 101) {
				try {
					// The camera app returns a small bitmap in the "data" extra, and no EXIF
					// correction is applied to it. Exceptions such as missing extras are printed
					// and ignored.
					bitmap = (Bitmap) intent.getExtras().get("data");
					if (bitmap != null) {
						bitmap = ThumbnailUtils.extractThumbnail(bitmap, 180, 180);
						userImage.setImageBitmap(bitmap);
						showUserBorder();
						selectedIcon = "database";
						revealView(userImage);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	@Override
	public void onBackPressed() {
		// Back saves only with a non-empty name; otherwise the field shows an error and the
		// activity stays open.
		if (!TextUtils.isEmpty(usernameEdit.getText())) {
			saveAndFinish(1);
		} else {
			usernameEdit.setError("Required");
		}
	}

	@Override
	public void onDestroy() {
		// Clears the images from every view before the activity is destroyed.
		userImage.setImageResource(0);
		imageOne.setImageResource(0);
		imageTwo.setImageResource(0);
		imageThree.setImageResource(0);
		imageFour.setImageResource(0);
		imageFive.setImageResource(0);
		imageSix.setImageResource(0);
		imageSeven.setImageResource(0);
		imageEight.setImageResource(0);

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The Home button follows the same rule as Back, and the item is still passed on to
			// super.
			if (!TextUtils.isEmpty(usernameEdit.getText())) {
				saveAndFinish(1);
			} else {
				usernameEdit.setError("Required");
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.btn_camera:
			DialogUtils.trackEvent(this, "AN_Profile_Camera");
			// From API 26, launchCamera saves a full-size shot to a file (request code 1); older
			// versions take the thumbnail intent (code 101). Exceptions from launching are
			// swallowed, and without camera permission it is requested first.
			boolean hasCameraPermission = hasCameraPermission();
			if(hasCameraPermission) {
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
					launchCamera();
				}else {
					try {
						Intent cameraIntent = new Intent(
								android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
						startActivityForResult(cameraIntent, 101);
					}catch (Exception e){
					}
				}

			}else{
				requestCameraPermission();
			}
			break;

		case R.id.btn_album:
			DialogUtils.trackEvent(this, "AN_Profile_Gallery");
			try {
				// Opens a gallery pick that returns with code 102; a failure such as no app to
				// handle the pick is swallowed.
				Intent intentAlbum = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intentAlbum, 102);
			}catch (Exception e){
			}
			break;

		// Each icon plays the scale-in on the main image, records its number from "1" to "8",
		// shows its drawable and removes the photo border.
		case R.id.image_one:
			animateScaleIn(userImage);
			selectedIcon = "1";
			userImage.setImageResource(R.drawable.share_user_icon_1);
			hideUserBorder();
			break;
		case R.id.image_two:
			animateScaleIn(userImage);
			selectedIcon = "2";
			userImage.setImageResource(R.drawable.share_user_icon_2);
			hideUserBorder();
			break;
		case R.id.image_three:
			animateScaleIn(userImage);
			selectedIcon = "3";
			userImage.setImageResource(R.drawable.share_user_icon_3);
			hideUserBorder();
			break;
		case R.id.image_four:
			animateScaleIn(userImage);
			selectedIcon = "4";
			userImage.setImageResource(R.drawable.share_user_icon_4);
			hideUserBorder();
			break;
		case R.id.image_five:
			animateScaleIn(userImage);
			selectedIcon = "5";
			userImage.setImageResource(R.drawable.share_user_icon_5);
			hideUserBorder();
			break;
		case R.id.image_six:
			animateScaleIn(userImage);
			selectedIcon = "6";
			userImage.setImageResource(R.drawable.share_user_icon_6);
			hideUserBorder();
			break;
		case R.id.image_seven:
			animateScaleIn(userImage);
			selectedIcon = "7";
			userImage.setImageResource(R.drawable.share_user_icon_7);
			hideUserBorder();
			break;
		case R.id.image_eight:
			animateScaleIn(userImage);
			selectedIcon = "8";
			userImage.setImageResource(R.drawable.share_user_icon_8);
			hideUserBorder();
			break;
		case R.id.btn_save:
			DialogUtils.trackEvent(this, "AN_Profile_Proceed");
			if (!TextUtils.isEmpty(usernameEdit.getText()))
				saveAndFinish(1);
			else {
				usernameEdit.setError("Required");
			}
			break;
		case R.id.btn_cancel:
			// Cancel follows the same path as Save, including the name check.
			if (!TextUtils.isEmpty(usernameEdit.getText()))
				saveAndFinish(1);// save and cancel do the same thing
			else {
				usernameEdit.setError("Required");
			}

			break;
		}
	}
	
	/**
	 * Gives code outside the instance access to the name field.
	 */
	public static EditText getUsernameEdit(ProfileActivity activity){
		return activity.usernameEdit;
	}

	/**
	 * Shows the first four icon choices and hides the other four.
	 */
	public static void showImageOptions(ProfileActivity activity){
		activity.imageOne.setVisibility(View.VISIBLE);
		activity.imageTwo.setVisibility(View.VISIBLE);
		activity.imageThree.setVisibility(View.VISIBLE);
		activity.imageFour.setVisibility(View.VISIBLE);
		activity.imageFive.setVisibility(View.GONE);
		activity.imageSix.setVisibility(View.GONE);
		activity.imageSeven.setVisibility(View.GONE);
		activity.imageEight.setVisibility(View.GONE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Code 200: a grant runs the same setup that onCreate skipped; a denial shows the
		// rationale with argument 2.
		if(requestCode==200) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				initViews();
				loadProfile();
			}else{
				showPermissionRationale("Application requires USER ACCOUNT permission to work properly", 2);
			}
		}else if(requestCode==202){
			// Code 202 repeats the camera launch choice used in onClick once camera permission is
			// granted; a denial shows the rationale with argument 4.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
					launchCamera();
				}else{
					try {
						Intent cameraIntent = new Intent(
								android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
						startActivityForResult(cameraIntent, 101);
					}catch (Exception e){

					}
				}
			}else{
				showPermissionRationale("SHAREnow needs to access your camera to take a picture of you. Please grant permission!",4);
			}
		}
	}

	/**
	 * Builds SHAREnow/Profile Images/myImage.png under external storage. mkdir creates only one
	 * level, so the parent folder is made first. Every camera shot reuses and overwrites this same
	 * file.
	 */
	public final File getProfileImageFile(Context mCtx) {
		File storage = new File(Environment.getExternalStorageDirectory(),
				"/SHAREnow/");
		if(!storage.exists()) storage.mkdir();
		File folder = new File(storage.getAbsolutePath(), "Profile Images/");
		if (!folder.exists()) {
			folder.mkdir();
		}

		return new File(folder, "myImage.png");
	}

	public final void launchCamera(){
		try {
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			Uri imgUri = Uri.fromFile(getProfileImageFile(this));
			// EXTRA_OUTPUT makes the camera write the full image to that file, which the
			// request-code-1 branch of onActivityResult then reads.
			cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imgUri);
			startActivityForResult(cameraIntent, 1);
		}catch (Exception e){

		}
	}

	@Override
	public void onPostResume() {
		super.onPostResume();
		try{
			if(shouldShowAds()) {
				if (imageOne.getVisibility() == View.INVISIBLE) {
					Thread thread = new Thread(new ProfileRefreshRunnable(ProfileActivity.this));
					thread.start();

				}
			}
		}catch (Exception e){

		}
	}

	/**
	 * Starts this activity with request code 101. Later visits get the Save label and a
	 * shared-element transition built from the given pairs; a first run gets the Proceed label and
	 * no transition.
	 */
	public static void startProfile(Activity activity, boolean firstRun, Pair<View, String>... mDecorViewWithTransactionName){
		if(!firstRun) {
			Intent intentProfile = new Intent(activity, ProfileActivity.class);
			intentProfile.putExtra("_btn_txt", activity.getResources().getString(R.string.save));
			activity.startActivityForResult(intentProfile, 101, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, mDecorViewWithTransactionName).toBundle());
		}else {
			Intent intentProfile = new Intent(activity, ProfileActivity.class);
			intentProfile.putExtra("_btn_txt", activity.getResources().getString(R.string.proceed));
			activity.startActivityForResult(intentProfile, 101);
		}
	}

}
