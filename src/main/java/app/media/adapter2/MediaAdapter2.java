/*
 * Lists MediaInfo entries as plain rows showing an icon, the file name, an upper-cased date and a
 * size. The icon depends on mediaType: one type uses the entry's application icon, two load images
 * on BaseTask's thread pool, and the rest get a fixed icon resource. Each row's check mark mirrors
 * whether the hosting activity has that entry's path selected. Taps and long presses are passed on
 * to AdapterView listeners with a null parent view and the row's adapter position.
 */
package app.media.adapter2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.MainActivityV2;
import com.drasator.sharenow.activity.SendActivity;

import app.media.MediaInfo;
import f.p.a.loader.PicassoTask;
import f.p.a.loader.ImageLoadTask;
import f.p.a.loader.BaseTask;

import app.gallery.sections.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaAdapter2 extends RecyclerView.Adapter {

	public Context mContext;

	public PackageManager packageManager;
	/**
	 * Only passed to ImageLoadTask, so it has to be set before rows of type 2 are bound.
	 */
	public Fragment fragment;

	public List<MediaInfo> list = new ArrayList<MediaInfo>();

	public AdapterView.OnItemClickListener clickListener;
	public AdapterView.OnItemLongClickListener longClickListener;

	/**
	 * With a null context the list stays the empty ArrayList and packageManager stays null, so the
	 * adapter shows no rows.
	 */
	public MediaAdapter2(Context context, List<MediaInfo> dataArrayList) {

		if (context != null) {

			list = dataArrayList;
			mContext = context;
			packageManager = mContext.getPackageManager();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fmanager_media_listrow, parent, false);
		return new MediaViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		MediaViewHolder viewHolder = (MediaViewHolder) holder;

		// In any other context the check mark keeps whatever state the recycled row had.
		if (mContext instanceof MainActivityV2) {

			if (((MainActivityV2) mContext).isSelectedPath(list.get(position).path)) {
				viewHolder.checkView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.checkView.setVisibility(View.GONE);
			}
		} else if (mContext instanceof SendActivity) {
			if (((SendActivity) mContext).isPathSelected(list.get(position).path)) {
				viewHolder.checkView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.checkView.setVisibility(View.GONE);
			}
		}

		if (list.get(position).mediaType == 4) {

			// Uses the ApplicationInfo stored on the entry and the package manager taken in the
			// constructor.
			viewHolder.img_category.setImageDrawable(packageManager.getApplicationIcon(list.get(position).applicationInfo));

		} else if (list.get(position).mediaType == 3) {

			// getDimension gives pixels as a float, which the cast truncates; width and height are
			// both set to it so the image is square.
			int mediaHeight = (int) mContext.getResources().getDimension(R.dimen.fm_list_img_height);
			viewHolder.img_category.getLayoutParams().height = mediaHeight;
			viewHolder.img_category.getLayoutParams().width = mediaHeight;

			// The cover image is loaded from coverPath, not from the media path, and the task also
			// gets this type's icon resource id.
			new PicassoTask(mContext, viewHolder.img_category, mediaHeight, FileUtils.getIconResId(list.get(position).mediaType)).executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR, list.get(position).coverPath);

		} else if (list.get(position).mediaType == 2) {

			int mediaHeight = (int) mContext.getResources().getDimension(R.dimen.fm_list_img_height);
			// Loads from the media path itself and passes the row position along with the
			// fragment.
			new ImageLoadTask(fragment, viewHolder.img_category, false, mediaHeight, position).executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR, list.get(position).path);
		} else {
			viewHolder.img_category.setImageResource(FileUtils.getIconResId(list.get(position).mediaType));
		}

		try {
			// The name is the text after the last '/', so "/sdcard/a.mp3" shows "a.mp3". With no
			// '/', lastIndexOf is -1 and the whole path is shown. A bad path clears the name.
			viewHolder.nameView.setText(list.get(position).path.substring(list.get(position).path.lastIndexOf("/") + 1));
		} catch (Exception e) {
			viewHolder.nameView.setText("");
			e.printStackTrace();
		}

		// pathView shows the date the entry was added rather than its path.
		viewHolder.pathView.setText(FileUtils.formatDate(list.get(position).dateAdded).toUpperCase(Locale.getDefault()));
		viewHolder.sizeView.setText(FileUtils.formatSize(list.get(position).size));
	}

	public MediaInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		((MediaViewHolder) holder).container.clearAnimation();
	}

	public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

		public CardView container;

		public ImageView img_category;

		public TextView nameView;
		public TextView pathView;
		public TextView sizeView;

		public FrameLayout checkView;

		public MediaViewHolder(View view) {

			super(view);

			container = (CardView) view.findViewById(R.id.container);
			img_category = (ImageView) view.findViewById(R.id.img_category);
			nameView = (TextView) view.findViewById(R.id.txt_medianame);
			pathView = (TextView) view.findViewById(R.id.txt_mediapath);
			sizeView = (TextView) view.findViewById(R.id.txt_mediasize);
			checkView = (FrameLayout) view.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);

			view.setOnClickListener(this);
			view.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View view) {

			if (clickListener != null) {
				// The parent argument is null, so listeners must work from the position, which
				// RecyclerView gives as NO_POSITION (-1) while the row is being removed.
				clickListener.onItemClick(null, itemView, getAdapterPosition(), getItemId());
			}
		}

		@Override
		public boolean onLongClick(View v) {

			if (longClickListener != null) {
				longClickListener.onItemLongClick(null, itemView, getAdapterPosition(), getItemId());
				// Consuming the long press keeps a tap from following it.
				return true;
			}

			// With no long-click listener the long press is not consumed, so a normal click can follow it.
			return false;
		}
	}

}
