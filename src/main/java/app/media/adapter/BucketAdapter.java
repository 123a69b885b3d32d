/*
 * Binds a list of FileItem entries into equal-width grid cards. Each card shows a thumbnail loaded
 * on a background pool from the item's subtitle, its title, and its extra value in parentheses.
 * The constructor fixes the card width once from the application's screen width, and bind picks
 * the thumbnail loader by the isVideo flag. Taps and long taps go through the public AdapterView
 * listener fields, which callers assign after construction, as they must imageCache before video
 * rows bind.
 */
package app.media.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.engine.AdManager;

import app.share.AnimRes;
import app.resources.Dimens;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;

import com.drasator.sharenow.ShareAllApplication;

import app.share.ui.VideoBucketFragment;
import app.share.util.FileItem;
import f.p.a.loader.BaseTask;
import f.p.a.loader.ImageLoadTask;
import f.p.a.loader.PicassoTask;
import app.common.util.text.StringUtils;

import java.util.ArrayList;

public class BucketAdapter extends
		RecyclerView.Adapter {

	/**
	 * Drawable resource id passed to PicassoTask for image thumbnails; the constructor switches it
	 * to the video icon when isVideo is set.
	 */
	public int loading;

	public VideoBucketFragment imageCache;
	public ArrayList<FileItem> buckets;

	/**
	 * Highest position that has played the entry animation; starting at -1 lets position 0 animate
	 * on its first bind.
	 */
	public int lastAnimatedPosition = -1;

	public Context mContext;

	public int TYPE_FILE = 1;
	public boolean isVideo;

	public int itemWidth;

	public BucketAdapter(Context c, int flag, ArrayList<FileItem> buckets,
			boolean isVideo) {
		this.loading = DrawableRes.fmanager_ic_cat_image;
		this.buckets = buckets;
		this.mContext = c;
		this.isVideo = isVideo;

		if (isVideo) {
			this.loading = DrawableRes.fmanager_ic_cat_video;
		}

		// Space left for three columns: screen width minus the horizontal spacing and the padding
		// on both sides. With a width of 1080, spacing 8 and padding 12 pixels this is 1080 - 16 -
		// 24 = 1040, and 1040 / 3 gives 346 because integer division drops the remainder.
		int total = ShareAllApplication.width
				- c.getResources().getDimensionPixelSize(
						Dimens.grid_horizontalspace)
				* 2
				- c.getResources().getDimensionPixelSize(Dimens.grid_padding)
				* 2;
		int width = total / 3;
		this.itemWidth = width;
	}

	public AdapterView.OnItemClickListener itemClickListener;
	public AdapterView.OnItemLongClickListener itemLongClickListener;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
			int position) {
		View convertView = LayoutInflater.from(parent.getContext()).inflate(
				LayoutRes.fmanager_bucketrow, parent, false);
		return new BucketViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
		BucketViewHolder holder = (BucketViewHolder) holder_;
		int type = getItemViewType(position);

		if (type == TYPE_FILE) {
			holder.container.setVisibility(View.VISIBLE);
			holder.adsLayout.setVisibility(View.GONE);
			// Video rows go through ImageLoadTask with the imageCache fragment and the row
			// position; image rows use PicassoTask with the placeholder in loading. Both take the
			// subtitle as source and itemWidth as size.
			if (isVideo) {
				new ImageLoadTask(this.imageCache, holder.imageView, false,
						itemWidth, position)
						.executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR,
								buckets.get(position).subtitle);
			} else {
				new PicassoTask(mContext, holder.imageView, itemWidth,
						this.loading)
						.executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR,
								buckets.get(position).subtitle);
			}

			holder.titleView.setText(buckets.get(position).title);
			holder.countView.setText(
					StringUtils.builder("(").append(buckets.get(position).extra)
							.append(")").toString());
			// Animate only rows past the furthest one already animated, so scrolling back up does
			// not replay the slide-in.
			if (position > lastAnimatedPosition) {
				Animation animation = AnimationUtils.loadAnimation(mContext,
						AnimRes.bottom_to_top);
				holder.container.startAnimation(animation);
				lastAnimatedPosition = position;
			}
		} else {
			holder.container.setVisibility(View.GONE);
			holder.adsLayout.removeAllViews();
			holder.adsLayout.addView(
					AdManager.getInstance().getAdView((Activity) mContext));
		}
	}

	@Override
	public int getItemCount() {

		return buckets.size();
	}

	@Override
	public int getItemViewType(int position) {

		return TYPE_FILE;
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder_) {
		BucketViewHolder holder = (BucketViewHolder) holder_;
		// Stops any running slide-in so a reused holder does not carry the animation into its next
		// position.
		holder.container.clearAnimation();
	}

	class BucketViewHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener, View.OnLongClickListener {
		public ImageView imageView;
		public TextView titleView, countView;
		public CardView container;
		public LinearLayout adsLayout;

		public BucketViewHolder(View view) {
			super(view);

			adsLayout = view.findViewById(IdRes.adsLayout);
			container = view.findViewById(IdRes.container);
			imageView = (ImageView) view
					.findViewById(IdRes.imageViewFromMediaChooserBucketRowView);
			@SuppressWarnings("unused")
			FrameLayout checkTextView = (FrameLayout) view
					.findViewById(IdRes.checkTextViewFromMediaChooserGridItemRowView);
			titleView = (TextView) view.findViewById(IdRes.txt_medianame);
			countView = (TextView) view.findViewById(IdRes.totalcount);

			view.setOnClickListener(this);
			view.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Passes a null parent and the holder's item id, which stays RecyclerView.NO_ID unless
			// stable ids are enabled.
			if (itemClickListener != null)
				itemClickListener.onItemClick(null, v, getAdapterPosition(), getItemId());
		}

		@Override
		public boolean onLongClick(View v) {
			if (itemLongClickListener != null)
				itemLongClickListener.onItemLongClick(null, v, getAdapterPosition(), getItemId());
			// Returns true even with no listener set, so the long press is always consumed.
			return true;
		}
	}

}
