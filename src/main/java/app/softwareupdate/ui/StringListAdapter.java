/*
 * Shows a list of strings, one inflated expandablelistview row per entry, with the row's text set
 * from the list.
 */
package app.softwareupdate.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasator.sharenow.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {

    public List<String> list;
    public LayoutInflater inflater;

    public StringListAdapter(Context c, List<String> l)
    {
        // Keeps the caller's list object itself, so later edits to it appear after
        // notifyDataSetChanged.
        list = l;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int pos) {

        // Returns the position itself, not the string stored there.
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        // A null root means the layout's root LayoutParams are not applied until the ListView adds
        // the row.
        View row = inflater.inflate(R.layout.expandablelistview, null);
        TextView textView = row.findViewById(R.id.ExpandableListView);
        textView.setText(list.get(pos));
        return row;
    }
}
