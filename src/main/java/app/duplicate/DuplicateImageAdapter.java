/*
 * Backs the duplicate-photo screen as a sectioned list: each DuplicateGroup is one section, and
 * its header, footer and photo cells are bound here. It also keeps the running totals that
 * listeners change and the activity's updateSummary shows. What counts as selected depends on
 * autoSelect: in auto mode a photo is selected unless skipped, in manual mode only if kept.
 * setAutoSelect picks the photo to keep in each group and recounts. removeSection and
 * deleteSelected delete the selected files and drop groups.
 */
package app.duplicate;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.drasator.sharenow.R;

import com.drasator.sharenow.imagefinder.DuplicateImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.base.data.format.size.BytesFormatter;

import app.duplicate.DuplicateImageFindTask.ImageItem;
import app.duplicate.DuplicateImageFindTask.DuplicateGroup;

public class DuplicateImageAdapter extends SectionedRecyclerViewAdapter<SectionHeaderViewHolder, PhotoViewHolder, TextViewHolder> {

    /**
     * Total photos over all groups, counted only when auto mode is switched on.
     */
    public int totalCount;
    /**
     * Recomputed by setAutoSelect in auto mode. Otherwise PhotoCheckListener changes it one step
     * at a time, and group removals subtract from it.
     */
    public int selectedCount;
    public long selectedSize;
    public int size;
    /**
     * When true, selected means !skipped; when false, selected means kept. The selection tests
     * below read this flag first.
     */
    public boolean autoSelect = true;
    public Context context = null;
    public List<DuplicateGroup> sections = new ArrayList<>();

    public DuplicateImageAdapter(Context context) {
        this.context = context;
        // Cell edge in pixels: a third of the value ScreenUtil.getScreenWidth returns, minus 10.
        // For example, 1080 gives 350, which is passed to ThumbnailLoadTask.
        this.size = (ScreenUtil.getScreenWidth(this.context) / 3) - 10;
    }

    @Override
    public boolean hasFooterInSection(int i) {
        // Returns false for every section index.
        return false;
    }

    @Override
    public int getSectionCount() {
        return this.sections.size();
    }

    @Override
    public int getItemCountForSection(int i) {
        // Each photo in the group becomes one cell.
        return this.sections.get(i).items.size();
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(this.context);
    }

