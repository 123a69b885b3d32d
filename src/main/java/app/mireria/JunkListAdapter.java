/*
 * Feeds a list of JunkGroup objects to an ExpandableListView: each group is a two-line row and
 * each of its children is a checkable single-text row. Counts and items are read from the groups
 * list and each group's children list on every call. Changes to those lists therefore show once
 * the list is told its data changed. Ids are plain positions and are declared unstable, so they
 * shift when groups or children are inserted or removed.
 */
package app.mireria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import app.common.base.data.format.size.BytesFormatter;
import app.mireria.model.JunkFile;
import app.mireria.model.JunkGroup;

import java.util.List;

/**
 * The junk groups with their total size and count; under each, its files with kind, size and a
 * check mark for deleting.
 */
public class JunkListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<JunkGroup> groups;

    public JunkListAdapter(Context context, List<JunkGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).children.size();
    }

    @Override
    public JunkGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public JunkFile getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
        }
        // The second line uses the group's stored size and childCount fields, not values computed
        // from children, so whoever fills a group must keep them in step. For example, childCount
        // 3 shows as the formatted size followed by " (3)".
        JunkGroup group = getGroup(groupPosition);
        ((TextView) view.findViewById(android.R.id.text1)).setText(group.name);
        ((TextView) view.findViewById(android.R.id.text2)).setText(BytesFormatter.formatSize(group.size) + " (" + group.childCount + ")");
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        JunkFile file = getChild(groupPosition, childPosition);
        CheckedTextView text = view.findViewById(android.R.id.text1);
        // kind is a string resource id resolved here with getString. Name and kind-plus-size share
        // the one checked text view on two lines.
        text.setText(file.name + "\n" + context.getString(file.kind) + " - " + BytesFormatter.formatSize(file.size));
        // The check mark is set from the model on every bind because a recycled row keeps the
        // previous child's state. Toggling it must change JunkFile.checked, which this adapter
        // never writes.
        text.setChecked(file.checked);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
