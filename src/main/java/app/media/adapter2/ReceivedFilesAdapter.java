/*
 * Shows received media as a sectioned RecyclerView grid, where each list in sections supplies the
 * items under the matching header string and SectionedAdapter maps flat adapter positions to a
 * section and a position inside it. Cell sizes are worked out once from the screen width, then
 * GridMediaViewHolder.bind fills each cell by media type and asks the hosting activity whether the
 * item's path is selected. Taps and long presses turn the position back into section and item,
 * look the MediaInfo up in the listener's own data, and then toggle selection or open the file
 * through the ReceivedFilesActivityNew that the listener holds. Both listener fields are cast to
 * ReceivedFilesClickListener and ReceivedFilesLongClickListener without a check.
 */
package app.media.adapter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.drasator.sharenow.activity.ImagePriview;
import com.evdadex.share.activity.ReceivedFilesActivityNew;
import com.drasator.sharenow.activity.SearchActivityNew;
import com.evdadex.share.activity.VideoPlayer;

import app.gallery.sections.FileUtils;
import app.gallery.sections.SectionedAdapter;
import app.media.MediaInfo;
import f.p.a.loader.ImageLoadTask;
import f.p.a.loader.PicassoTask;
import f.p.a.loader.BaseTask;
import app.share.util.FileLoader;
import app.ui.listeners.ReceivedFilesClickListener;
import app.ui.listeners.ReceivedFilesLongClickListener;

import java.util.List;

