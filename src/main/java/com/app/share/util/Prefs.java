/*
 * Static helpers over SharedPreferences in three kinds of store. PREF holds single string, boolean
 * and int settings written with commit. PREF_TRANSFER holds Gson JSON objects under caller keys,
 * written with apply. Per-key files named PREF plus the key hold JSON lists.
 * getDeviceTransferInfoList parses every value in PREF_TRANSFER as a DeviceInfo, so anything else
 * saved there through saveObject breaks that read.
 */
package com.app.share.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.share.model.DeviceInfo;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class Prefs {

    /**
     * File names for the settings store and the transfer-object store. List storage adds the key
     * to PREF.
     */
    public static final String PREF = "prefs_share_it";
    public static final String PREF_TRANSFER = "prefs_share_it_transfer";

    public static String getStringPref(Context context, String key, String defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * Same as the three-argument overload but reads from any named preferences file.
     */
    public static String getStringPref(Context context, String filename, String key, String defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defValue);
    }

    public static void setStringPref(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes to disk before returning; its boolean result is ignored here. The object
        // and list methods use apply, which returns at once and writes in the background.
        editor.commit();
    }

    public static boolean getBooleanPref(Context context, String key, boolean defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static int getIntegerPref(Context context, String key, int defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defValue);
    }

    public static void setIntegerPref(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void saveObject(Context context, Object data, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_TRANSFER, Context.MODE_PRIVATE).edit();
        try {
            Gson gson = new Gson();
            String json = gson.toJson(data);
            editor.putString(key, json);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the key is absent or when the stored JSON fails to parse as classOfT;
     * parse errors are printed, not thrown.
     */
    public static <T> T getSavedObject(Context context, String key, Class<T> classOfT) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_TRANSFER, Context.MODE_PRIVATE);
        if (sharedPreferences.contains(key)) {
            String json = sharedPreferences.getString(key, null);
            try {
                Gson gson = new Gson();
                return gson.fromJson(json, classOfT);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Reads every entry in the transfer file. Each value is cast to String and parsed as
     * DeviceInfo, and neither step is guarded, so a non-string entry or bad JSON throws. An empty
     * file gives an empty list.
     */
    public static List<DeviceInfo> getDeviceTransferInfoList(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_TRANSFER, Context.MODE_PRIVATE);
        Map<String, ?> all = sharedPreferences.getAll();
        if (all == null) {
            return null;
        }
        Collection<?> values = all.values();
        List<DeviceInfo> list = new ArrayList<>();
        Gson gson;
        for (Object o : values) {
            gson = new Gson();
            list.add(gson.fromJson((String) o, DeviceInfo.class));
        }

        return list;
    }

    public static void removeObject(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_TRANSFER, Context.MODE_PRIVATE).edit();
        try {
            editor.remove(key);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads from the file PREF plus key, with the value stored under key itself: key "x" is read
     * from "prefs_share_itx". When nothing is stored, json is null and Gson returns null.
     */
    public static <T> List<T> getList(Context context, String key, Class<T> className) {
        SharedPreferences prefs = context.getSharedPreferences(PREF + key, Context.MODE_PRIVATE);
        String json = prefs.getString(key, null);
        // Generic erasure leaves Class<T> unable to describe a List<T>, so this builds the
        // ArrayList<T> type that Gson needs to create T elements.
        Type listType = new ListParameterizeType(className);
        return (new Gson()).fromJson(json, listType);
    }

    /**
     * Minimal ParameterizedType describing ArrayList with a single type argument, used only to
     * tell Gson the element type.
     */
    private static class ListParameterizeType implements ParameterizedType {
        public Type type;

        public ListParameterizeType(Type type) {
            this.type = type;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{type};
        }

        @Override
        public Type getRawType() {
            return ArrayList.class;
        }

        @Override
        public Type getOwnerType() {
            // ArrayList is a top-level class, so it has no owner type.
            return null;
        }

    }

    /**
     * Writes with the same file and key naming as getList, so a list saved here reads back when
     * getList gets the same key and element class.
     */
    public static <T> void saveList(Context context, String key, List<T> saveItemToStorage) {

        SharedPreferences.Editor editor =
                context.getSharedPreferences(PREF + key, Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();

        String json = gson.toJson(saveItemToStorage);

        editor.putString(key, json);

        editor.apply();
    }

    /**
     * Key names only; which store they are used with is up to the callers.
     */
    public interface SETTINGS {
        String PREF_SAVE_PASSWORD = "PREF_SAVE_PASSWORD";
        String PREF_SECURITY_QUESTION = "PREF_SECURITY_QUESTION";
        String PREF_SECURITY_ANSWER = "PREF_SECURITY_ANSWER";
        String PREF_PASSWORD_RECOVERY_ENABLE = "PREF_PASSWORD_RECOVERY_ENABLE";
        String PREF_SHOW_PASSWORD = "PREF_SHOW_PASSWORD";
        String TO_SHOW_DATA_DIALOG = "TO_SHOW_DATA_DIALOG";
    }

    public interface TransferData {
        String DEVICE_INFO = "TransferData_deviceInfo";
    }
}
