/*
 * RecyclerView adapter that shows media files and installed apps as a grid of thumbnails with file
 * names. Binding sizes the image and selection overlay from a per-column thumbnail size. It marks
 * the item selected when the hosting MainActivityV2 or SendActivity reports its path as selected.
 * It picks the image source by mediaType: the app icon from PackageManager, a cover path, the file
 * path, or no path. Clicks and long clicks go through the holder to the owner's listener fields.
 */
package app.media.adapter2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;
import com.drasator.sharenow.ShareAllApplication;
import com.drasator.sharenow.activity.MainActivityV2;
import com.drasator.sharenow.activity.SendActivity;

import app.gallery.sections.FileUtils;
import app.media.MediaInfo;
import f.p.a.loader.PicassoTask;
import f.p.a.loader.BaseTask;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter
{
    /**
     * Replaced by the caller's list, kept by reference, when a context is given; otherwise it
     * stays empty and the grid shows nothing.
     */
    public List<MediaInfo> list = new ArrayList();
    public Context mContext;
    public PackageManager packageManager;
    public AdapterView.OnItemClickListener itemClickListener;
    public AdapterView.OnItemLongClickListener itemLongClickListener;
    public int thumbSize;
    /**
     * Pixels taken off thumbSize for app icons, which are drawn smaller than file thumbnails.
     */
    public int thumbInset = 120;
    /**
     * Read only when a holder is created, so changing it later affects only new holders.
     */
    public boolean showName = true;

    public MediaAdapter(Context context, List<MediaInfo> mlist) {
        // With a null context the fields keep their defaults: mContext and packageManager stay
        // null and thumbSize stays 0.
        if (context != null) {
            list = mlist;
            this.mContext = context;
            PackageManager packageManager = context.getPackageManager();
            this.packageManager = packageManager;

            int gridpadding = context.getResources().getDimensionPixelSize(R.dimen.fm_grid_padding);
            int gridhorispace = context.getResources().getDimensionPixelSize(R.dimen.fm_grid_horizontalspace);
            // Three columns after two outer paddings and two gaps. For example, width 1080,
            // padding 12 and space 6 give (1080 - 36) / 3 = 348 px.
            int ImageWidth = ShareAllApplication.width;
            thumbSize = (ImageWidth - (gridpadding * 2 + gridhorispace * (3-1))) / 3;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = StringUtils.inflate(parent, R.layout.fmanager_media_gridrow, parent, false);
        return new MediaViewHolder(view);
    }

    /**
     * Converts dp to px using the horizontal dpi over 160, so 10 dp at 320 xdpi is 20 px; app
     * entries (type 4) get 0. Every call here passes 0 dp, so the overlay ends up the same size as
     * the image.
     */
    public int dpToPxConversion(int dpValue, int mediaType) {
        if (mediaType != 4) {
            return Math.round(((float) this.mContext.getResources().getDisplayMetrics().xdpi) / 160.0f * ((float) dpValue));
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MediaViewHolder viewHolder=((MediaViewHolder)holder);
        final MediaInfo mediaInfo = list.get(position);
        int mediaType = mediaInfo.mediaType;
        // media type 4 is an app entry and gets a smaller, centred icon
        if (mediaType == 4) {
            // With thumbSize 348 and the 120 inset, the icon and overlay become 228 px square.
            viewHolder.img_category.getLayoutParams().height =thumbSize-thumbInset;
            viewHolder.img_category.getLayoutParams().width = thumbSize-thumbInset;
            viewHolder.checkOverlay.getLayoutParams().height = (thumbSize - this.thumbInset) - dpToPxConversion(0, mediaInfo.mediaType);
            viewHolder.checkOverlay.getLayoutParams().width = (thumbSize - this.thumbInset) - dpToPxConversion(0, mediaInfo.mediaType);
        } else {
            // Sizes are set on every bind because holders are reused between app and file entries.
            viewHolder.img_category.getLayoutParams().height = thumbSize;
            viewHolder.img_category.getLayoutParams().width = thumbSize;
            viewHolder.checkOverlay.getLayoutParams().height = thumbSize - dpToPxConversion(0, mediaInfo.mediaType);
            viewHolder.checkOverlay.getLayoutParams().width = thumbSize - dpToPxConversion(0, mediaInfo.mediaType);
        }

        // For any other context, the overlay's visibility is left as the reused holder had it.
        if((mContext instanceof MainActivityV2)) {
            if (((MainActivityV2) mContext).isSelectedPath(list.get(position).path))
                viewHolder.checkOverlay.setVisibility(View.VISIBLE);
            else
                viewHolder.checkOverlay.setVisibility(View.GONE);
        }
        else if((mContext instanceof SendActivity)) {
            if (((SendActivity) mContext).isPathSelected(list.get(position).path))
                viewHolder.checkOverlay.setVisibility(View.VISIBLE);
            else
                viewHolder.checkOverlay.setVisibility(View.GONE);

        }

        if (mediaType == 4) {
            ((FrameLayout.LayoutParams) viewHolder.img_category.getLayoutParams()).gravity = Gravity.CENTER;
            // The cast above needs img_category's layout params to be FrameLayout.LayoutParams. A
            // null applicationInfo gets a transparent image, so a reused holder does not keep an
            // earlier icon.
            ApplicationInfo applicationInfo = mediaInfo.applicationInfo;
            if (applicationInfo != null) {
                viewHolder.img_category.setImageDrawable(packageManager.getApplicationIcon(applicationInfo));
            } else {
                viewHolder.img_category.setImageResource(R.drawable.fm_transparent);
            }
        } else if (mediaType == 3) {
            // Type 3 loads from coverPath and type 1 from path; both give PicassoTask the
            // FileUtils icon for the type.
            PicassoTask loadTask=new PicassoTask(mContext,viewHolder.img_category,thumbSize, FileUtils.getDefaultIcon(mediaType));
            loadTask.executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR,new String[]{list.get(position).coverPath});
        } else if (mediaType == 1) {
            PicassoTask loadTask=new PicassoTask(mContext,viewHolder.img_category,thumbSize, FileUtils.getDefaultIcon(mediaType));
            loadTask.executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR,new String[]{list.get(position).path});
        }
        else {
            PicassoTask loadTask=new PicassoTask(mContext,viewHolder.img_category,thumbSize, FileUtils.getDefaultIcon(mediaType));
            // Other types pass a one-element array holding null, so the task gets no path to load.
            loadTask.executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR,new String[1]);
        }
        // Shows the text after the last slash, so "/sdcard/DCIM/a.jpg" gives "a.jpg". A path with
        // no slash is shown whole, because lastIndexOf returns -1.
        viewHolder.nameText.setText(list.get(position).path.substring(mediaInfo.path.lastIndexOf("/")+1));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        MediaViewHolder viewHolder=(MediaViewHolder)holder;
        // Stops any animation on the card before it is reused.
        viewHolder.container.clearAnimation();
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView img_category;
        public TextView nameText;
        public CardView container;
        public FrameLayout checkOverlay;
        public MediaViewHolder(View itemView)
        {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            img_category =itemView.findViewById(R.id.img_category);
            nameText= itemView.findViewById(R.id.txt_medianame);
            checkOverlay = itemView.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
            if (!showName) {
                nameText.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // Passes a null AdapterView; the position may be RecyclerView.NO_POSITION during
                // removal.
                itemClickListener.onItemClick(null, this.itemView, this.getAdapterPosition(), this.getItemId());
            }
        }

        @Override
        public boolean onLongClick(View view)
        {
            if (itemLongClickListener != null) {
                // The listener's return value decides whether the long press is consumed.
                return itemLongClickListener.onItemLongClick(null, this.itemView, this.getAdapterPosition(), this.getItemId());
            }
            // Without a listener the long press is not consumed, so onClick can also fire.
            return false;
        }
    }

}
