/*
 * Shows media items grouped into titled sections in a RecyclerView. SectionedAdapter asks this
 * class for counts, view types and bindings by section and item index. headers and sections are
 * parallel lists, where header i titles section i. Every item is bound through
 * ImageItemViewHolder, which sizes its tile from the grid size computed once in the constructor
 * and loads an app icon, a thumbnail or a cover depending on the item's media type. Taps and long
 * presses go through the item callbacks, which map the row back to a section and item and hand it
 * to the hosting activity to open or select.
 */
package app.media.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.ShareAllApplication;
import com.evdadex.share.activity.ImagePriview;
import com.evdadex.share.activity.ReceivedFilesActivityNew;
import com.evdadex.share.activity.VideoPlayer;

import app.media.ui.FileItemClickCallback;
import app.media.ui.FileItemLongClickCallback;
import app.media.ui.PlayerActivity;
import app.media.ui.SearchActivity;

import app.resources.Dimens;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;

import app.share.util.FileUtils;
import app.share.util.MediaItem;
import app.share.util.SectionedAdapter;

import f.p.a.loader.BaseTask;
import f.p.a.loader.ImageLoadTask;
import f.p.a.loader.PicassoTask;

import java.util.List;

public class GroupedMediaAdapter extends SectionedAdapter<RecyclerView.ViewHolder> {

    /**
     * Parallel to sections, with headers.get(i) titling sections.get(i); bindHeader also copes
     * with a section index one past the last header.
     */
    public List<String> headers;
    public List<List<MediaItem>> sections;
    public ItemClickCallback itemClickCallback;

    /**
     * Carries no methods; onClick casts the stored callback to FileItemClickCallback to reach its
     * data and activity, so only instances of that class work here.
     */
    public interface ItemClickCallback {
    }

    public ItemLongClickCallback itemLongClickCallback;

    /**
     * Also empty; onLongClick casts the stored instance to FileItemLongClickCallback before using
     * it.
     */
    public interface ItemLongClickCallback {
    }

    public List<String> getHeaders() {
        return headers;
    }
    /**
     * Taken from the context in the constructor; bindMedia fetches it again if the field has been
     * set to null.
     */
    public PackageManager packageManager;
    public Context mContext;
    /**
     * Tile height in pixels for grid items: a third of the screen width that is left after padding
     * and spacing.
     */
    public int gridItemSize;
    public int appItemSize;
    /**
     * Used instead of gridItemSize as the tile height for media types 2 and 3.
     */
    public int videoSize;