    @Override
    public SectionHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new SectionHeaderViewHolder(getLayoutInflater().inflate(R.layout.duplicate_section_header, parent, false));
    }

    @Override
    public TextViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(getLayoutInflater().inflate(R.layout.duplicate_section_footer, parent, false));
    }

    @Override
    public PhotoViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(getLayoutInflater().inflate(R.layout.duplicate_photo_item, parent, false));
    }

    /**
     * The header shows the group's date and size; close drops the group from the list, delete
     * removes its selected files.
     */
    @Override
    public void onBindSectionHeaderViewHolder(SectionHeaderViewHolder holder, int section) {
        DuplicateGroup group = this.sections.get(section);
        // The photo count is appended in brackets; a group of three photos adds " (3)".
        holder.textView.setText(group.header + " (" + group.items.size() + ")");
        // The close listener keeps the section index from bind time and removes by that index; the
        // delete listener holds the group object itself.
        holder.closeButton.setOnClickListener(new SectionRemoveListener(this, holder.getAdapterPosition(), group, section));
        holder.deleteButton.setOnClickListener(new SectionDeleteClickListener(this, group));
    }

    @Override
    public void onBindSectionFooterViewHolder(TextViewHolder holder, int section) {
        // Footer text is the group's visible size, formatted by BytesFormatter.
        holder.textView.setText(BytesFormatter.formatSize(this.sections.get(section).getVisibleSize()));
    }

    /**
     * A photo cell: thumbnail (a tap opens the group in the gallery), size and the check box
     * that marks it for deleting.
     */
    @Override
    public void onBindItemViewHolder(PhotoViewHolder holder, int section, int position) {
        ImageItem photo = this.sections.get(section).items.get(position);
        // Each bind starts a new thumbnail load on AsyncTask's shared thread pool, so cells load
        // in parallel rather than one after another.
        new ThumbnailLoadTask(holder.imageView, this.size).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{photo.path});
        holder.sizeLabel.setText(BytesFormatter.formatSize(photo.size));
        // Same rule as countSelected: auto mode ticks unskipped photos, manual mode ticks kept
        // ones.
        holder.checkBox.setChecked(this.autoSelect ? !photo.skipped : photo.kept);
        holder.checkBox.setOnClickListener(new PhotoCheckListener(this, section, position));
        // OpenGalleryListener takes the photo position before the section, while
        // PhotoCheckListener above takes the section first.
        holder.imageView.setOnClickListener(new OpenGalleryListener(this, position, section));
    }

    /**
     * Switching mode zeroes the totals, but only auto mode recounts them. In manual mode they
     * restart at zero and grow as PhotoCheckListener ticks photos.
     */
    public void setAutoSelect(boolean z) {
        this.autoSelect = z;
        ImageItem best;
        this.totalCount = 0;
        this.selectedCount = 0;
        this.selectedSize = 0;
        if (this.autoSelect) {
            for (int i = 0; i < this.sections.size(); i++) {
                best = null;
                // Mark the largest photo of each group to be kept
                for (ImageItem photo : this.sections.get(i).items) {
                    // The first photo becomes the running best and is marked skipped.
                    if (best == null) {
                        photo.skipped = true;
                    } else {
                        // Only strictly smaller photos are passed over, and they keep their
                        // current flag. Among equal sizes the later photo wins: sizes 3, 5, 5 end
                        // with only the last 5 skipped and the first two unskipped.
                        if (photo.size < best.size) {
                            continue;
                        }
                        // The previous best loses its keep mark and the new best takes it.
                        best.skipped = false;
                        photo.skipped = true;
                    }
                    best = photo;
                }
                // Second pass sums the sizes of the photos not skipped, which are the ones to
                // delete.
                for (ImageItem photo : this.sections.get(i).items) {
                    if (!photo.skipped) {
                        this.selectedSize += photo.size;
                    }
                }
                this.totalCount += this.sections.get(i).items.size();
            }
            // One photo per group is left out: groups of 3 and 2 give totalCount 5 and
            // selectedCount 3.
            this.selectedCount = this.totalCount - this.sections.size();
            System.out.println("CountSectionAdapter.findBestPictures " + this.totalCount + " " + this.selectedCount + " " + this.selectedSize);
        }
        ((DuplicateImageActivity) this.context).updateSummary();
        this.notifyDataSetChanged();
    }

    /**
     * Deletes one group's selected files, then drops the group and subtracts its figures; the
     * caller has to redraw the list.
     */
    public void removeSection(DuplicateGroup group) {
        try {
            File file;
            // A group not in the list gives -1, so get throws and the catch prints it, leaving
            // files and totals untouched.
            int sectionIndex = this.sections.indexOf(group);
            for (ImageItem photo : this.sections.get(sectionIndex).items) {
                if (this.autoSelect) {
                    if (!photo.skipped) {
                        file = new File(photo.path);
                        if (file.delete()) {
                            // Only files whose delete succeeded are handed to MediaScanClient,
                            // together with the adapter's context.
                            new MediaScanClient(this.context, file);
                        }
                    }
                } else if (photo.kept) {
                    file = new File(photo.path);
                    if (file.delete()) {
                        new MediaScanClient(this.context, file);
                    }
                }
            }
            // The totals shrink by the group's selected figures even if some file deletes failed.
            int groupSelectedCount = countSelected(group);
            long groupSelectedSize = sizeSelected(group);
            // The group is removed by index only after the counts, which read the group object
            // itself.
            this.sections.remove(sectionIndex);
            this.selectedCount -= groupSelectedCount;
            this.selectedSize -= groupSelectedSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the photos selected under the current mode; an empty group gives 0.
     */
    public int countSelected(DuplicateGroup group) {
        int count = 0;
        for (ImageItem photo : group.items) {
            if (this.autoSelect) {
                if (!photo.skipped) {
                    count++;
                }
            } else if (photo.kept) {
                count++;
            }
        }
        return count;
    }

    /** The size of the photos countSelected counts. */
    public long sizeSelected(DuplicateGroup group) {
        long size = 0;
        for (ImageItem photo : group.items) {
            if (this.autoSelect ? !photo.skipped : photo.kept) {
                size += photo.size;
            }
        }
        return size;
    }

    /**
     * Removes every group that has a selected photo, deleting those files; groups with nothing
     * selected stay.
     */
    public void deleteSelected() {
        try {
            // Walking from the last index down keeps the indexes still to be visited valid while
            // removeSection shrinks the list.
            for (int i = this.sections.size() - 1; i >= 0; i--) {
                DuplicateGroup group = this.sections.get(i);
                if (countSelected(group) > 0) {
                    removeSection(group);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
