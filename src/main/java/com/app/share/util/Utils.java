/*
 * Static helpers for a device-to-device sharing app. They detect whether Wi-Fi is joined to the
 * app's hotspot and return the peer's IP, find the local IPv4 address, split filenames and map
 * MIME types onto category folders, and store files under ROOT_DIRECTORY/SHAREnow/LocalSharedFiles
 * through getDirectory. Transfer history is written by saveTransferHistory into a DeviceInfo saved
 * through Prefs under the other device's name, grouped by a day string from DATE_FORMAT.
 * getTotalTransferSize reads those records back to total sent and received amounts. Two instance
 * methods send ad or deeplink actions, chosen by AppState fields, to activities and dialogs.
 */
package com.app.share.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import app.engine.AdManager;
import app.engine.RateUsDialog;
import app.ads.AppState;
import app.ads2.DialogUtils;

import com.app.share.activity.DeviceAndHistoryActivity;
import com.telnevia.DashboardActivity;
import com.telnevia.whatsappstatus.StatusLauncherActivity;
import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.ReceivedDataActivity;
import com.drasator.sharenow.softwareupdate.SoftwareUpdatePromptActivity;

import core.common.strings.util.StringUtils;
import app.share.model.DeviceInfo;
import app.share.model.ShareRecord;
import app.share.util.WifiApManager;
import app.share.util.BackupPrefs;
import app.gallery.sections.FileUtils;
import app.share.util.ProfilePicDbHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static state, apart from openGameUrl and DeeplinkingwithGame, which need a Utils
 * instance.
 */
public class Utils {
	
	public static final String TAG = "Utils";
	public static final String HOT_SPOT_NAME = "SHAREnow";
	public static final String HOT_SPOT_NAME_OREO = "AndroidShare_";
	/**
	 * Quoted form of the hotspot name, because WifiInfo.getSSID reports UTF-8 SSIDs wrapped in
	 * double quotes.
	 */
	public static final String HOT_SPOT_NAME_1 = "\""+HOT_SPOT_NAME+"\"";
	public static final String HOT_SPOT_NAME_OREO_1 = "\""+HOT_SPOT_NAME_OREO+"\"";
	/**
	 * Read once when the class loads, so every path built from it stays fixed for the life of the
	 * process.
	 */
	public static final String ROOT_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath();
	public interface EXTRA_PARAM {
		String FILES_LIST = "files_list";
	}
	
	/**
	 * Key names for device info exchanged between peers.
	 */
	public interface INFO_EXTRA {
		String MESSAGE = "message";
		String MAC = "mac";
		String IP = "ip";
		String HOTSPOT = "hotspot";
		String PIC = "pic";
		String NAME = "name";
	}
	
	/**
	 * Key names for per-file progress values.
	 */
	public interface TRANSFER_EXTRA {
		String FILE_PATH = "FILE_PATH";
		String POSITION = "POSITION";
		String FILE_PROGRESS = "FILE_PROGRESS";
		String FILE_PROGRESS_TOTAL = "FILE_PROGRESS_TOTAL";
		String FILE_TIME_TXT = "FILE_TIME_TXT";
		String FILE_PROGRESS_TXT = "FILE_PROGRESS_TXT";
		String FILE_PROGRESS_TOTAL_TXT = "FILE_PROGRESS_TOTAL_TXT";
	}
	
	/**
	 * Folder names; the category names are the values getFolderName returns.
	 */
	public interface STORAGE_PATHS {
		String DIR_MAIN = "SHAREnow";
		String DIR_ARCHIVED_APPS = "Archived";
		String DIR_PROFILES = ".Profiles";
	    String DIR_IMAGE = "Images";
	    String DIR_VIDEO = "Videos";
	    String DIR_AUDIO = "Audios";
	    String DIR_APPS = "Apps";
	    String DIR_DOC = "Documents";
	    String DIR_OTHER = "Other";
	}
	
	/**
	 * Substrings that getFolderName looks for inside a full MIME type, so "pdf" also matches
	 * "application/pdf".
	 */
	private interface MIME_TYPES {
	    String IMAGE = "image";
	    String VIDEO = "video";
	    String AUDIO= "audio";
	    String APK = "application/vnd.android.package-archive";
	    String DOC = "text";
	    String PDF = "pdf";
	}
	
