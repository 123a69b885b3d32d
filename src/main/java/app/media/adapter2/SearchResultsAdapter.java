/*
 * Shows search results as a sectioned grid of media cells under header strings, with
 * SectionedAdapter mapping flat positions to a section and an item. Every item uses view type -1
 * and a SearchMediaViewHolder sized once from the screen width, and bind picks an app icon or a
 * loaded thumbnail by media type and reads the selection state from the hosting activity. A tap
 * toggles selection through the SearchClickListener's activity and updates the tapped cell's
 * overlay in place, while a long press opens the item options for that MediaInfo. Both listener
 * fields are cast to those concrete listener types, and items are looked up in the listener's
 * data, which must match sections.
 */
package app.media.adapter2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;
import com.drasator.sharenow.ShareAllApplication;
import com.evdadex.share.activity.ReceivedFilesActivityNew;
import com.drasator.sharenow.activity.SearchActivityNew;

import app.gallery.sections.FileUtils;
import app.gallery.sections.SectionedAdapter;
import app.media.MediaInfo;
import f.p.a.loader.ImageLoadTask;
import f.p.a.loader.PicassoTask;
import f.p.a.loader.BaseTask;
import app.ui.listeners.SearchClickListener;
import app.ui.listeners.SearchResultListener;

import java.util.List;

public class SearchResultsAdapter extends SectionedAdapter<RecyclerView.ViewHolder> {
    public List<String> headers;
    public List<List<MediaInfo>> sections;
    public Context mContext;
    public int gridItemSize;
    public PackageManager packageManager;
    public interface OnItemClickListener {
    }
    public OnItemClickListener onItemClickListener;
    public interface OnItemLongClickListener {
    }
    public OnItemLongClickListener onItemLongClickListener;

