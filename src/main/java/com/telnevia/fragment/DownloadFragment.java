/*
 * Lists downloaded files in a RecyclerView and acts on them: MediaPresenter loads the files for
 * the chosen filter and hands them back through showMediaList, and MediaAdapter draws the rows and
 * routes their taps. A long press goes to ItemClickListener, and while selectionMode is set plain
 * taps go there too; toggleSelection flips a row's flag and keeps the action bar's count current.
 * Selection lives only in each MediaData's selected flag, so getSelected rescans adapter.items
 * each time. Menu actions end with finishSelection, whose actionMode.finish runs
 * onDestroyActionMode to clear every flag before the list is loaded again.
 */
package com.telnevia.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.drasator.sharenow.R;
import com.squareup.picasso.Picasso;
import com.telnevia.activity.EditImageActivity;
import com.telnevia.activity.FileInformationActivity;
import com.telnevia.whatsappstatus.helper.MediaData;

import app.download.ui.FilterDialogListener;
import app.download.ui.ItemClickListener;
import app.filetype.FileItemMarker;
import app.filetype.FileItemSelectable;
import app.filetype.FileType;
import app.gallery.sections.FileUtils;
import app.media.presenter.MediaPresenter;
import app.prefs.AppPrefs;
import app.ui.RecyclerHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The download manager: the files in the download folder, filtered by kind ("sort" button), with
 * a long press starting a selection to share, show details of, rename or delete (after a
 * confirmation). A tap opens a file (images in the image editor).
 */
public class DownloadFragment extends Fragment implements FileItemMarker, ActionMode.Callback {

    /** Names and kinds of the filters, by the position FilterDialogListener stores. */
    public static final String[] FILTER_NAMES = {"All Downloads", "Images", "Videos", "Apks", "Voice", "Documents"};
    /**
     * Kept index for index with FILTER_NAMES, six entries each; the null at 0 means no kind
     * filter, which reload treats as listing everything.
     */
    private static final FileType[] FILTER_TYPES = {null, FileType.TYPE_IMAGE, FileType.TYPE_VIDEO,
            FileType.TYPE_APK, FileType.TYPE_VOICE, FileType.TYPE_DOCS};

    /** Set when a row was last tapped for selection. */
    public static boolean itemClicked;
    /** True while a delete waits for its confirmation. */
    public static boolean deletePending;

    public FileItemSelectable presenter;
    public AppPrefs preferences;
    /**
     * The selection bar while one is open; onDestroyActionMode sets it back to null, and
     * toggleSelection only updates it when it is set.
     */
    public ActionMode actionMode;

    public TextView mFilterText;
    public RecyclerView recyclerView;
    public TextView emptyView;