	/**
	 * TYPE is the key, and the other constants are the values that can be stored under it.
	 */
	public interface MSG_TYPE {
		String TYPE = "TYPE";
		
		String FILE_TRANSFER = "FILE_TRANSFER";
		String FILE_TRANSFER_CANCELED = "FILE_TRANSFER_CANCELED";
		String FILE_TRANSFER_PROGRESS = "FILE_TRANSFER_PROGRESS";
		String FILE_TRANSFER_COMPLETE = "FILE_TRANSFER_COMPLETE";

		String LIST_TRANSFER = "LIST_TRANSFER";
		String SENDER_CANCEL = "SENDER_CANCEL";
		String DEVICE_CONNECTED = "DEVICE_CONNECTED";
		String DEVICE_DISCONNECTED = "DEVICE_DISCONNECTED";
		String DEVICE_LOW_MEMORY = "DEVICE_LOW_MEMORY";
		String ERROR = "ERROR";
		String DEVICE_INFO = "DEVICE_INFO";
	}
	
	/**
	 * 1024 * 1024 = 1048576 bytes.
	 */
	public static final long MB = 1024 * 1024;
	public static final char EXTENSION_SEPARATOR = '.';
	public static final char UNIX_SEPARATOR = '/';
	public static final char WINDOWS_SEPARATOR = '\\';