    public GroupedMediaAdapter(Context context, List<String> headers, List<List<MediaItem>> sections) {
        this.headers = headers;
        this.sections = sections;
        mContext = context;
        packageManager = mContext.getPackageManager();
        int w = ShareAllApplication.width;
        // Both dimensions are doubled before they are subtracted. For example, a 1080 px screen
        // with 8 px padding and 12 px spacing gives (1080 - (16 + 24)) / 3 = 346 px, because
        // integer division drops the fraction.
        int hPadding = mContext.getResources().getDimensionPixelSize(Dimens.fm_grid_horizontalspace) * 2;
        int wPadding = mContext.getResources().getDimensionPixelSize(Dimens.fm_grid_padding) * 2;
        // three columns across the padded width
        w = (w - (wPadding + hPadding)) / 3;
        this.gridItemSize = w;
        // App icon frames are five times the horizontal grid spacing; only AppItemViewHolder uses
        // this size.
        this.appItemSize = mContext.getResources().getDimensionPixelSize(
                Dimens.fm_grid_horizontalspace) * 5;
        this.videoSize = mContext.getResources().getDimensionPixelSize(
                Dimens.video_size);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int sectionIndex, int itemIndex, int absolutePosition) {
        // Items are read from sections here, but clicks read them from the callback's own data
        // list. Both must hold the same items in the same order for a tap to reach the item that
        // was bound.
        MediaItem fileMetadata = sections.get(sectionIndex).get(itemIndex);
        ((ImageItemViewHolder) viewHolder).bindMedia(fileMetadata, itemIndex, absolutePosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown types fall back to a header view, the same as -2; types 1, 2 and 3 map to the
        // media row, the app row and the grid tile layouts.
        switch (viewType) {
            // -2 is the section header type
            case -2: {
                View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.search_grid_header, parent, false);
                return new HeaderViewHolder(v);
            }
            case 1: {
                View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.search_list_item_media, parent, false);
                return new MediaItemViewHolder(v);
            }
            case 2: {
                View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.search_list_item_app, parent, false);
                return new AppItemViewHolder(v);
            }
            case 3: {
                View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.search_grid_item, parent, false);
                return new ImageItemViewHolder(v);
            }
            default: {
                View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.search_grid_header, parent, false);
                return new HeaderViewHolder(v);
            }
        }
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public int getItemCountInSection(int sectionIndex) {
        return sections.get(sectionIndex).size();
    }

    // every item is shown with the grid item layout
    @Override
    public int getItemViewTypeForItem(int section, int position, int relativePosition) {
        return 3;
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, int sectionIndex) {
        HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
        // An index equal to headers.size() is moved back by one, so a section past the last header
        // reuses the last title: with 3 headers, index 3 shows headers.get(2).
        if (sectionIndex == headers.size())
            --sectionIndex;
        // A negative index or an empty header list leaves the title untouched, so a recycled
        // holder keeps its earlier text.
        if (sectionIndex > -1 && headers.size() > 0) {
            if (sectionIndex < headers.size())
                holder.title.setText(headers.get(sectionIndex));
        }
    }

    // Stops any running item animation on grid item cards.
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof ImageItemViewHolder) {
            ImageItemViewHolder viewHolder = (ImageItemViewHolder) holder;
            viewHolder.container.clearAnimation();
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(IdRes.header);
        }
    }

    /**
     * Registers itself for both click and long click on the whole item view, so each subclass gets
     * the open and select handling.
     */
    public class BaseItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        public BaseItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            System.out.println("RViewHolderBase.onClick");
            if (itemClickCallback != null) {
                // getSectionPosition turns the flat adapter position into {section, item}, and the
                // item is then read from the callback's data.
                int[] pos = getSectionPosition(getAdapterPosition());
                // Throws ClassCastException unless the callback set on the adapter is a
                // FileItemClickCallback.
                FileItemClickCallback ctx = (FileItemClickCallback) itemClickCallback;
                MediaItem item = (MediaItem) ((List) ctx.data.get(pos[0])).get(pos[1]);
                System.out.println("ReceivedFilesActivityNew.onItemClick " + item.mediaMimeType);
                // While the host activity has an action mode open, a tap toggles the item's
                // selection instead of opening it.
                if (ctx.callback.activity.actionMode != null) {
                    ctx.callback.activity.updateSelection(item, itemView);
                } else {
                    // For type 4, mediaData is treated as a package name. An installed package is
                    // launched; otherwise the item goes through the same mime-type checks used for
                    // every other type.
                    if (item.mediaType == 4) {
                        if (ctx.callback.activity.isPackageInstalled(item.mediaData)) {
                            ctx.callback.activity.launchPackage(item.mediaData);
                        } else if (item.mediaMimeType.startsWith("image")) {
                            Intent intent = new Intent(ctx.callback.activity, ImagePriview.class);
                            intent.putExtra("fileuri", item.mediaPath);
                            ctx.callback.activity.startActivity(intent);
                        } else if (item.mediaMimeType.startsWith("video")) {
                            ctx.callback.activity.startActivity(new Intent(ctx.callback.activity,
                                    VideoPlayer.class)
                                    .putExtra("boolean_videogallery", true)
                                    .putExtra("timedate", item.getDateModified())
                                    .putExtra("video", item.mediaPath));
                        } else if (item.mediaMimeType.startsWith("audio/mpeg")) {
                            // Only audio/mpeg goes to the built-in player; other audio types fall
                            // to openWithMimeType in the last branch.
                            PlayerActivity.startPlayer(ctx.callback.activity, item.mediaPath);
                        } else {
                            FileUtils.openWithMimeType(ctx.callback.activity,
                                    item.mediaPath,
                                    item.mediaMimeType);
                        }
                    } else if (item.mediaMimeType.startsWith("image")) {
                        Intent intent = new Intent(ctx.callback.activity, ImagePriview.class);
                        intent.putExtra("fileuri", item.mediaPath);
                        ctx.callback.activity.startActivity(intent);
                    } else if (item.mediaMimeType.startsWith("video")) {
                        ctx.callback.activity.startActivity(new Intent(ctx.callback.activity,
                                VideoPlayer.class)
                                .putExtra("boolean_videogallery", true)
                                .putExtra("timedate", item.getDateModified())
                                .putExtra("video", item.mediaPath));
                    } else if (item.mediaMimeType.startsWith("audio/mpeg")) {
                        PlayerActivity.startPlayer(ctx.callback.activity, item.mediaPath);
                    } else {
                        FileUtils.openWithMimeType(ctx.callback.activity,
                                item.mediaPath,
                                item.mediaMimeType);
                    }
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // The item is looked up the same way as in onClick and always passed to
            // updateSelection, whether or not an action mode is open.
            if (itemLongClickCallback != null) {
                int[] pos = getSectionPosition(getAdapterPosition());
                FileItemLongClickCallback ctx = (FileItemLongClickCallback) itemLongClickCallback;
                MediaItem item = (MediaItem) ((List) ctx.data.get(pos[0])).get(pos[1]);
                ctx.callback.activity.updateSelection(item, itemView);
            }
            // Returns true even without a callback, so every long press is consumed.
            return true;
        }
    }

    /**
     * Grid tile used for every item, because getItemViewTypeForItem always asks for type 3.
     */
    public class ImageItemViewHolder extends BaseItemViewHolder {
        public ImageView image;
        public TextView textView;
        public FrameLayout checkOverlay;
        public CardView container;

        public ImageItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(IdRes.container);
            image = itemView.findViewById(IdRes.img_category);
            textView = itemView.findViewById(IdRes.txt_medianame);
            checkOverlay = itemView.findViewById(IdRes.checkTextViewFromMediaChooserGridItemRowView);
            // The image and the selection overlay get the same height so the overlay covers the
            // image exactly.
            image.getLayoutParams().height = gridItemSize;
            checkOverlay.getLayoutParams().height = gridItemSize;
        }

        public void bindMedia(MediaItem fileMetadata, int itemIndex, int position) {
            // Reset on every bind because types 2 and 3 switch this same holder to videoSize.
            // Without the reset, a recycled holder would keep that height for other types.
            image.getLayoutParams().height = gridItemSize;
            checkOverlay.getLayoutParams().height = gridItemSize;
            if (fileMetadata.mediaType == 4) {
                if (fileMetadata.applicationInfo != null) {
                    if (packageManager == null)
                        packageManager = mContext.getPackageManager();
                    image.setImageDrawable(packageManager.getApplicationIcon(fileMetadata.applicationInfo));
                } else {
                    try {
                        // Without applicationInfo, mediaData is used as a package name. Pointing
                        // sourceDir and publicSourceDir at mediaPath makes the icon come from that
                        // file. Any failure, such as an unknown package, falls back to the generic
                        // app icon.
                        PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(
                                fileMetadata.mediaData, PackageManager.GET_PERMISSIONS);
                        packageInfo.applicationInfo.sourceDir = fileMetadata.mediaPath;
                        packageInfo.applicationInfo.publicSourceDir = fileMetadata.mediaPath;
                        image.setImageDrawable(mContext.getPackageManager().getApplicationIcon(packageInfo.applicationInfo));
                    } catch (Exception e) {
                        e.printStackTrace();
                        image.setImageResource(DrawableRes.fmanager_ic_cat_app);
                    }

                }
            } else if (fileMetadata.mediaType == 2) {
                image.getLayoutParams().height = videoSize;
                checkOverlay.getLayoutParams().height = videoSize;
                image.setPadding(0, 0, 0, 0);
                // The cast needs the adapter to be built with an Activity context whenever type 2
                // items are shown; the image is loaded from mediaPath at gridItemSize.
                new ImageLoadTask((Activity) mContext, image, false,
                        gridItemSize, position).executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR,
                        fileMetadata.mediaPath);
            } else if (fileMetadata.mediaType == 3) {
                image.getLayoutParams().height = videoSize;
                checkOverlay.getLayoutParams().height = videoSize;
                System.out.println("RViewHolder.bindView " + fileMetadata.mediaCoverPath);
                image.setPadding(0, 0, 0, 0);
                // Type 3 loads mediaCoverPath rather than mediaPath, sized to videoSize, with the
                // type's category icon also passed to the task.
                new PicassoTask(mContext, image, videoSize,
                        FileUtils.getCategoryIcon(fileMetadata.mediaType)).executeOnExecutor(
                        BaseTask.THREAD_POOL_EXECUTOR, fileMetadata.mediaCoverPath);
            } else {
                System.out.println("RViewHolder.bindView " + fileMetadata.mediaType);
                image.setPadding(0, 0, 0, 0);
                // Other types load mediaPath at a third of the screen width, the same measure that
                // gridItemSize is taken from.
                new PicassoTask(mContext, image, ShareAllApplication.width / 3,
                        FileUtils.getCategoryIcon(fileMetadata.mediaType)).executeOnExecutor(
                        BaseTask.THREAD_POOL_EXECUTOR, fileMetadata.mediaPath);
            }
            // Titles are hidden for types 1 and 2 and shown for all others; the text is cleared as
            // well so a hidden view holds no stale title.
            if (fileMetadata.mediaType != 2 && fileMetadata.mediaType != 1) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(fileMetadata.mediaTitle);
            } else {
                textView.setVisibility(View.GONE);
                textView.setText("");
            }
            // The overlay shows when the hosting activity reports the path as selected.
            // ReceivedFilesActivityNew is checked first, then SearchActivity, and any other
            // context hides the overlay.
            if (mContext instanceof ReceivedFilesActivityNew
                    && ((ReceivedFilesActivityNew) (mContext)).isPathSelected(fileMetadata.mediaPath))
                checkOverlay.setVisibility(View.VISIBLE);
            else if (mContext instanceof SearchActivity
                    && ((SearchActivity) (mContext)).isSelectedPath(fileMetadata.mediaPath))
                checkOverlay.setVisibility(View.VISIBLE);
            else checkOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for view type 1; it only looks up its views and has no binding of its own.
     */
    public class MediaItemViewHolder extends BaseItemViewHolder {

        public ImageView image;
        public TextView textView, txt_mediasize, lengthText;
        public FrameLayout checkOverlay, image_frame;

        public MediaItemViewHolder(View v) {
            super(v);
            CardView container = v.findViewById(IdRes.container);
            image = v.findViewById(IdRes.img_category);
            textView = v.findViewById(IdRes.txt_medianame);
            checkOverlay = v.findViewById(IdRes.checkTextViewFromMediaChooserGridItemRowView);
            image_frame = v.findViewById(IdRes.image_frame);
            txt_mediasize = v.findViewById(IdRes.txt_mediasize);
            lengthText = v.findViewById(IdRes.txt_media_length);
        }
    }

    public class AppItemViewHolder extends BaseItemViewHolder {

        public FrameLayout image_frame;
        public ImageView image;
        public TextView textView, app_action, txt_mediasize;
        public FrameLayout checkOverlay;

        public AppItemViewHolder(View v) {
            super(v);
            CardView container = v.findViewById(IdRes.container);
            image = v.findViewById(IdRes.img_category);
            textView = v.findViewById(IdRes.txt_medianame);
            checkOverlay = v.findViewById(IdRes.checkTextViewFromMediaChooserGridItemRowView);
            image_frame = v.findViewById(IdRes.image_frame);
            txt_mediasize = v.findViewById(IdRes.txt_mediasize);
            app_action = v.findViewById(IdRes.app_action);
            // The icon frame width and the icon and overlay heights are all set to appItemSize,
            // which gives app rows a fixed icon area.
            image_frame.getLayoutParams().width = appItemSize;
            image.getLayoutParams().height = appItemSize;
            checkOverlay.getLayoutParams().height = appItemSize;
        }
    }
}