public class ReceivedFilesAdapter extends SectionedAdapter<RecyclerView.ViewHolder>{
	public List<String> headers;
	public List<List<MediaInfo>> sections;
	public Context mContext;
	public int gridItemSize;
	public int videoItemSize;
	public int appItemSize;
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
	public ReceivedFilesAdapter(Context context, List<String> headers, List<List<MediaInfo>> sections) {
		this.headers = headers;
		this.sections = sections;
		this.mContext = context;
		packageManager = mContext.getPackageManager();
		int deviceWidth = ShareAllApplication.width;
		int horizontalSpacing = 2 * context.getResources().getDimensionPixelSize(R.dimen.fm_grid_horizontalspace);
		int paddingBreadth = 2 * context.getResources().getDimensionPixelSize(R.dimen.fm_grid_padding);
		// Three columns share the width left after padding and spacing on both sides; for example
		// width 1080 px, padding 12 px and spacing 8 px give (1080 - 24 - 16) / 3 = 346 px after
		// integer division.
		gridItemSize = (deviceWidth - paddingBreadth - horizontalSpacing) / 3;
		appItemSize = context.getResources().getDimensionPixelSize(R.dimen.fm_grid_horizontalspace);
		// App icons are sized at five times the grid horizontal spacing dimension.
		appItemSize = 5* appItemSize;
		videoItemSize = context.getResources().getDimensionPixelSize(R.dimen.video_size);

	}
	@Override
	public void onBindItem(RecyclerView.ViewHolder viewHolder, int sectionIndex, int relativePosition, int absolutePosition) {
		List<MediaInfo> section = sections.get(sectionIndex);
		MediaInfo mediaInfo = section.get(relativePosition);
		GridMediaViewHolder rViewHolder = (GridMediaViewHolder) viewHolder;
		rViewHolder.bind(mediaInfo, relativePosition, absolutePosition);
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View m = null;
		switch (viewType) {
			case 3:
				m = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_grid_item, parent, false);
				return new GridMediaViewHolder(m);
			case 2:
				m = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list_item_app, parent, false);
				return new AppViewHolder(m);
			case 1:
				m = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list_item_media, parent, false);
				return new MediaListViewHolder(m);
		}
		m = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_grid_header, parent, false);
		return new HeaderViewHolder(m);
	}
	@Override
	public void onBindHeader(RecyclerView.ViewHolder recyclerViewHolder, int sectionIndex) {
		HeaderViewHolder headerViewHolder = (HeaderViewHolder) recyclerViewHolder;
		int sectionPos = sectionIndex;
		int headerSize = headers.size();
		if (sectionIndex == headerSize) {
			sectionPos = sectionPos - 1;
		}
		if (sectionPos > -1 && headerSize > 0 && sectionPos < headers.size()) {
            HeaderViewHolder.getTitle(headerViewHolder).setText(headers.get(sectionPos));
		}
	}
	public List<String> getHeaders() {
		return this.headers;
	}
	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		if (holder instanceof GridMediaViewHolder) {
			((GridMediaViewHolder) holder).container.clearAnimation();
		}
	}
	@Override
	public int getSectionCount() {
		return sections.size();
	}
	@Override
	public int getItemCountInSection(int section) {
		return sections.get(section).size();
	}
	@Override
	public int getItemViewTypeForItem(int section, int relativePosition, int absolutePosition) {
		return 3;
	}

	public class GridMediaViewHolder extends ClickableViewHolder {
		public CardView container;
		public ImageView image;
		public TextView textView;
		public FrameLayout selectionOverlay;
		public GridMediaViewHolder(View itemView) {
			super(itemView);
			container = (CardView) itemView.findViewById(R.id.container);
			image = (ImageView) itemView.findViewById(R.id.img_category);
			textView = (TextView) itemView.findViewById(R.id.txt_medianame);
			selectionOverlay = (FrameLayout) itemView.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
			// Heights are set at creation so every cell in a row starts at the same height.
			image.getLayoutParams().height=gridItemSize;
			selectionOverlay.getLayoutParams().height=gridItemSize;
		}
		public void bind(MediaInfo mediaInfo, int relativePosition, int absolutePosition) {
			int mtype = mediaInfo.mediaType;
			// Reset on every bind because types 2 and 3 switch a cell to videoItemSize, and a
			// recycled cell would otherwise keep that height.
			image.getLayoutParams().height=gridItemSize;
			selectionOverlay.getLayoutParams().height=gridItemSize;
			// Type 4 shows an app icon, taken directly from applicationInfo when it is present,
			// otherwise from the installed package named by albumName.
			if (mtype == 4) {
				if (mediaInfo.applicationInfo != null) {
					if (packageManager == null) {
						packageManager = mContext.getPackageManager();
					}
					image.setImageDrawable(packageManager.getApplicationIcon(mediaInfo.applicationInfo));
				} else {
					try {
						// getPackageInfo throws when no package by that name is installed, which
						// lands in the catch and shows the generic app icon; pointing sourceDir
						// and publicSourceDir at path makes the icon come from the file at that
						// path.
						PackageInfo pkgInfo = mContext.getPackageManager().getPackageInfo(mediaInfo.albumName, PackageManager.GET_PERMISSIONS);
						String sourcePath = mediaInfo.path;
						pkgInfo.applicationInfo.sourceDir = sourcePath;
						pkgInfo.applicationInfo.publicSourceDir = sourcePath;
						Drawable appIcon = mContext.getPackageManager().getApplicationIcon(pkgInfo.applicationInfo);
						image.setImageDrawable(appIcon);
					} catch (Exception e) {
						e.printStackTrace();
						image.setImageResource(R.drawable.fmanager_ic_cat_app);
					}
				}
			} else if (mtype == 2) {
				// Types 2 and 3 use the videoItemSize height for both the image and the overlay.
				image.getLayoutParams().height=videoItemSize;
				selectionOverlay.getLayoutParams().height=videoItemSize;
				image.setPadding(0, 0, 0, 0);
				// Casting mContext to Activity throws ClassCastException when the adapter was
				// built with a non-Activity context; the load runs on the shared pool with
				// gridItemSize as its target size.
				new ImageLoadTask((Activity) ReceivedFilesAdapter.this.mContext, image, false, gridItemSize, absolutePosition)
						.executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR, mediaInfo.path);
			} else if (mtype == 3) {
				image.getLayoutParams().height=videoItemSize;
				selectionOverlay.getLayoutParams().height=videoItemSize;
				System.out.println("RViewHolder.bindView " + mediaInfo.coverPath);
				image.setPadding(0, 0, 0, 0);
				// Type 3 loads its picture from coverPath rather than path and passes the per-type
				// fallback icon from FileUtils.
				new PicassoTask(mContext, image, videoItemSize, FileUtils.getFallbackIcon(mediaInfo.mediaType))
						.executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR, mediaInfo.coverPath);
			} else {
				System.out.println("RViewHolder.bindView " + mediaInfo.mediaType);
				image.setPadding(0, 0, 0, 0);
				// All other types load from path with a target of one third of the screen width.
				new PicassoTask(mContext, image, (ShareAllApplication.width / 3), FileUtils.getFallbackIcon(mediaInfo.mediaType))
						.executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR, mediaInfo.path);
			}
			// Types 1 and 2 hide the title and also clear it, so no stale text from a recycled
			// cell remains.
			if (mediaInfo.mediaType == 2 || mediaInfo.mediaType == 1) {
				textView.setVisibility(View.GONE);
				textView.setText("");
			} else {
				textView.setVisibility(View.VISIBLE);
				textView.setText(mediaInfo.title);
			}

			// Selection lives in the hosting activity, so the overlay is recomputed on every bind,
			// and a context that is neither activity type always hides it.
			if (mContext instanceof ReceivedFilesActivityNew && (((ReceivedFilesActivityNew) mContext).isPathSelected(mediaInfo.path))) {
				selectionOverlay.setVisibility(View.VISIBLE);
			} else if (mContext instanceof SearchActivityNew && (((SearchActivityNew) mContext).isPathSelected(mediaInfo.path))) {
				selectionOverlay.setVisibility(View.VISIBLE);
			} else {
				selectionOverlay.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Base for the item holders: it registers itself for taps and long presses on the whole row
	 * view.
	 */
	public class ClickableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

		public ClickableViewHolder(View itemView) {
			super(itemView);
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			System.out.println("RViewHolderBase.onClick");
			if (ReceivedFilesAdapter.this.onItemClickListener != null) {
				// getSectionAndItem turns the flat adapter position into {section, item}, which
				// then indexes the listener's data rather than this adapter's sections, so the two
				// must stay in step.
				int[] positions = getSectionAndItem(getAdapterPosition());
				getAdapterPosition();
				long itemId = getItemId();
				ReceivedFilesClickListener listener = (ReceivedFilesClickListener) ReceivedFilesAdapter.this.onItemClickListener;
				MediaInfo mediaInfo = (MediaInfo) ((List) listener.data.get(positions[0])).get(positions[1]);
				System.out.println("ReceivedFilesActivityNew.onItemClick " + mediaInfo.mimeType);
				ReceivedFilesActivityNew activity = listener.activity;
				// Order matters: while an action mode is active a tap only toggles selection, and
				// only outside it does a tap launch or open the item.
				if (activity.actionMode != null) {
					// In selection mode a tap toggles the item
					activity.updateSelection(FileLoader.toItem(mediaInfo), itemView);
				} else if (mediaInfo.mediaType == 4 && activity.isPackageInstalled(mediaInfo.albumName)) {
					// A type 4 item whose package is installed is launched instead of being opened
					// as a file.
					activity.launchPackage(mediaInfo.albumName);
				} else if (mediaInfo.mimeType.startsWith("image")) {
					// The mime type prefix picks the viewer: image types open ImagePriview with
					// the path as fileuri, video types open VideoPlayer with the path and
					// modification date, and anything else goes to FileUtils.openFile.
					Intent intent = new Intent(activity, ImagePriview.class);
					intent.putExtra("fileuri", mediaInfo.path);
					activity.startActivity(intent);
				} else if (mediaInfo.mimeType.startsWith("video")) {
					activity.startActivity(new Intent(activity, VideoPlayer.class)
							.putExtra("boolean_videogallery", true).putExtra("timedate", mediaInfo.dateModified)
							.putExtra("video", mediaInfo.path));
				} else {
					FileUtils.openFile(activity, mediaInfo.path, mediaInfo.mimeType);
				}
			}
		}

		@Override
		public boolean onLongClick(View v) {
			// Unlike a tap, a long press toggles selection whether or not an action mode is
			// active.
			if (ReceivedFilesAdapter.this.onItemLongClickListener != null) {
				int[] positions = getSectionAndItem(getAdapterPosition());
				getAdapterPosition();
				long itemId = getItemId();
				ReceivedFilesLongClickListener listener = (ReceivedFilesLongClickListener) ReceivedFilesAdapter.this.onItemLongClickListener;
				MediaInfo mediaInfo = (MediaInfo) ((List) listener.data.get(positions[0])).get(positions[1]);
				listener.activity.updateSelection(FileLoader.toItem(mediaInfo), itemView);
			}
			return true; //Consume the click
		}
	}

	/**
	 * List row for apps; the image frame width and the image and overlay heights are fixed to
	 * appItemSize once, at creation.
	 */
	public class AppViewHolder extends ClickableViewHolder {
		public ImageView image;
		public TextView textView;
		public FrameLayout selectionOverlay;
		public TextView txt_mediasize;
		public TextView app_action;
		public FrameLayout image_frame;

		public AppViewHolder(View itemView) {
			super(itemView);
			CardView container = (CardView) itemView.findViewById(R.id.container);
			image = (ImageView) itemView.findViewById(R.id.img_category);
			textView = (TextView) itemView.findViewById(R.id.txt_medianame);
			selectionOverlay = (FrameLayout) itemView.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
			image_frame = (FrameLayout) itemView.findViewById(R.id.image_frame);
			txt_mediasize = (TextView) itemView.findViewById(R.id.txt_mediasize);
			app_action=(TextView)itemView.findViewById(R.id.app_action);

			image_frame.getLayoutParams().width = appItemSize;
			image.getLayoutParams().height = appItemSize;
			selectionOverlay.getLayoutParams().height = appItemSize;
		}

	}
	public class MediaListViewHolder extends ClickableViewHolder {
		public ImageView image;
		public TextView textView;
		public FrameLayout selectionOverlay;
		public TextView txt_mediasize;
		public TextView mediaLengthView;
		public FrameLayout image_frame;

		/**
		 * Only looks up its views; unlike the other holders it sets no sizes, so the layout's own
		 * sizes apply.
		 */
		public MediaListViewHolder(View itemView) {
			super(itemView);
			CardView container = (CardView) itemView.findViewById(R.id.container);
			image = (ImageView) itemView.findViewById(R.id.img_category);
			textView = (TextView) itemView.findViewById(R.id.txt_medianame);
			selectionOverlay = (FrameLayout) itemView.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
			image_frame = (FrameLayout) itemView.findViewById(R.id.image_frame);
			txt_mediasize = (TextView) itemView.findViewById(R.id.txt_mediasize);
			mediaLengthView = (TextView) itemView.findViewById(R.id.txt_media_length);

		}

	}

	/**
	 * Holds the section title view that onBindHeader fills.
	 */
	public class HeaderViewHolder extends RecyclerView.ViewHolder{
		public TextView title;

		public HeaderViewHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.header);
		}

        public static TextView getTitle(HeaderViewHolder holder) {
            return holder.title;
        }
	}
}