	public static boolean isLollipop() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return true;
		}
		return false;
	}

	/**
	 * Existence is inferred from getPackageInfo throwing NameNotFoundException; the returned info
	 * is never read.
	 */
	public static boolean isPackageExisted(Context context, String targetPackage){
		PackageManager pm=context.getPackageManager();
		try {
			PackageInfo info=pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

	/**
	 * A null LocationManager counts as disabled, so a device without the location service returns
	 * false.
	 */
	public static boolean isGPSEnabled(Context context) {
		LocationManager locationManager = (LocationManager)
				context.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager != null && locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			return true;
		}
		return false;
	}

	/**
	 * On API 21 and later only a network of type TYPE_MOBILE is considered, so a device on Wi-Fi
	 * alone returns false; older versions use the active network of any type.
	 */
	public static boolean isInternetConnected(Context context) {
		ConnectivityManager connManager = (ConnectivityManager)
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = null;
		if (Build.VERSION.SDK_INT >= 21) {
			for (Network network : connManager.getAllNetworks()) {
				NetworkInfo tmp = connManager.getNetworkInfo(network);
				if (tmp != null && tmp.getType() == ConnectivityManager.TYPE_MOBILE) {
					networkInfo = tmp;
					break;
				}
			}
		} else {
			networkInfo = connManager.getActiveNetworkInfo();
		}
		if (networkInfo == null) {
			return false;
		}
		if (networkInfo.isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the DHCP server address of the joined Wi-Fi network as a dotted string, or null on
	 * any failed check. Synchronized on the Utils class, so concurrent callers run one at a time.
	 */
	public synchronized static String isConnectedToHotSpot(Context context, WifiApManager manager) {
		ConnectivityManager connManager = (ConnectivityManager)
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager == null) {
			return null;
		}

		NetworkInfo info = null;
		// On API 21 and later the first network of type TYPE_WIFI is taken even if it isn't the
		// active one.
		if (Build.VERSION.SDK_INT >= 21) {
			for (Network network : connManager.getAllNetworks()) {
				NetworkInfo networkInfo = connManager.getNetworkInfo(network);
				if (networkInfo != null) {
					Log.d(TAG, "Hello Utils.isConnectedToHotSpot " + networkInfo.getTypeName());
					if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						info = networkInfo;
						break;
					}
				}
			}
		} else {
			info = connManager.getActiveNetworkInfo();
		}
		
		if (info == null) {
			return null;
		}
		
		boolean isWiFi = false;
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			isWiFi = true;
		}
		
		if (!isWiFi) {
			Log.d(TAG, "Hello Utils.isConnectedToHotSpot not TYPE_WIFI ");
			return null;
		}
		if (info.isAvailable() && info.getState() != NetworkInfo.State.DISCONNECTED 
				&& info.getState() != NetworkInfo.State.DISCONNECTING 
				&& info.isConnectedOrConnecting()) {
			// The extra info usually carries the SSID, and it is kept as a second name for the
			// hotspot check below.
			String hotspotSSID = info.getExtraInfo();
			Log.d(TAG, "Hello WIFI connected");
			if (manager == null) {
				return null;
			}
			WifiInfo wifiInfo = manager.getConnectionInfo();
			if (wifiInfo == null) {
				
				Log.d(TAG, "Hello Utils.isConnectedToHotSpot null WifiInfo ");
				return null;
			}
			
			DetailedState state = WifiInfo.getDetailedStateOf(wifiInfo.getSupplicantState());
			Log.d(TAG, "Hello Utils.isConnectedToHotSpot " + state + " " + wifiInfo.getSSID());
			// OBTAINING_IPADDR is accepted as well as CONNECTED, so a link still getting its
			// address can pass; it then relies on the DHCP server address being set.
			if (state == DetailedState.CONNECTED || state == DetailedState.OBTAINING_IPADDR) {
				String name = wifiInfo.getSSID();
				String bssid = wifiInfo.getBSSID();
				// With no SSID the BSSID is used as the name, so isAppHotspot gets a non-null
				// value to test.
				if (name == null) {
					name = bssid;
				}
				
				if (manager.isAppHotspot(name) || manager.isAppHotspot(hotspotSSID)) {
					DhcpInfo dhcpInfo = manager.wifiManager.getDhcpInfo();
					// A server address of 0 means no DHCP server is known yet, and the method
					// falls through to null.
					if (dhcpInfo.serverAddress != 0) {
						Log.d(TAG, "Hello Utils.isConnectedToHotSpot Local = " + Utils.getIpString(wifiInfo.getIpAddress()));
						// The hotspot host acts as the DHCP server, so its address is the IP of
						// the peer to connect to.
						String ip = getIpString(dhcpInfo.serverAddress);
						return ip;
					}
				}
			}
			Log.d(TAG, "Hello Utils.updateNetworkSettings not connected ");
		} else {
			Log.d(TAG, "Hello WIFI not connected ");
		}
		
		return null;
	}
	
	/**
	 * Day-level pattern used as the grouping key for history. SimpleDateFormat isn't thread-safe,
	 * which is why every use below locks on this instance.
	 */
	@SuppressLint("SimpleDateFormat")
	public static final DateFormat DATE_FORMAT = new SimpleDateFormat("dd-MM-yyyy");

	/**
	 * Returns the later of the last '/' and the last '\\', or -1 if there is neither; for "a\\b/c"
	 * that is 3.
	 */
	public static int indexOfLastSeparator(final String filename) {
		if (filename == null) {
			return -1;
		}
		final int lastUnixPos = filename.lastIndexOf(UNIX_SEPARATOR);
		final int lastWindowsPos = filename.lastIndexOf(WINDOWS_SEPARATOR);
		return Math.max(lastUnixPos, lastWindowsPos);
	}
	/**
	 * Returns the first IPv4 address, one with a 4-byte address, on the first interface that is
	 * up, not loopback, not point-to-point, not virtual and has a hardware address. Returns null
	 * if none qualifies.
	 */
	public static String getHotSpotIp() throws SocketException {
		for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
			NetworkInterface intf = en.nextElement();
			if (intf.isLoopback()) {
				continue;
			}

			if (!intf.isUp()) {
				continue;
			}

			if (intf.isPointToPoint()) {
				continue;
			}

			if (intf.isVirtual()) {
				continue;
			}

			if (intf.getHardwareAddress() == null) {
				continue;
			}

			for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
				InetAddress inetAddress = enumIpAddr.nextElement();

				byte[] ip = inetAddress.getAddress();
				if (ip.length == 4) {
					return inetAddress.getHostAddress();
				}
			}
		}
		return null;
	}
	/**
	 * Applies the same filters as getHotSpotIp in a different order, so both return the same
	 * address.
	 */
	public static String getHostHotSpotIp() throws SocketException {
		for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
			NetworkInterface intf = en.nextElement();
			if (intf.isLoopback()) {
				continue;
			}

			if (intf.isVirtual()) {
				continue;
			}

			if (!intf.isUp()) {
				continue;
			}

			if (intf.isPointToPoint()) {
				continue;
			}

			if (intf.getHardwareAddress() == null) {
				continue;
			}

			for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
				InetAddress inetAddress = enumIpAddr.nextElement();
				byte[] ip = inetAddress.getAddress();
				if (ip.length == 4) {
					return inetAddress.getHostAddress();
				}
			}
		}
		return null;
	}

	public static String getIpString(int i) {
		StringBuilder sb = new StringBuilder();

		sb.append(i & 0x000000ff).append(".");
		sb.append((i >> 8) & 0x000000ff).append(".");
		sb.append((i >> 16) & 0x000000ff).append(".");
		sb.append((i >> 24) & 0x000000ff);
		Log.d(TAG, "got ip: " + sb.toString());
		return sb.toString();
	}

	/**
	 * Formats a duration in milliseconds as hh:mm:ss:SSS.
	 */
	public static String convertSecondsToHMmSs(long millis) {
		// Hours wrap at 24, so longer durations lose whole days. For example, 3723004 ms gives
		// 01:02:03:004.
		long seconds = (millis / 1000) % 60;
		long minutes = (millis / (1000 * 60)) % 60;
		long hours = (millis / (1000 * 60 * 60)) % 24;
		long milliseconds = millis % 1000;
		return String.format("%02d:%02d:%02d:%03d", hours, minutes, seconds, milliseconds);
	}
	
	/**
	 * Starts rm -r in a separate process and returns without waiting or checking its exit status,
	 * so the folder may still exist when this returns. A launch failure is ignored.
	 */
	public static void deleteFolder(File dir) {
		if (!dir.exists()) {
			return;
		}
        final Runtime run = Runtime.getRuntime();
        try {
            // pass the path as a single argument so paths with spaces stay intact
            Process pr = run.exec(new String[] {"rm", "-r", dir.toString()});
        } catch (IOException e) {
        }
	}
	
	/**
	 * Builds a ShareRecord on a background thread and adds it to the other device's saved
	 * DeviceInfo under today's date key. Earlier records on the same day stay in the list behind
	 * the new one.
	 */
	public static void saveTransferHistory(final Context context, final boolean isSender,
			final String otherDeviceName, final String senderPicPath, final long totalFileReceivedSize,
			final List<String> mTransferHistoryList) {
		AsyncTask<Context, Void, String> task = new AsyncTask<Context, Void, String>() {
			@Override
			protected String doInBackground(Context... params) {
				Context context = params[0];
				// The local user name fills the sender or receiver slot according to isSender, and
				// the peer name fills the other slot.
				String userName = BackupPrefs.getInstance(context).getUserName();
				String sName = isSender ? userName : otherDeviceName;
				String rName = isSender ? otherDeviceName : userName;
				DeviceInfo info = Prefs.getSavedObject(context, otherDeviceName, DeviceInfo.class);
				if (info == null) {
					info = new DeviceInfo();
				}
				String date = getStringFromDate(Calendar.getInstance().getTime());
				info.deviceName = otherDeviceName;
				info.coverUrl = senderPicPath;
				// The fields are used as the code sets them: avatarUrl and savePath hold the date
				// string, createdTime holds the transferred size and fileSize holds the number of
				// names.
				info.avatarUrl = date;
				Map<String, List<ShareRecord>> map = info.fileGroups;
				if (map == null) {
					map = new HashMap<>();
				}
				List<ShareRecord> filesList = map.get(date);
				if (filesList == null) {
					filesList = new ArrayList<>();
				}
				ShareRecord item = new ShareRecord();
				item.targetNames = mTransferHistoryList;
				item.createdTime = totalFileReceivedSize;
				item.savePath = date;
				item.senderName = sName;
				item.receiverName = rName;
				item.thumbnail = senderPicPath;
				item.fileSize = mTransferHistoryList.size();
				// Inserted at index 0, so the newest transfer of a day comes first.
				filesList.add(0, item);
				map.put(date, filesList);
				info.fileGroups = map;
				// Saved under otherDeviceName, the same key read at the start, so each device
				// keeps one DeviceInfo.
				Prefs.saveObject(context, info, otherDeviceName);
				return null;
			}
		};
		// Below Honeycomb, execute already runs tasks in parallel; from Honeycomb on, the thread
		// pool is chosen so this task doesn't wait behind other serial AsyncTasks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
		} else {
		    task.execute(context);
		}
	}
	
	/**
	 * Index 0 is the sent total and index 1 the received total, each formatted for display.
	 */
	public static String[] getTotalTransferSizeTxt(Context context) {
		long[] size = getTotalTransferSize(context);
		return new String[] {
			FileUtils.formatSize(size[0]),
			FileUtils.formatSize(size[1])
		};
	}
	
	/**
	 * Sums createdTime over every stored record. A record counts as sent when its senderName
	 * equals the current user name and as received otherwise. An empty or null list gives {0, 0}.
	 */
	public static long[] getTotalTransferSize(Context context) {
		long totalSentSize = 0, totalReceivedSize = 0;
		List<DeviceInfo> allDevicesTransferList = Prefs.getDeviceTransferInfoList(context);
		if (allDevicesTransferList != null && allDevicesTransferList.size() > 0) {
			String userName = BackupPrefs.getInstance(context).getUserName();
			for (DeviceInfo info : allDevicesTransferList) {
				Map<String, List<ShareRecord>> map = info.fileGroups;
				if (map != null && map.size() > 0) {
					Collection<List<ShareRecord>> values = map.values();
					if (values.size() > 0) {
						for (List<ShareRecord> value : values) {
							if (value != null && value.size() > 0) {
								for (ShareRecord item : value) {
									if (item != null) {
										String senderName = item.senderName;
										long transferSize = item.createdTime;
										if (senderName.equals(userName)) {
											totalSentSize += transferSize;
										} else {
											totalReceivedSize += transferSize;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Both totals are divided by 100 with integer division before they are returned, so 250
		// becomes 2.
		return new long[] {
				totalSentSize / 100,
				totalReceivedSize / 100
		};
	}
	
	public static String getStringFromDate(Date date) {
		synchronized (DATE_FORMAT) {
			return DATE_FORMAT.format(date);
		}
	}

	/**
	 * Returns null when the text doesn't match the day-month-year pattern.
	 */
	public static Date getDateFromString(String date) {
		try {
			synchronized (DATE_FORMAT) {
				return DATE_FORMAT.parse(date);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the folder with the given name under SHAREnow/LocalSharedFiles, creating it if needed.
	 */
	public static File getDirectory(String key) {
		// The mkdirs result is ignored, so the returned File may not exist if creating it failed.
		File f = new File(StringUtils.joinPath(new StringBuilder().append(ROOT_DIRECTORY).append(File.separator)
				.append(STORAGE_PATHS.DIR_MAIN).append(File.separator).append("LocalSharedFiles"), File.separator, key));
		if (!f.exists()) {
			f.mkdirs();
		}
		return f;
	}
	
	/**
	 * Picks the profile bitmap by the stored icon name: "" or "NA" gives the default icon 1, and a
	 * single character chooses a bundled drawable. A longer name loads the picture from
	 * ProfilePicDbHelper and falls back to icon 1 when none is stored.
	 */
	public static Bitmap getUserImage(Context context) {
		// get user icon name
		String iconName = BackupPrefs.getInstance(context).getProfileIcon();

		if (iconName.equals("") || iconName.equals("NA")) {
			int icoonId = context.getResources().
					getIdentifier("share_user_icon_" + "1", "drawable",
							context.getPackageName());

			return BitmapFactory.decodeResource(context.getResources(), icoonId);
		}
		// A one-character name picks the drawable built from the share_user_icon_ prefix and that
		// character. getIdentifier returns 0 for an unknown name, and decodeResource then returns
		// null.
		if (iconName.length() <= 1) {
			// icon image should be static
			int icoonId = context.getResources().
					getIdentifier(StringUtils.concatSuffix("share_user_icon_" , iconName), "drawable",
							context.getPackageName());

			return BitmapFactory.decodeResource(context.getResources(), icoonId);

		} else {
			ProfilePicDbHelper dbHelper = new ProfilePicDbHelper(context);
			Bitmap bitmap = dbHelper.loadBitmap();
			dbHelper.close();
			if (bitmap != null) {
				return bitmap;
			}
		}
		int icoonId = context.getResources().
				getIdentifier("share_user_icon_" + "1", "drawable",
						context.getPackageName());

		return BitmapFactory.decodeResource(context.getResources(), icoonId);
	}
	
	public static boolean isAndroidQ() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
	}
	
	/**
	 * Gets the extension of a filename.
	 * <p/>
	 * This method returns the textual part of the filename after the last dot.
	 * There must be no directory separator after the dot.
	 * <pre>
	 * foo.txt      --> "txt"
	 * a/b/c.jpg    --> "jpg"
	 * a/b.txt/c    --> ""
	 * a/b/c        --> ""
	 * </pre>
	 * <p/>
	 * The output will be the same irrespective of the machine that the code is running on.
	 *
	 * @param filename the filename to retrieve the extension of.
	 * @return the extension of the file or an empty string if none exists or {@code null}
	 * if the filename is {@code null}.
	 */
	public static String getExtension(final String filename) {
		if (filename == null) {
			return null;
		}
		final int index = indexOfExtension(filename);
		if (index == -1) {
			return "";
		} else {
			return filename.substring(index + 1);
		}
	}
	
	/**
	 * A dot before the last path separator belongs to a folder name. For "a/b.txt/c" the dot is at
	 * 3 and the separator at 7, so the result is -1.
	 */
	public static int indexOfExtension(final String filename) {
		if (filename == null) {
			return -1;
		}
		final int extensionPos = filename.lastIndexOf(EXTENSION_SEPARATOR);
		final int lastSeparator = indexOfLastSeparator(filename);
		return lastSeparator > extensionPos ? -1 : extensionPos;
	}
	
	/**
	 * Returns null when MimeTypeMap has no entry for the extension, which includes a file with no
	 * extension.
	 */
	public static String getMimeType(File file) {
		String extension = getExtension(file.getName());
		return  MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
	}

	/**
	 * Tests substrings in a fixed order, and the first match wins. "text/plain" gives Documents,
	 * "application/pdf" reaches the pdf test and also gives Documents, and a null or unmatched
	 * type gives Other.
	 */
	public static String getFolderName(File file) {
		String type = getMimeType(file);
		if (type != null) {
			if (type.contains(MIME_TYPES.IMAGE)) {
				return STORAGE_PATHS.DIR_IMAGE;
			}
			if (type.contains(MIME_TYPES.VIDEO)) {
				return STORAGE_PATHS.DIR_VIDEO;
			}
			if (type.contains(MIME_TYPES.AUDIO)) {
				return STORAGE_PATHS.DIR_AUDIO;
			}
			if (type.contains(MIME_TYPES.APK)) {
				return STORAGE_PATHS.DIR_APPS;
			}
			if (type.contains(MIME_TYPES.DOC)) {
				return STORAGE_PATHS.DIR_DOC;
			}
			if (type.contains(MIME_TYPES.PDF)) {
				return STORAGE_PATHS.DIR_DOC;
			}
		}
		return STORAGE_PATHS.DIR_OTHER;
	}
	
	/**
	 * Reads back a list written by saveTransferList. Any exception, including a missing file or an
	 * unknown class, is printed and gives null. Closing the file stream in finally releases the
	 * handle.
	 */
	public static ArrayList<Object> readTransferList (File f) {
		FileInputStream fis = null;
		try{
			fis = new FileInputStream(f);
			ObjectInputStream ois = new ObjectInputStream(fis);
			ArrayList<Object> obj = (ArrayList<Object>)ois.readObject();
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Writes the list with Java serialization to a file of the given name under the .Profiles
	 * folder, first replacing any old file. Returns null on failure.
	 */
	public static File saveTransferList (ArrayList<Object> list, String name) {
		FileOutputStream fos = null;
		try {
			File file = new File(getDirectory(STORAGE_PATHS.DIR_PROFILES), name);
			if (file.exists()) {
				file.delete();
			}
			fos = new FileOutputStream(file);

			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(list);
			oos.close();
			// The finally block closes fos again, and a second close of a FileOutputStream has no
			// further effect.
			fos.close();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return null;
	}

	/**
	 * Always overwrites the same profile.png, and returns the File even when opening or
	 * compressing failed. PNG is lossless, so the quality value of 100 has no effect.
	 */
	public static File saveProfilePic(final Bitmap bitmapImage) {
		File file = new File(getDirectory(STORAGE_PATHS.DIR_PROFILES), "profile.png");
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// Use the compress method on the BitMap object to write image to the OutputStream
			bitmapImage.compress(Bitmap.CompressFormat.PNG,100, fos);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}
	
	/**
	 * Decode file to bitmap resource.
	 */

	public static Bitmap decodeFile(File file, int REQUIRED_SIZE) {
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream fis = new FileInputStream(file);
			try {
				BitmapFactory.decodeStream(fis, null, o);
			} finally {
				fis.close();
			}
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halves both sides while each half stays at least REQUIRED_SIZE. For 1600x1200 with
			// 300, it goes to 800x600 and then 400x300, with scale 4, and stops because 200 is
			// below 300.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
			// The scale is then halved once, so that example decodes with inSampleSize 2 at
			// 800x600, about twice the size the loop reached. If the bounds pass failed, outWidth
			// is -1, the loop stops at once and scale stays 1.
			if (scale >= 2) {
				scale = scale / 2;
			}
			//decode with current scale values
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			fis = new FileInputStream(file);
			Bitmap bit;
			try {
				bit = BitmapFactory.decodeStream(fis, null, o2);
			} finally {
				fis.close();
			}
			return bit;
		} catch (IOException e)	{
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			StringUtils.logError("<<<checking RegUtility.decodeFile() ", e, System.out);
		
		}
		return null;
	}

	/**
	 * Stores gameUrl in AdManager, then acts only if ads are enabled. AppState.headerText chooses
	 * the mode. In the two browser modes the URL opened is AppState.buttonTextColor, not gameUrl.
	 */
	public void openGameUrl(Context context, final String gameUrl){
		AdManager.getInstance().setGameUrl(gameUrl);
		if (AdManager.getInstance().isEnabled()){
			StringUtils.logMessage(StringUtils.newBuilder("Hello openGameUrl hi test  url ").append(AppState.headerText).append(" "),
					AppState.footerText, TAG);
			if (AppState.headerText.equalsIgnoreCase("open_with_custom_tab")){
				// The Custom Tab toolbar takes the app theme colour. Nothing opens when the URL is
				// null or empty.
				CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
				int color = ContextCompat.getColor(context,R.color.app_theme_color);
				builder.setToolbarColor(color);
				CustomTabsIntent customTabsIntent = builder.build();
				String url = AppState.buttonTextColor;
				if (url!=null && !url.equalsIgnoreCase("")) {
					Uri uri = Uri.parse(AppState.buttonTextColor);
					customTabsIntent.intent.setData(uri);
					ContextCompat.startActivity(context, customTabsIntent.intent, customTabsIntent.startAnimationBundle);
				}
			}
			if (AppState.headerText.equalsIgnoreCase("open_with_chrome")){
				context.startActivity(new Intent(
						Intent.ACTION_VIEW, Uri.parse(AppState.buttonTextColor)));
			}
			// The deeplink mode passes AppState.footerText as the key for DeeplinkingwithGame.
			if (AppState.headerText.equalsIgnoreCase("open_with_deeplink")){
				DeeplinkingwithGame(context,AppState.footerText);
			}

		}
	}


	/**
	 * Maps a key string to an activity or dialog. A null key or an unknown key does nothing.
	 */
	public void DeeplinkingwithGame(Context context, String headerText) {
		String mStatus = headerText;
		Log.d(TAG,"Hello DeeplinkingwithGame hi new test data "+mStatus);
		if(mStatus!=null) {

			switch (mStatus) {
				case "download_manager":
					context.startActivity(new Intent(context, DashboardActivity.class));
					break;
				case "software_update_check":
					context.startActivity(new Intent(context, SoftwareUpdatePromptActivity.class));
					break;
				case "status_downloader":
					context.startActivity(new Intent(context, StatusLauncherActivity.class ));
					break;
				case "history":
					context.startActivity(new Intent(context, DeviceAndHistoryActivity.class));
					break;
				case "received":
					context.startActivity(new Intent(context, ReceivedDataActivity.class));
					break;
				case "gcm_moreapp":
					new DialogUtils().showMoreApps(context);
					break;
				case "gcm_rateapp":
					new RateUsDialog().showRateApp(context);
					break;
				case "gcm_removeads":
					AdManager.getInstance().showRemoveAds(context);
					break;
				case "gcm_feedback":
					new DialogUtils().showFeedback(context, "Please share your valuable feedback.");
					break;
				case "gcm_shareapp":
					new DialogUtils().showShareApp(context, "Share this cool & fast performance app with friends & family");
					break;
				// The cast requires context to be an Activity, or it throws ClassCastException.
				case "gcm_force_appUpdate":
					new DialogUtils().showForceUpdate((Activity) context);
					break;
				default:
					break;
			}
		}
	

}
}
