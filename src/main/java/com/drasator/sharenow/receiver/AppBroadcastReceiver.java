/*
 * Removes a package's name from the update list that AppPreferences stores, whenever a package
 * broadcast reports that package as replaced or removed. The name is the part after the first ":"
 * of the intent's data string, so "package:a.b" gives "a.b". A broadcast with EXTRA_REPLACING set
 * to true is handled first. Otherwise the action must be PACKAGE_REMOVED. Any other broadcast
 * leaves the list untouched.
 */
package com.drasator.sharenow.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.softwareupdate.ui.AppPreferences;

import java.util.ArrayList;

public class AppBroadcastReceiver extends BroadcastReceiver {
    /**
     * These fields are reassigned on every broadcast, so no state carries over between calls.
     */
    public AppPreferences preference;
    public ArrayList<String> packageList;
    public String packageName;


    public AppBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String dataString = intent.getDataString().toString();
        String[] dataParts = dataString.split(":");
        System.out.println("here is my intent data ding  " + intent.getExtras());
        preference = new AppPreferences(context);
        packageList = preference.getUpdateList();
        packageName = dataParts[1];

        Bundle bundle=intent.getExtras();
        int index=0;
        // containsKey guards the lookup, and getBoolean must also return true, so an extra set to
        // false falls through to the removal check below.
        if(bundle.containsKey(Intent.EXTRA_REPLACING) && bundle.getBoolean(Intent.EXTRA_REPLACING))
        {
            System.out.println("BootReceiver.onReceive "+packageName);
            // package was updated: drop it from the saved update list
            System.out.println("11298 checking size "+packageList.size());
            index=0;
            // The scan stops at the first equal entry. remove(Object) drops only the first
            // occurrence, so any duplicate later in the list stays.
            while(index<packageList.size())
                {
                if(packageList.get(index).equals(packageName)) {
                    packageList.remove(packageName);
                    System.out.println("DownLoadAppDetails.onActivityResult 0");
                    break;
                }
                else
                {
                    System.out.println("DownLoadAppDetails.onActivityResult 1");
                }
                index++;
            }
            System.out.println("11298 checking size again "+packageList.size());
            // The list is saved even when no entry matched, which rewrites it unchanged.
            preference.saveUpdateList(packageList);
        }
        else if (action.equals("android.intent.action.PACKAGE_REMOVED")) {

            // package was uninstalled: drop it from the saved update list

            System.out.println("11298 checking size "+packageList.size());
            // This is the same single-removal scan as in the update branch, applied to uninstalled
            // packages.
            index=0;
            while(index<packageList.size())
            {
                if(packageList.get(index).equals(packageName)) {
                    packageList.remove(packageName);
                    System.out.println("DownLoadAppDetails.onActivityResult 0");
                    break;
                }
                else
                {
                    System.out.println("DownLoadAppDetails.onActivityResult 1");
                }
                index++;
            }
            System.out.println("11298 checking size again "+packageList.size());
            preference.saveUpdateList(packageList);


        }

    }
}
