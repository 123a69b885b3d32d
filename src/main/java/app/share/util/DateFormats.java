/*
 * Static helpers for the sharing feature. They format durations, sizes, dates and IPv4 addresses,
 * decode and save bitmaps, and sort files into category folders by MIME type. They also find the
 * hotspot address and connection state, and save and read transfer lists in a folder on external
 * storage. Several methods catch their own exceptions, print them and return null, so callers must
 * handle a null result. The loopback system property sends both the host address here and the
 * device scan in ConnectRunnable to 127.0.0.1. Lists written by saveTransferList are read back by
 * readTransferList, which accepts only a limited set of classes.
 */
package app.share.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import app.share.model.FileTransferInfo;
import app.resources.StringResources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

public class DateFormats {

    /**
     * SimpleDateFormat keeps parse state in the instance, so it is not thread-safe.
     * getDateFromString locks on it, and any other code sharing this field should do the same. The
     * day comes first and hours run 0 to 23.
     */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    /**
     * Read once when the class loads; every path that getDirectory builds starts here.
     */
    public static final String ROOT_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     *
     * @param seconds - duration in milliseconds
     * @return duration string in format [d ]hh:mm:ss or mm:ss
     */
    public static String formatDuration(Context context, long seconds){
        long millis = seconds % 1000;
        int second = (int) ((seconds / 1000) % 60);
        int minute = (int) ((seconds / (1000 * 60)) % 60);
        int hour   = (int) ((seconds / (1000 * 60 * 60)) % 24);
        int days   = (int) ((seconds / (1000 * 60 * 60 * 24)));

        StringBuilder sb = new StringBuilder();

        // The duration is split by integer division, and the form is chosen by the largest
        // non-zero unit. Example: 90061000 ms gives days 1, hour 1, minute 1 and second 1, shown
        // as 1, the day symbol, then " 01:01:01". 3725000 ms gives "01:02:05".
        if(days > 0){
            sb.append(days).append(context.getString(StringResources.days_symbol)).append(" ");
            sb.append(padTwoDigits(hour)).append(":");
            sb.append(padTwoDigits(minute)).append(":");
            sb.append(padTwoDigits(second));
        }else if(hour > 0){
            sb.append(padTwoDigits(hour)).append(":");
            sb.append(padTwoDigits(minute)).append(":");
            sb.append(padTwoDigits(second));
        }else {
            // Under an hour only minutes and seconds appear, so 65000 ms becomes "01:05" and 0
            // becomes "00:00".
            sb.append(padTwoDigits(minute)).append(":");
            sb.append(padTwoDigits(second));
        }
        return sb.toString();
    }
    /**
     * Convert milliseconds to hh:mm:ss:SSS
     * @param seconds milliseconds value in long
     * @return String of format hh:mm:ss:SSS
     */
    public static String convertSecondsToHMmSs(long seconds) {
        long milliSeconds= seconds % 1000;
        long second = (seconds / 1000) % 60;
        long minute = (seconds / (1000 * 60)) % 60;
        long hour = (seconds / (1000 * 60 * 60)) % 24;

        // Hours wrap at 24 and days are dropped, so 90061000 ms reads "01:01:01:000" and 3725042
        // ms reads "01:02:05:042".
        return String.format("%02d:%02d:%02d:%03d", hour, minute, second, milliSeconds);
    }

    public static String padTwoDigits(int value){
        // Shorter values are zero-padded to two characters and longer ones print in full, so 5
        // gives "05" and 123 gives "123".
        return String.format("%02d", value);
    }

    /**
     *Method to format bytes to more easy to read value
     * @param bytes
     * raw bytes
     * @return
     * formatted size in string
     */
    public static String formatSize(Context context, long bytes){
        String formatted = null;
        // The limits are doubles: 0.1 GiB is 107374182.4 bytes and 0.1 MiB is 104857.6 bytes, so a
        // size moves to the bigger unit once it passes a tenth of it. Example: 200000000 bytes
        // passes the first limit and goes to the GB string as about 0.186. 500000 bytes goes to
        // the MB string as about 0.477.
        if(bytes > 1024 * 1024 * 1024 * 0.1){ //0.1 gb
            float size = bytes / 1024f / 1024f / 1024f;
            formatted = context.getString(StringResources.size_gb, size);
        }else if(bytes > 1024 * 1024 * 0.1){ //0.1 mb
            float size = bytes / 1024f / 1024f;
            formatted = context.getString(StringResources.size_mb, size);
        }else {
            float size = bytes / 1024f;
            // Everything up to 104857 bytes, zero included, is shown in KB.
            formatted = context.getString(StringResources.size_kb, size);
        }
        return formatted;
    }

