/*
 * RecyclerView adapter that shows media folders as grid cards with a thumbnail, title and item
 * count. The constructor sizes thumbnails from the screen width. Binding checks whether the
 * bucket's path is selected in the hosting activity, starts a background thumbnail load, and plays
 * an entry animation the first time a position is reached while scrolling down. Each holder
 * forwards clicks and long clicks to the listener fields set by the owner.
 */
package app.media.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import app.files.ui.VideoFoldersFragment;
import app.media.MediaItem;
import f.p.a.loader.ImageLoadTask;
import f.p.a.loader.PicassoTask;
import f.p.a.loader.BaseTask;
import app.util.StringUtils;

import java.util.ArrayList;

public class BucketAdapter extends RecyclerView.Adapter
{
    /**
     * Not set by the constructor; handed as is to each ImageLoadTask for video buckets.
     */
    public VideoFoldersFragment thumbLoader;
    public ArrayList<MediaItem> buckets;
    public int thumbSize;
    public Context mContext;
    public boolean isVideo;
    /**
     * Placeholder drawable passed to PicassoTask; switched to the video icon when isVideo is true.
     */
    public int loading= R.drawable.fmanager_ic_cat_image;
    public AdapterView.OnItemClickListener itemClickListener;
    public AdapterView.OnItemLongClickListener itemLongClickListener;

    /**
     * Highest position that has played the entry animation; starting at -1 lets position 0
     * animate.
     */
    public int lastAnimatedPosition = -1;

    public BucketAdapter(Context context, int Size, ArrayList<MediaItem> arrayList, boolean flag) {
        buckets = arrayList;
        mContext = context;
        isVideo=flag;
        if (isVideo)
            loading = R.drawable.fmanager_ic_cat_video;

        int gridpadding = context.getResources().getDimensionPixelSize(R.dimen.grid_padding);
        int gridhorispace = context.getResources().getDimensionPixelSize(R.dimen.grid_horizontalspace);
        // Width is split after removing two outer paddings and two gaps. For example, width 1080,
        // padding 16 and space 8 give (1080 - 48) / 3 = 344 px, with integer division dropping any
        // remainder.
        int width = ShareAllApplication.width;
        // three thumbnails per row
        thumbSize = (width - (gridpadding * 2 + gridhorispace * 2)) / 3 ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = StringUtils.inflate(parent, R.layout.fmanager_bucketrow, parent, false);
        return new BucketViewHolder(view);


    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final BucketViewHolder viewHolder=((BucketViewHolder)holder);

        // mContext must be a MainActivityV2 or a SendActivity, or the cast throws. Visibility is set
        // both ways because holders are recycled.
        if(mContext instanceof MainActivityV2 ? ((MainActivityV2)mContext).isSelectedPath(buckets.get(position).path)
                : ((SendActivity)mContext).isPathSelected( buckets.get(position).path))
            viewHolder.checkOverlay.setVisibility(View.VISIBLE);
        else
            viewHolder.checkOverlay.setVisibility(View.GONE);

        // Video buckets use ImageLoadTask, which also receives thumbLoader and the position; image
        // buckets use PicassoTask with the placeholder. Both run on BaseTask's thread pool with
        // the bucket path as their only argument.
        if (isVideo) {
            ImageLoadTask task = new ImageLoadTask(thumbLoader,viewHolder.imageView,false,thumbSize,position);
            task.executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR,new String[]{buckets.get(position).path});
        } else {
            PicassoTask loadTask=new PicassoTask(mContext,viewHolder.imageView,thumbSize,loading);
            loadTask.executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR,new String[]{buckets.get(position).path});
        }
        viewHolder.nameText.setText(buckets.get(position).title);
        // The count is shown in parentheses, so 12 becomes "(12)".
        viewHolder.countText.setText(StringUtils.newBuilder("(").append(String.valueOf(buckets.get(position).itemCount)).append(")").toString());
        // animation
        View target = viewHolder.container;

        // Only positions beyond any already animated play the animation, so scrolling back up or
        // rebinding a seen position shows none.
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(this.mContext, R.anim.bottom_to_top);
            target.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return buckets.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Clears any running entry animation so the reused card does not carry it into its next
        // position.
        BucketViewHolder viewHolder=(BucketViewHolder)holder;
        viewHolder.container.clearAnimation();
    }

    /**
     * Inner class, so its handlers read the adapter's current listener fields at click time.
     */
    class BucketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public FrameLayout checkOverlay;
        public ImageView imageView;
        public TextView nameText;
        public TextView countText;
        public CardView container;

        public BucketViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            imageView = (ImageView) view.findViewById(R.id.imageViewFromMediaChooserBucketRowView);
            checkOverlay = (FrameLayout) view.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);

            nameText=(TextView) view.findViewById(R.id.txt_medianame);
            countText=(TextView) view.findViewById(R.id.totalcount);

            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // The AdapterView argument is null. The position can be RecyclerView.NO_POSITION
                // while the item is being removed, and getItemId is NO_ID unless stable ids are
                // enabled.
                itemClickListener.onItemClick(null, this.itemView, this.getAdapterPosition(), this.getItemId());
            }
        }

        @Override
        public boolean onLongClick(View view)
        {
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick(null, this.itemView, this.getAdapterPosition(), this.getItemId());
            }
            // Always consumes the long press, even with no listener, so no click follows it.
            return true;
        }
    }

}