    /**
     * Keeps the passed lists by reference, so later changes the caller makes to them show up on
     * the next bind.
     */
    public SearchResultsAdapter(Context context, List<String> headers, List<List<MediaInfo>> sections) {
        this.headers = headers;
        this.sections = sections;
        this.mContext = context;
        this.packageManager = context.getPackageManager();
        int horizontalSpacing = 2 * context.getResources().getDimensionPixelSize(R.dimen.fm_grid_horizontalspace);
        int paddingBreadth = 2 * context.getResources().getDimensionPixelSize(R.dimen.fm_grid_padding);
        // Three columns share the width left after padding and spacing on both sides; for example
        // width 720 px, padding 16 px and spacing 8 px give (720 - 32 - 16) / 3 = 224 px.
        this.gridItemSize = (ShareAllApplication.width - paddingBreadth - horizontalSpacing) / 3;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int sectionIndex, int relativePosition, int absolutePosition) {
        List<MediaInfo> section = this.sections.get(sectionIndex);
        MediaInfo mediaInfo = section.get(relativePosition);
        ((SearchMediaViewHolder) viewHolder).bind(mediaInfo, relativePosition, absolutePosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case -2:
                View grid_header = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_grid_header, parent, false);
                return new HeaderViewHolder(grid_header);
            case -1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_grid_item, parent, false);
                return new SearchMediaViewHolder(view);
            default:
                View grid_defaut = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_grid_header, parent, false);
                return new HeaderViewHolder(grid_defaut);
        }

    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder recyclerViewHolder, int sectionIndex) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) recyclerViewHolder;
        int sectionPos = sectionIndex;
        int headerSize = this.headers.size();
        if (sectionIndex == headerSize) {
            sectionPos--;
        }
        if (sectionPos > -1 && headerSize > 0 && sectionPos < this.headers.size()) {
            HeaderViewHolder.getTitle(headerViewHolder).setText(this.headers.get(sectionPos));
        }

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof SearchMediaViewHolder) {
            ((SearchMediaViewHolder) holder).container.clearAnimation();
        }
    }

    @Override
    public int getSectionCount() {
        return this.sections.size();
    }

    @Override
    public int getItemCountInSection(int section) {
        return this.sections.get(section).size();
    }

    @Override
    public int getItemViewTypeForItem(int section, int relativePosition, int absolutePosition) {
        return -1;
    }

    public class SearchMediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public CardView container;
        public ImageView image;
        public TextView textView;
        public FrameLayout selectionOverlay;

        public SearchMediaViewHolder(View itemView) {
            super(itemView);
            this.container = (CardView) itemView.findViewById(R.id.container);
            this.image = (ImageView) itemView.findViewById(R.id.img_category);
            this.textView = (TextView) itemView.findViewById(R.id.txt_medianame);
            this.selectionOverlay = (FrameLayout) itemView.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // Heights are set only here; no branch of bind changes them in this adapter.
            this.image.getLayoutParams().height = gridItemSize;
            this.selectionOverlay.getLayoutParams().height = gridItemSize;
        }

        public void bind(MediaInfo mediaInfo, int relativePosition, int absolutePosition) {
            int mtype = mediaInfo.mediaType;
            // Type 4 gets 40 px of padding around its icon, and the other branches reset the
            // padding to 0 because a recycled cell may still carry it.
            if (mtype == 4) {
                this.image.setPadding(40, 40, 40, 40);
                if (mediaInfo.applicationInfo != null) {
                    if (packageManager == null) {
                        packageManager = mContext.getPackageManager();
                    }
                    image.setImageDrawable(packageManager.getApplicationIcon(mediaInfo.applicationInfo));
                } else {
                    try {
                        // Reads the package from the file at path; getPackageArchiveInfo returns
                        // null for a file it cannot parse, and the exception that follows lands in
                        // the catch that clears the image. Setting sourceDir and publicSourceDir
                        // to the path lets the icon come from that file.
                        PackageInfo pkgInfo = mContext.getPackageManager().getPackageArchiveInfo(mediaInfo.path, PackageManager.GET_PERMISSIONS);
                        String sourcePath = mediaInfo.path;
                        pkgInfo.applicationInfo.sourceDir = sourcePath;
                        pkgInfo.applicationInfo.publicSourceDir = sourcePath;
                        Drawable appIcon = mContext.getPackageManager().getApplicationIcon(pkgInfo.applicationInfo);
                        image.setImageDrawable(appIcon);
                    } catch (Exception e) {
                        image.setImageBitmap(null);
                    }
                }
            } else if (mtype == 2) {
                image.setPadding(0, 0, 0, 0);
                // The cast needs mContext to be an Activity, otherwise it throws; the target size
                // is one third of the screen width.
                new ImageLoadTask((Activity) mContext, image, false, (ShareAllApplication.width / 3), absolutePosition)
                        .executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR, mediaInfo.path);
            } else {
                image.setPadding(0, 0, 0, 0);
                new PicassoTask(mContext, image, (ShareAllApplication.width / 3), FileUtils.getFallbackIcon(mediaInfo.mediaType))
                        .executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR, mediaInfo.path);
            }
            // Types 1 and 2 hide the title and clear it, so a recycled cell shows none.
            if (mediaInfo.mediaType == 2 || mediaInfo.mediaType == 1) {
                this.textView.setVisibility(View.GONE);
                this.textView.setText("");
            } else {
                this.textView.setVisibility(View.VISIBLE);
                this.textView.setText(mediaInfo.title);
            }

            // The overlay state comes from whichever activity hosts the adapter, and any other
            // context always hides it.
            if (mContext instanceof ReceivedFilesActivityNew && (((ReceivedFilesActivityNew) mContext).isPathSelected(mediaInfo.path))) {
                this.selectionOverlay.setVisibility(View.VISIBLE);
            } else if (mContext instanceof SearchActivityNew && (((SearchActivityNew) mContext).isPathSelected(mediaInfo.path))) {
                selectionOverlay.setVisibility(View.VISIBLE);
            } else {
                this.selectionOverlay.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View v) {
            if (SearchResultsAdapter.this.onItemClickListener != null) {
                // The flat adapter position becomes {section, item}, which indexes the listener's
                // data rather than sections.
                int[] positions = getSectionAndItem(getAdapterPosition());
                getAdapterPosition();
                long itemId = getItemId();
                SearchClickListener listener = (SearchClickListener) SearchResultsAdapter.this.onItemClickListener;
                MediaInfo mediaInfo = (MediaInfo) ((List) listener.data.get(positions[0])).get(positions[1]);
                // The overlay is then set from isPathSelected after the toggle, so it follows the
                // activity's own state, and the cell is updated without being rebound.
                listener.searchCallback.activity.toggleSelectionByPath(mediaInfo.path, mediaInfo);
                // Reflect the new selection state on the tapped item
                View overlay = itemView.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
                if (listener.searchCallback.activity.isPathSelected(mediaInfo.path)) {
                    overlay.setVisibility(View.VISIBLE);
                } else {
                    overlay.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // A long press opens the options for the item instead of changing selection, and true
            // is returned even when no listener is set.
            if (SearchResultsAdapter.this.onItemLongClickListener != null) {
                int[] positions = getSectionAndItem(getAdapterPosition());
                getAdapterPosition();
                long itemId = getItemId();
                SearchResultListener listener = (SearchResultListener) SearchResultsAdapter.this.onItemLongClickListener;
                MediaInfo mediaInfo = (MediaInfo) ((List) listener.data.get(positions[0])).get(positions[1]);
                SearchActivityNew.openItemOptions(listener.searchCallback.activity, mediaInfo);
            }
            return true; //Consume the click
        }
    }

    /**
     * Holds the title view that onBindHeader fills.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.header);
        }

        public static TextView getTitle(HeaderViewHolder holder) {
            return holder.title;
        }
    }
}