    public static Bitmap decodeFile(File f, int IMAGE_MAX_SIZE){
        try {
            //decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // A bounds-only pass reads just the width and height, so the full image is not loaded
            // into memory before the sample size is known.
            o.inJustDecodeBounds = true;
            FileInputStream stream1=new FileInputStream(f);
            try {
                BitmapFactory.decodeStream(stream1, null, o);
            } finally {
                stream1.close();
            }

            //Find the correct scale value.
            int scale = 1;
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            // Halve both sides and double scale until one more halving would put either side below
            // IMAGE_MAX_SIZE. If the file does not decode as an image, the sizes are -1 and the
            // loop exits at once with scale 1.
            while (true) {
                if (width_tmp / 2 < IMAGE_MAX_SIZE
                        || height_tmp / 2 < IMAGE_MAX_SIZE) {
                    break;
                }

                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            // Step back one power of two. Example: a 4000x3000 image with a limit of 500 halves
            // twice to 1000x750 at scale 4 and stops, because 375 is under 500. Scale becomes 2,
            // so the bitmap is decoded at about 2000x1500.
            if (scale >= 2)
                scale = scale / 2;

            //decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream stream2=new FileInputStream(f);
            Bitmap bitmap;
            try {
                bitmap=BitmapFactory.decodeStream(stream2, null, o2);
            } finally {
                stream2.close();
            }
            return bitmap;

        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e){
            System.out.println("<<<checking RegUtility.decodeFile() " + e.getMessage());
        }
        return null;
    }

    public static Date getDateFromString(String dateStr){
        try {
            // Parsing locks the shared formatter. Text that does not match the pattern prints the
            // error and yields null.
            synchronized (DATE_FORMAT) {
                return DATE_FORMAT.parse(dateStr);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static File getDirectory(String dirLocation){
        // Every category folder sits under one fixed app folder on external storage, and mkdirs
        // also creates any missing parents.
        File file = new File(ROOT_DIRECTORY + File.separator + "SHAREnow" + File.separator + "LocalSharedFiles" + File.separator + dirLocation);
        if(!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    public static String getFolderName(File file){
        String type = "Other";
        MimeTypeMap map = MimeTypeMap.getSingleton();
        String name = file.getName();
        String extension;
        if (name == null) {
            extension = null;
        } else {
            // The text after the last dot is the extension, so "clip.mp4" gives "mp4"; a name
            // without a dot gives an empty extension.
            int extensionPos = name.lastIndexOf('.');
            // a dot before the last path separator does not start an extension
            if (Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) > extensionPos) {
                extensionPos = -1;
            }
            extension = extensionPos == -1 ? "" : name.substring(extensionPos + 1);
        }
        String mimeType = map.getMimeTypeFromExtension(extension);

        // The tests run in order and match substrings of the MIME type. The vCard type is checked
        // before the general "text" case so that it lands in Contacts, not Documents. An unknown
        // extension, or a type that no test matches, stays "Other". Example: "notes.txt" maps to
        // text/plain and so to Documents.
        if (mimeType != null) {

            if(mimeType.contains("image")){
                type = "Images";
            }else if(mimeType.contains("video")){
                type = "Videos";
            }else if(mimeType.contains("audio")){
                type = "Audios";
            }else if(mimeType.contains("application/vnd.android.package-archive")){
                type = "Apps";
            }else if(mimeType.contains("text/x-vcard")){
                type = "Contacts";
            }else if(mimeType.contains("text")){
                type = "Documents";
            }else if(mimeType.contains("pdf")){
                type = "Documents";
            }

        }
        return type;
    }

    public static String getHostHotSpotIp() throws SocketException {
        // In loopback mode no network interface is examined.
        if (isLoopbackHotspot()) {
            return "127.0.0.1";
        }
        Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
        while (nis.hasMoreElements()) {
            NetworkInterface ni = nis.nextElement();
            // Keeps only interfaces that are up, not loopback, not virtual, not point-to-point,
            // and have a hardware address.
            if (!ni.isLoopback() && !ni.isVirtual() && ni.isUp() && !ni.isPointToPoint()) {
                byte[] mac = ni.getHardwareAddress();
                if (mac != null) {
                    Enumeration<InetAddress> ias = ni.getInetAddresses();
                    while (ias.hasMoreElements()) {
                        InetAddress ia = ias.nextElement();
                        // Four-byte addresses are IPv4. The first one on the first qualifying
                        // interface is returned, in the order the system lists them, and null if
                        // none qualifies.
                        if (ia.getAddress().length == 4) {
                            return ia.getHostAddress();
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * Runs and tests set the system property "share.hotspot.loopback" to true to keep the hotspot
     * on 127.0.0.1: the server binds there and the device scan reports only that address.
     */
    public static boolean isLoopbackHotspot() {
        // Boolean.getBoolean is true only when the system property exists and equals "true",
        // ignoring case.
        return Boolean.getBoolean("share.hotspot.loopback");
    }

    public static String getIpString(final int ip) {
        final StringBuilder buf = new StringBuilder();
        // The int holds the address lowest byte first, as DhcpInfo stores it. Each shift is masked
        // to one byte, so sign extension does no harm. Example: 0x0101A8C0 gives 192.168.1.1.
        buf.append(ip & 0xff).append('.').append((ip >> 8) & 0xff).append('.')
                .append((ip >> 16) & 0xff).append('.').append((ip >> 24) & 0xff);
        Log.d("Utils", "got ip: " + buf.toString());
        return buf.toString();
    }

    public static Bitmap getUserImage(Context context){
        Bitmap bitmap = null;
        BackupPrefs prefs = BackupPrefs.getInstance(context);
        // The preference holds either a one-character key for a bundled icon or a longer value
        // meaning a custom picture kept in the database. "NA" is the default when it is unset.
        String profileImagePath = prefs.getString("user.imagepath", "NA");
        if(!profileImagePath.equals("") && !profileImagePath.equals("NA")){
            if(profileImagePath.length() <= 1){
                // The key picks the drawable named share_user_icon_ followed by that character.
                int drawableImageId = context.getResources().getIdentifier("share_user_icon_" + profileImagePath, "drawable", context.getPackageName());
                bitmap = BitmapFactory.decodeResource(context.getResources(), drawableImageId);
                return bitmap;
            }else {
                ProfilePicDbHelper dbHelper = new ProfilePicDbHelper(context);
                SQLiteDatabase database = dbHelper.getReadableDatabase();
                // Only the pic column of the first row is used, and the cursor is closed on both
                // branches before the database is.
                Cursor cursor = database.query("profilepic", new String[]{"pic"},
                        null, null, null, null, null);
                if (cursor.moveToFirst()) {
                    byte[] blob_img = cursor.getBlob(0);
                    cursor.close();
                    bitmap = BitmapFactory.decodeByteArray(blob_img, 0, blob_img.length);
                } else if (!cursor.isClosed()) {
                    cursor.close();
                }
                database.close();
                if (bitmap != null) {
                    return bitmap;
                }
            }
        }

        // Fallback for an unset preference, or for a stored picture that is missing or fails to
        // decode.
        int drawableImageId = context.getResources().getIdentifier( "share_user_icon_1", "drawable", context.getPackageName() );
        bitmap = BitmapFactory.decodeResource(context.getResources(), drawableImageId);

        return bitmap;
    }



    /**
     * @return the ip address of the hotspot connected to, null if not connected to a hotspot
     */
    public static synchronized String isConnectedToHotSpot(Context context, WifiApManager wifiApManager) {
        // Returns the hotspot address only when every check below passes, and null at the first
        // failed check. Being static and synchronized, calls are serialized on the class.
        final ConnectivityManager conManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if(conManager == null){
            return null;
        }
        //first check if connected to wifi
        NetworkInfo netInfo = null;
        // Below Lollipop netInfo stays null, so the method returns null there. Otherwise the first
        // Wi-Fi network in the list is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (Network network : conManager.getAllNetworks()) {
                NetworkInfo info = conManager.getNetworkInfo(network);
                if(info != null){
                    Log.d("Utils", "Hello Utils.isConnectedToHotSpot " + info.getTypeName());
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        netInfo = info;
                        break;
                    }
                }
            }
        }
        if (netInfo == null) {
            return null;
        }
        if(netInfo.getType() != ConnectivityManager.TYPE_WIFI){
            Log.d("Utils", "Hello Utils.isConnectedToHotSpot not TYPE_WIFI ");
            return null;
        }

        // Wi-Fi must be available and connected or connecting.
        if (!netInfo.isAvailable() || netInfo.getState() == State.DISCONNECTED
                || netInfo.getState() == State.DISCONNECTING || !netInfo.isConnectedOrConnecting()){
            Log.d("Utils", "Hello WIFI not connected ");
            return null;
        }

        String extraInfo = netInfo.getExtraInfo();
        // Retrieve connection info. Should be a wifi connection.
        Log.d("Utils", "Hello WIFI connected");
        if(wifiApManager == null){
            return null;
        }
        final WifiInfo connectionInfo = wifiApManager.getConnectionInfo();
        if (connectionInfo == null){
            Log.d("Utils", "Hello Utils.isConnectedToHotSpot null WifiInfo ");
            return null;
        }
        // The supplicant state is mapped to a detailed state, and both CONNECTED and
        // OBTAINING_IPADDR are accepted.
        final DetailedState detailedState = WifiInfo.getDetailedStateOf(connectionInfo.getSupplicantState());
        Log.d("Utils", "Hello Utils.isConnectedToHotSpot "+detailedState +" "+connectionInfo.getSSID());
        if (detailedState == DetailedState.CONNECTED
                || detailedState == DetailedState.OBTAINING_IPADDR) {
            String apName = connectionInfo.getSSID();
            // Falls back to the BSSID when no SSID is reported.
            if (apName == null) {
                apName = connectionInfo.getBSSID();
            }

            // Either the SSID or the extra info of the network may identify the app's hotspot.
            if (wifiApManager.isAppHotspot(apName) || wifiApManager.isAppHotspot(extraInfo)) {
                // grab the wifi address of the hotspot from the dhcp info
                final DhcpInfo dhcp = wifiApManager.wifiManager.getDhcpInfo();
                // The DHCP server is taken as the hotspot host and formatted by getIpString; a
                // zero server address gives null.
                if (dhcp.serverAddress != 0) {
                    return getIpString(dhcp.serverAddress);
                }
            }
        }
        Log.d("Utils", "Hello Utils.updateNetworkSettings not connected ");
        return null;
    }


    public static boolean isInternetConnected(Context context){
        final ConnectivityManager conManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = null;
        // Only mobile-data networks count, so a device on Wi-Fi alone gets false, as does any
        // device below Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (Network network : conManager.getAllNetworks()) {
                NetworkInfo info = conManager.getNetworkInfo(network);
                if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    netInfo = info;
                    break;
                }
            }
        }
        return netInfo != null && netInfo.isConnected();
    }

    public static ArrayList<FileTransferInfo> readTransferList(File file) {
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                // resolveClass runs for each class in the stream before its objects are built. Any
                // class outside the allowed set throws InvalidClassException, which the outer
                // catch turns into null.
                ObjectInputStream ois = new ObjectInputStream(fileInputStream) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        Class<?> type = super.resolveClass(desc);
                        if (!isTransferListType(type)) {
                            throw new InvalidClassException(desc.getName(), "unexpected type in transfer list");
                        }
                        return type;
                    }
                };
                // The cast is unchecked, and the element types are not verified here beyond the
                // class filter.
                return (ArrayList<FileTransferInfo>) ois.readObject();
            } finally {
                fileInputStream.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isTransferListType(Class<?> type) {
        // An array class is judged by its innermost component type.
        while (type.isArray()) {
            type = type.getComponentType();
        }
        // Allowed are primitives, ArrayList, Date, classes declared directly in FileTransferInfo's
        // package, and top-level java.lang classes.
        if (type.isPrimitive() || type == ArrayList.class || type == Date.class) {
            return true;
        }
        String name = type.getName();
        String modelName = FileTransferInfo.class.getName();
        String modelPackage = modelName.substring(0, modelName.lastIndexOf('.') + 1);
        // The package prefix keeps its trailing dot and no further dot may follow, so sub-packages
        // are refused while nested classes, joined by "$", pass.
        if (name.startsWith(modelPackage) && name.indexOf('.', modelPackage.length()) == -1) {
            return true;
        }
        // Example: java.lang.String passes, while java.lang.reflect.Method fails.
        return name.startsWith("java.lang.") && name.indexOf('.', "java.lang.".length()) == -1;
    }

    /**
     * The old file is replaced in one rename. PNG ignores the quality value of 100. The file is returned
     * even if writing failed.
     */
    public static File saveProfilePic(Bitmap bitmap){
        File profileDir = getDirectory(".Profiles");
        File profileFile = new File(profileDir, "profile.png");
        // Written beside it and renamed over it, so a connection still sending the picture never
        // reads a half-written file.
        File partFile = new File(profileDir, "profile.png." + Thread.currentThread().getId());
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(partFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        partFile.renameTo(profileFile);
        return profileFile;
    }

    public static File saveTransferList(ArrayList<FileTransferInfo> files, String fileFileName){
        try {
            File profileDir = getDirectory(".Profiles");
            File file = new File(profileDir, fileFileName);
            // Any old list with the same name is deleted first and then rewritten in full with
            // Java serialization, for readTransferList to read back.
            if(file.exists()){
                file.delete();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);

                objectOutputStream.writeObject(files);
                // Closing the object stream flushes its buffer into the file; the finally then
                // still closes the file stream if writing threw.
                objectOutputStream.close();
            } finally {
                fileOutputStream.close();
            }
            return file;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including an I/O error while creating or writing the file, is printed and
        // gives null.
        return null;
    }

    public static void saveTransferHistory(Context context, boolean close, String name, String filePath, long size, List<String> paths){
        TransferHistoryTask transferHistoryTask = new TransferHistoryTask(close, name, filePath, paths, size);
        // The history task runs on AsyncTask's shared thread pool, so it can run alongside other
        // tasks instead of waiting behind them on the serial executor. The context is its single
        // parameter.
        transferHistoryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
    }

    public static boolean isLollipop(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAndroidQ(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

}
