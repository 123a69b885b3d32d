/*
 * Wraps the default SharedPreferences in typed getters and setters. Every setter writes through
 * one shared editor and commits synchronously. Two string lists are stored as one entry per
 * element plus a count. The update list uses "val0", "val1" and so on, with its size in
 * "key_update_array". The varies list uses "val_varies0" and so on, with its size in
 * "key_varies_array". Readers rebuild a list from its count, so saving a shorter list hides older
 * trailing entries but does not remove them.
 */
package app.softwareupdate.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

public class AppPreferences {

    public SharedPreferences preferences;
    /**
     * Every setter reuses this one editor, so each commit also writes any changes still pending on
     * it.
     */
    public SharedPreferences.Editor editor;


    public AppPreferences(Context context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor=preferences.edit();
    }

    public long getTime(){
        return preferences.getLong("time_key", 172800000); // 2 days
    }

    public void setTime(long time){
        editor.putLong("time_key", time);
        editor.commit();
    }

    public boolean isChecked(){
        // Returns true when the key has never been written.
        return preferences.getBoolean("key_checked", true);
    }

    public void setChecked(boolean isChecked){
        editor.putBoolean("key_checked", isChecked);
        editor.commit();
    }


    public int getSelectedOption(){
        // Returns 1 when no option has been stored yet.
        return preferences.getInt("key_selected", 1);
    }

    public void setSelectedOption(int option){
        editor.putInt("key_selected", option);
        editor.commit();
    }

    public long getNotification(){
        return preferences.getLong("notification", 0);
    }

    public void setNotification(long time){
        editor.putLong("notification", time);
        editor.commit();
    }

    public void setBackPress(Boolean value){
        editor.putBoolean("BackPress", value);
        editor.commit();
    }

    public Boolean getScanPrompt(){
        return preferences.getBoolean("scan_prompt", false);
    }

    public void setScanPrompt(Boolean value){
        editor.putBoolean("scan_prompt", value);
        editor.commit();
    }

    public void saveUpdateList(ArrayList<String> value){
        for(int i=0;i<value.size();i++)
        {
            editor.putString("val"+i, value.get(i));
        }
        // The count is written after the elements. For [a, b] the stored keys are val0=a, val1=b
        // and key_update_array=2.
        editor.putInt("key_update_array", value.size());
        editor.commit();
    }

    public void saveVariesList(ArrayList<String> value){
        for(int i=0;i<value.size();i++)
        {
            editor.putString("val_varies"+i, value.get(i));
        }
        editor.putInt("key_varies_array", value.size());
        editor.commit();
    }

    public ArrayList<String> getUpdateList(){
        ArrayList<String> value = new ArrayList<>();

        // A count of 0 or a missing count gives an empty list.
        int size = preferences.getInt("key_update_array", 0);

        for(int i=0;i<size;i++)
        {
            // An element key that is missing despite the count adds null to the list.
            value.add(preferences.getString("val"+i, null));
        }

        return value;
    }

    public ArrayList<String> getVariesList(){
        ArrayList<String> value = new ArrayList<>();

        int size = preferences.getInt("key_varies_array", 0);

        for(int i=0;i<size;i++)
        {
            value.add(preferences.getString("val_varies"+i, null));
        }

        return value;
    }

}
