package app.file.list;

import android.util.SparseArray;
import android.view.View;

/**
 * Keeps the views of one file row, looked up once by id.
 */
public class FileItemViewHolder {

    public final View row;
    public final SparseArray<View> views = new SparseArray<>();

    public FileItemViewHolder(View row) {
        this.row = row;
    }

    public View findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = row.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