    private MediaAdapter adapter;
    /**
     * Index into both FILTER_NAMES and FILTER_TYPES; checked against their range only in
     * onCreateView.
     */
    private int sortPosition;
    /**
     * Read by each row's tap handler: when set, a tap goes to selection; when clear, it opens the
     * file.
     */
    private boolean selectionMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        // Fills mFilterText, recyclerView and emptyView through DownloadFragment_ViewBinding; they
        // are used below and in reload, so this must run first.
        ButterKnife.bind(this, view);
        preferences = new AppPrefs(getActivity());
        presenter = new MediaPresenter(this);
        sortPosition = preferences.getSortPosition();
        // A stored position outside the arrays, e.g. 9 or -1, falls back to 0 (all downloads) so
        // reload cannot index past FILTER_TYPES.
        if (sortPosition < 0 || sortPosition >= FILTER_NAMES.length) {
            sortPosition = 0;
        }
        adapter = new MediaAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lists again on every resume, so files added, renamed or deleted while another screen was
        // in front appear.
        reload();
    }

    /** Lists the folder again with the saved filter, so new downloads show. */
    public void reload() {
        MediaPresenter mediaPresenter = (MediaPresenter) presenter;
        // Position 0 uses start with the activity; the other filters set the presenter's mContext
        // directly because loadMediaByType only takes the kind. E.g. position 2 loads
        // FileType.TYPE_VIDEO.
        if (FILTER_TYPES[sortPosition] == null) {
            mediaPresenter.start(getActivity());
        } else {
            mediaPresenter.mContext = getActivity();
            mediaPresenter.loadMediaByType(FILTER_TYPES[sortPosition]);
        }
        mFilterText.setText(FILTER_NAMES[sortPosition]);
    }

    /** The files the presenter has found. */
    public void showMediaList(List<MediaData> mediaList) {
        // If called before onCreateView has made the adapter, or after the view is gone, nothing
        // is touched.
        if (adapter == null || getView() == null) {
            return;
        }
        adapter.items = mediaList != null ? mediaList : new ArrayList<MediaData>();
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The filter prompt (the sort button). */
    public void setSort() {
        // The dialog checks the current sortPosition; FilterDialogListener handles the choice with
        // this fragment.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dl_show_downloads)
                .setSingleChoiceItems(FILTER_NAMES, sortPosition, new FilterDialogListener(this))
                .show();
    }

    public static MediaAdapter getAdapter(DownloadFragment fragment) {
        return fragment.adapter;
    }

    public static int getSortPosition(DownloadFragment fragment) {
        return fragment.sortPosition;
    }

    public static void setSortPosition(DownloadFragment fragment, int position) {
        fragment.sortPosition = position;
    }

    public static boolean isSelectionMode(DownloadFragment fragment) {
        return fragment.selectionMode;
    }

    public static void setSelectionMode(DownloadFragment fragment, boolean selectionMode) {
        fragment.selectionMode = selectionMode;
    }

    /** Picks or drops a row; the selection bar shows how many are picked and ends at none. */
    public static void toggleSelection(DownloadFragment fragment, int position) {
        // position must be a valid index into adapter.items, or get throws.
        MediaData data = fragment.adapter.items.get(position);
        data.selected = !data.selected;
        fragment.adapter.notifyItemChanged(position);
        // Counts after the flip, e.g. two picked and one dropped gives 1: the title reads "1" and
        // invalidate reruns onPrepareActionMode, which shows info and rename again.
        int count = fragment.getSelected().size();
        if (fragment.actionMode != null) {
            if (count == 0) {
                // Dropping the last pick ends the bar; onDestroyActionMode then clears
                // selectionMode and actionMode.
                fragment.actionMode.finish();
            } else {
                fragment.actionMode.setTitle(String.valueOf(count));
                fragment.actionMode.invalidate();
            }
        }
    }

    /**
     * Returns a new list, in list order, of the rows whose selected flag is set; empty when none
     * are.
     */
    public List<MediaData> getSelected() {
        List<MediaData> selected = new ArrayList<>();
        for (MediaData data : adapter.items) {
            if (data.selected) {
                selected.add(data);
            }
        }
        return selected;
    }

    /** A tap on a row outside a selection. */
    public void openMedia(MediaData data) {
        // MediaData.type holds a FileType ordinal, so it is compared with TYPE_IMAGE.ordinal()
        // rather than the enum.
        if (data.type == FileType.TYPE_IMAGE.ordinal()) {
            startActivity(EditImageActivity.newIntent(getActivity(), false, data.path, "download_manager"), null);
        } else {
            FileUtils.openFile(getActivity(), data.path, data.mimeType);
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_download_selection, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Info and rename act on selected.get(0) only, so they are shown just when exactly one row
        // is picked.
        boolean single = getSelected().size() == 1;
        menu.findItem(R.id.action_info).setVisible(single);
        menu.findItem(R.id.action_rename).setVisible(single);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        List<MediaData> selected = getSelected();
        if (selected.isEmpty()) {
            return false;
        }
        int id = item.getItemId();
        if (id == R.id.action_share) {
            share(selected);
        } else if (id == R.id.action_info) {
            startActivity(new Intent(getActivity(), FileInformationActivity.class)
                    .putExtra("filepath", selected.get(0).path), null);
        } else if (id == R.id.action_rename) {
            rename(new File(selected.get(0).path));
        } else if (id == R.id.action_delete) {
            confirmDelete(selected);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs however the bar ends, by back or by finish; clearing every flag here keeps the next
        // selection from starting with old picks.
        for (MediaData data : adapter.items) {
            data.selected = false;
        }
        adapter.notifyDataSetChanged();
        selectionMode = false;
        actionMode = null;
    }

    private void share(List<MediaData> selected) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (MediaData data : selected) {
            uris.add(Uri.fromFile(new File(data.path)));
        }
        Intent share = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        share.setType("*/*");
        if (uris.size() == 1) {
            share.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        startActivity(Intent.createChooser(share, getString(R.string.dl_share)), null);
    }

    private void rename(final File file) {
        final EditText input = new EditText(getActivity());
        input.setSingleLine(true);
        input.setText(file.getName());
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dl_rename)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String name = input.getText().toString().trim();
                    // A name that trims to empty skips renameFile and shows the failure message
                    // with an empty name; otherwise the file keeps its folder and only the name
                    // changes.
                    if (!name.isEmpty() && FileUtils.renameFile(getActivity(), file, new File(file.getParentFile(), name))) {
                        Toast.makeText(getActivity(), R.string.file_renamed, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.file_could_not_be_renamed_to_s, name), Toast.LENGTH_SHORT).show();
                    }
                    // Either outcome ends the selection and lists the folder again, so the new
                    // name shows; Cancel leaves the selection open.
                    finishSelection();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void confirmDelete(final List<MediaData> selected) {
        // Raised before the dialog shows; the dismiss listener lowers it whether the user deletes,
        // cancels or backs out, since the buttons also dismiss the dialog.
        deletePending = true;
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.dl_delete_selected, selected.size()))
                .setPositiveButton(R.string.dl_delete, (dialog, which) -> {
                    List<File> files = new ArrayList<>();
                    for (MediaData data : selected) {
                        files.add(new File(data.path));
                    }
                    // Deletes the paths captured when the dialog opened, then ends the selection
                    // and reloads.
                    FileUtils.deleteFiles(getActivity(), files, null);
                    finishSelection();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> deletePending = false)
                .show();
    }

    /** Ends the selection and lists the folder again. */
    private void finishSelection() {
        if (actionMode != null) {
            // finish runs onDestroyActionMode, which clears the flags before reload refills the
            // list.
            actionMode.finish();
        }
        reload();
    }

    /**
     * Rows of the downloaded files: a picture for images, the name and the date. A tap opens the
     * file, or picks it during a selection; a long press starts a selection.
     */
    public static class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.Holder> {

        public List<MediaData> items = new ArrayList<>();
        final DownloadFragment fragment;
        /**
         * One ItemClickListener handles both long presses and taps during a selection.
         */
        final RecyclerHelper.OnItemClickListener selectListener;

        MediaAdapter(DownloadFragment fragment) {
            this.fragment = fragment;
            this.selectListener = new ItemClickListener(fragment);
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_media, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            MediaData data = items.get(position);
            holder.name.setText(data.Name);
            // data.date must hold the digits of a long; FileUtils.formatDate gets the parsed
            // number, and any other text throws NumberFormatException.
            holder.date.setText(FileUtils.formatDate(Long.parseLong(data.date)));
            // Both the activated state and the check mark are set on every bind, so a recycled row
            // never keeps another file's selection look.
            holder.itemView.setActivated(data.selected);
            holder.check.setVisibility(data.selected ? View.VISIBLE : View.GONE);
            if (data.type == FileType.TYPE_IMAGE.ordinal()) {
                Picasso.get().load(new File(data.path)).fit().centerCrop().into(holder.thumb);
            } else {
                holder.thumb.setImageResource(R.drawable.ic_download_file);
            }
            holder.itemView.setOnClickListener(v -> {
                // Position read at click time, not the bound one, since rows can move after
                // binding.
                int at = holder.getAdapterPosition();
                if (isSelectionMode(fragment)) {
                    selectListener.onItemClick(v, at);
                } else {
                    fragment.openMedia(items.get(at));
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                selectListener.onItemClick(v, holder.getAdapterPosition());
                // Returning true consumes the long press, so no tap follows it.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ImageView thumb;
            final ImageView check;
            final TextView name;
            final TextView date;

            Holder(View view) {
                super(view);
                thumb = view.findViewById(R.id.media_thumb);
                check = view.findViewById(R.id.media_check);
                name = view.findViewById(R.id.media_name);
                date = view.findViewById(R.id.media_date);
            }
        }
    }
}
