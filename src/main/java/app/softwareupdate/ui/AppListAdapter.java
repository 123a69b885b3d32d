/*
 * Backs a ListView of apps, mixing app rows with ad rows. The constructor and replaceItems copy
 * the given list into displayList and splice an ad AppInfo in at the ad positions. getItemViewType
 * recomputes the same positions, so getView returns adManager's view there and a bound app row
 * everywhere else. Static accessors let other classes read the adapter's fields and set
 * filteredList.
 */
package app.softwareupdate.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasator.sharenow.R;

import app.engine.AdManager;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseAdapter implements Filterable {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Compared with "Update Found" and "_key_notification" in getView to choose the update button
     * text.
     */
    public String type;
    /**
     * Copy of the constructor's list with no ad items; replaceItems leaves it as it is.
     */
    public List<AppInfo> originalList;
    /**
     * The rows actually shown: app items with ad items spliced in. Positions given to getView,
     * getItem and the row listeners therefore count ad rows too.
     */
    public List<AppInfo> displayList;
    /**
     * Changed only through setFilteredList; nothing in this class reads it.
     */
    public ArrayList<AppInfo> filteredList;
    public AdManager adManager;
    /**
     * Keeps a row's child views on the row's tag, so a recycled app row skips findViewById.
     */
    private class ViewHolder {

        public TextView appName;
        public TextView apkSize;
        public TextView installDate;
        public LinearLayout layout;
        public ImageView imageView;
        public Button updateButton;
    }

    public AppListAdapter(Context c, List<AppInfo> l, String p,FirebaseAnalytics fb) {

        context = c;
        // The copy lets ad insertion leave the caller's list untouched.
        displayList=new ArrayList<AppInfo>(l);
        originalList = new ArrayList<>(l);
        type = p;
        adManager = AdManager.getInstance();
 // ad rows go at position 5 and at every multiple of 10 above 10
 for(int i=0;i<displayList.size();i++)
 {
     if(i==0)
     {
         continue;
     }
     // displayList.size() grows with each insert, so the loop reaches every index of the final
     // list. With 20 apps, the ad at 5 makes 21 items, then i=20 also gets an ad, giving 22 rows
     // with ads at 5 and 20. With 5 apps or fewer, no ad is added.
     if(i==5||(i%10==0 && i>10))
     {
         // Inserting at i moves the app that was at i to i+1, so no app is dropped.
         displayList.add(i,createAdItem());
     }
 }

    }

    @Override
    public int getCount() {

        return displayList.size();
    }

    @Override
    public Object getItem(int pos) {
        return displayList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Must match the insertion rule in the constructor and replaceItems: 0 marks an ad slot, 1
        // an app row, and position 0 is never an ad.
        if(position!=0&&(position==5||(position%10==0 && position>10)))
            return 0;
        else
            return 1;
    }

    @Override
    public int getViewTypeCount() {
        // With two types, ListView keeps ad and app views in separate recycle pools. The
        // convertView it passes for an app row is then an app row carrying a ViewHolder tag.
        return 2;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(pos);
        ViewHolder holder;
        if (viewType==1) {
            System.out.println("checking viewType List");
            if (convertView == null) {

                holder = new ViewHolder();
                inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.updatedownloadedapplistview, parent, false);
                holder.imageView = convertView.findViewById(R.id.iconList);
                holder.appName = convertView.findViewById(R.id.listViewAppDisplay);
                TextView headID = convertView.findViewById(R.id.listViewClickUpdate);
                holder.apkSize = convertView.findViewById(R.id.listViewApkSize);
                holder.installDate = (TextView) convertView.findViewById(R.id.listViewInstallationDate);
                holder.updateButton = (Button) convertView.findViewById(R.id.listViewClickUpdate);
                holder.layout = convertView.findViewById(R.id.holeLayoutClick);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.imageView.setImageDrawable(displayList.get(pos).image);
            holder.appName.setText(displayList.get(pos).appName);
            holder.apkSize.setText(String.valueOf(displayList.get(pos).sizeText));
            holder.installDate.setText(displayList.get(pos).installDate);

            // Only these two type values change the button text; for any other value the text
            // comes from the layout.
            if (type.equalsIgnoreCase("Update Found")) {
                System.out.println("here is button text change " + type);
                holder.updateButton.setText(context.getResources().getString(R.string.update_now));
            } else if (type.equalsIgnoreCase("_key_notification")) {
                System.out.println("here is button text change " + type);
                holder.updateButton.setText(context.getResources().getString(R.string.update_now));
            }

            // Listeners are rebuilt on every bind with the current display position, which counts
            // ad rows.
            holder.updateButton.setOnClickListener(new AppItemUpdateClickListener(this, pos));
            holder.layout.setOnClickListener(new AppItemLaunchClickListener(this, pos));
        }
       else
       {
           System.out.println("checking viewType ADS");
           // Ad rows ignore convertView. context must be an Activity, or this cast throws
           // ClassCastException.
           return adManager.getAdView((Activity) context);

       }

        return convertView;
    }

    public void replaceItems(List<AppInfo> list){
       // Rebuilds from the new list with the same ad rule as the constructor; originalList is not
       // updated.
       displayList = new ArrayList<>(list);
       for(int i=0;i<displayList.size();i++)
       {
           if(i==0)
           {
               continue;
           }
           if(i==5||(i%10==0 && i>10))
           {
               displayList.add(i,createAdItem());
           }
       }

        // Makes the ListView query getCount and getView again against the new displayList.
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new AppNameFilter(this);
    }
    /**
     * Builds the AppInfo that fills an ad slot in displayList. getView returns the ad view for
     * that position and does not read these fields.
     */
    public AppInfo createAdItem()
    {

        AppInfo ads = new AppInfo();
        ads.appName = "demo";
        ads.installDate = "demo";
        ads.sizeText = "demo";
        ads.packageName = "demo";
        ads.image = context.getResources().getDrawable(R.drawable.app_icon100);

        ads.sizeBytes = 1;
        return ads;
    }

    public static boolean isNetworkConnected(AppListAdapter adapter) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) adapter.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // Returns false when there is no active network, because getActiveNetworkInfo then returns
        // null.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /* Accessors the click listeners and the filter use. */

    public static String getType(AppListAdapter adapter) { return adapter.type; }

    public static Context getContext(AppListAdapter adapter) { return adapter.context; }

    public static AdManager getAdManager(AppListAdapter adapter) { return adapter.adManager; }

    public static List<AppInfo> getDisplayList(AppListAdapter adapter) { return adapter.displayList; }

    public static List<AppInfo> getOriginalList(AppListAdapter adapter) { return adapter.originalList; }

    public static ArrayList<AppInfo> getFilteredList(AppListAdapter adapter) { return adapter.filteredList; }

    public static void setFilteredList(AppListAdapter adapter, ArrayList<AppInfo> list) { adapter.filteredList = list; }
}
