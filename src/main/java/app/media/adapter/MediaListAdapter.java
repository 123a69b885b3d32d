/*
 * Binds a flat list of media items to list rows, picking the thumbnail source by media type and
 * showing the name, date and size. The constructor copies the given list, so later changes to the
 * caller's list do not reach this adapter. Taps on the detail area, image area or preview button
 * go through dispatchItemClick to an AdapterView-style listener along with the row's position.
 * Long presses on the detail area go to the long-click listener.
 */
package app.media.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.engine.AdManager;

import app.resources.Dimens;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;

import f.p.a.loader.BaseTask;
import f.p.a.loader.ImageLoadTask;
import f.p.a.loader.PicassoTask;
import app.share.util.FileUtils;
import app.share.util.MediaItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaListAdapter extends RecyclerView.Adapter {

    /**
     * getItemViewType returns this value for every position.
     */
    public int TYPE_FILE = 1;
    public List<MediaItem> list;
    public Context mContext;
    public PackageManager packageManager;
    public Fragment fragment;
    public AdapterView.OnItemClickListener itemClickListener;
    public AdapterView.OnItemLongClickListener itemLongClickListener;

    public MediaListAdapter(Context mContext, List<MediaItem> list) {
        // With a null context nothing is assigned, so list, mContext and packageManager stay null.
        if (mContext != null) {
            this.list = new ArrayList<>(list);
            this.mContext = mContext;
            this.packageManager = mContext.getPackageManager();
        }
    }

    public final void dispatchItemClick(MediaViewHolder holder, View view) {
        if (itemClickListener != null) {
            // A tap on the preview button passes that button as the view, so the listener can tell
            // it apart from other taps, which pass the whole row; the parent argument is always
            // null.
            if (view.getId() == IdRes.img_preview)
                itemClickListener.onItemClick(null, view, holder.getAdapterPosition(), holder.getItemId());
            else
                itemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutRes.fmanager_media_listrow, parent, false);
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder viewHolder = (MediaViewHolder) holder;
        if (getItemViewType(position) == TYPE_FILE) {
            viewHolder.container.setVisibility(View.VISIBLE);
            viewHolder.adsLayout.setVisibility(View.GONE);
            if (list.get(position).mediaType == 4) {
                // Type 4 rows need applicationInfo set, since the icon is read straight from it.
                viewHolder.img_category.setImageDrawable(packageManager.getApplicationIcon(list.get(position).applicationInfo));
                viewHolder.previewIcon.setImageResource(DrawableRes.ic_apps);
            } else if (list.get(position).mediaType == 3) {
                // Type 3 thumbnails are made square at fm_list_img_height and loaded from
                // mediaCoverPath.
                int l = (int) mContext.getResources().getDimension(Dimens.fm_list_img_height);
                ViewGroup.LayoutParams layoutParams = viewHolder.img_category.getLayoutParams();
                layoutParams.height = l;
                layoutParams.width = l;
                new PicassoTask(mContext, viewHolder.img_category, l,
                        FileUtils.getCategoryIcon(list.get(position).mediaType))
                        .executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR, this.list.get(position).mediaCoverPath);
                viewHolder.previewIcon.setImageResource(DrawableRes.ic_video);
            } else if (list.get(position).mediaType == 2) {
                int l = (int) mContext.getResources().getDimension(Dimens.fm_list_img_height);
                // Type 2 loads mediaPath through ImageLoadTask with the fragment field as its
                // host, so that field has to be set before these rows are bound.
                new ImageLoadTask(fragment, viewHolder.img_category, false, l, position).executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR, list.get(position).mediaPath);
                viewHolder.previewIcon.setImageResource(DrawableRes.ic_video);
            } else {
                // Any other type shows its fixed category icon and starts no load.
                viewHolder.img_category.setImageResource(FileUtils.getCategoryIcon(list.get(position).mediaType));
                viewHolder.previewIcon.setImageResource(DrawableRes.ic_apps);
            }
            try {
                // The name is the text after the last '/': "/sdcard/a.mp4" gives "a.mp4", and a
                // path without '/' shows whole because lastIndexOf returns -1. A null mediaPath
                // throws inside the try, and the name text is then cleared.
                viewHolder.nameText.setText(list.get(position).mediaPath.substring(list.get(position).mediaPath.lastIndexOf("/") + 1));
            } catch (Exception e) {
                viewHolder.nameText.setText("");
                e.printStackTrace();
            }
            // pathText shows the added date, upper-cased in the device locale, and sizeText shows
            // mediaSize as formatted by FileUtils.
            viewHolder.pathText.setText(FileUtils.formatDate(list.get(position).dateAdded).toUpperCase(Locale.getDefault()));
            viewHolder.sizeText.setText(FileUtils.formatFileSize(list.get(position).mediaSize));
        } else {
            // A non-file row hides the card and replaces whatever is in adsLayout with the ad
            // view; this needs mContext to be an Activity.
            viewHolder.container.setVisibility(View.GONE);
            viewHolder.adsLayout.removeAllViews();
            viewHolder.adsLayout.addView(AdManager.getInstance().getAdView((Activity) mContext));
        }
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_FILE;
    }

    // Stops any running item animation on the holder's card.
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        MediaViewHolder viewHolder = (MediaViewHolder) holder;
        viewHolder.container.clearAnimation();
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        public CardView container;
        public ImageView img_category, previewIcon;
        public TextView nameText, pathText, sizeText;
        public RelativeLayout img_preview;
        public LinearLayout itemDetailLayout, adsLayout;
        public FrameLayout imageLayout;

        public MediaViewHolder(View v) {
            super(v);
            adsLayout = v.findViewById(IdRes.adsLayout);
            container = v.findViewById(IdRes.container);
            img_category = v.findViewById(IdRes.img_category);
            nameText = v.findViewById(IdRes.txt_medianame);
            pathText = v.findViewById(IdRes.txt_mediapath);
            sizeText = v.findViewById(IdRes.txt_mediasize);
            FrameLayout checkTextView = v.findViewById(IdRes.checkTextViewFromMediaChooserGridItemRowView);
            img_preview = v.findViewById(IdRes.img_preview);
            itemDetailLayout = v.findViewById(IdRes.layout_item_detail);
            imageLayout = v.findViewById(IdRes.layout_image);
            previewIcon = v.findViewById(IdRes.img_preview_icon);
            // Clicks are taken on three inner views rather than on itemView, while long presses
            // are only taken on the detail area.
            itemDetailLayout.setOnClickListener(this);
            imageLayout.setOnClickListener(this);
            img_preview.setOnClickListener(this);
            itemDetailLayout.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            dispatchItemClick(MediaViewHolder.this, view);
        }

        @Override
        public boolean onLongClick(View view) {
            if (itemLongClickListener != null) {
                return itemLongClickListener.onItemLongClick(null, itemView, getAdapterPosition(), getItemId());
            }
            // Without a listener the long press is reported as not consumed.
            return false;
        }
    }
}
