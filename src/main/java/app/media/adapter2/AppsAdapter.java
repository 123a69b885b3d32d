/*
 * Shows app backup entries as sections of rows, each under a header title, in a RecyclerView list.
 * The section hooks feed counts and view types from itemGroups and headers, and each row and
 * header is bound from them. Whether a row is selected is held by the hosting activity, keyed by a
 * string built from the app name, APK path and package name. A tap toggles that selection through
 * the fragment behind the click listener, then redraws the fragment's adapter so the check marks
 * are bound again.
 */
package app.media.adapter2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.MainActivityV2;
import com.drasator.sharenow.activity.SendActivity;

import app.gallery.sections.SectionedAdapter;
import app.media.backup.BackupItem;
import app.files.ui.AdapterListenerOne;
import app.files.ui.AdapterListenerTwo;
import app.files.ui.AppsFragment;

import app.gallery.sections.FileUtils;

import java.io.File;
import java.util.List;

public class AppsAdapter extends SectionedAdapter<RecyclerView.ViewHolder> {

	/**
	 * Header titles, read with the position onBindHeader receives; it needs at least as many
	 * entries as itemGroups has sections.
	 */
	public List<String> headers;
	/**
	 * One inner list per section; the section hooks read its sizes and onBindItem indexes it by
	 * section and then child.
	 */
	public List<List<BackupItem>> itemGroups;

	/**
	 * Binding casts this to MainActivityV2 or else to SendActivity; any other context throws
	 * inside onBindItem's try, leaving the check mark as it was.
	 */
	public Context mContext;

	/**
	 * Taps do nothing while this is null; when set it is cast to AdapterListenerOne to reach its
	 * fragment, and the long-click listener likewise to AdapterListenerTwo.
	 */
	public AppClickListener clickListener;
	public AppLongClickListener longClickListener;

	public AppsAdapter(Context context, List<String> headerList, List<List<BackupItem>> items) {
		this.headers = headerList;
		this.itemGroups = items;
		mContext = context;
	}

	@Override
	public void onBindItem(RecyclerView.ViewHolder parent, int parentPosition, int childPosition, int absolutePosition) {

		AppViewHolder holder = (AppViewHolder) parent;

		BackupItem item = itemGroups.get(parentPosition).get(childPosition);

		if (item != null) {
			try {

				// The size is read from the file on disk at each bind, and File.length gives 0
				// when the APK is gone.
				holder.sizeView.setText(FileUtils.formatSize(new File(item.path).length()));

				if (item.thumbnail != null) {
					holder.app_icon.setImageBitmap(item.thumbnail);
				} else {
					try {
						// If the package is not installed this throws and the catch below clears
						// the icon.
						PackageInfo info = mContext.getPackageManager().getPackageInfo(item.packageName, PackageManager.GET_PERMISSIONS);

						// Point the package info at the APK file so its icon can be loaded.
						info.applicationInfo.sourceDir = item.path;
						info.applicationInfo.publicSourceDir = item.path;

						holder.app_icon.setImageDrawable(mContext.getPackageManager().getApplicationIcon(info.applicationInfo));
					} catch (Exception e) {
						holder.app_icon.setImageBitmap(null);
					}
				}

				holder.nameView.setText(item.appName);

				// For name "Notes", path "/x/n.apk" and package "a.b.notes" the key is
				// "app:Notes:/x/n.apk:a.b.notes", the same string onClick hands to the activity
				// inside a File.
				String key = "app:" + item.appName + ":" + item.path + ":" + item.packageName;
				if (mContext instanceof MainActivityV2 ? ((MainActivityV2) mContext).isSelectedPath(key)
						: ((SendActivity) mContext).isPathSelected(key)) {
					holder.checkView.setVisibility(View.VISIBLE);
				} else {
					holder.checkView.setVisibility(View.GONE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		// -1 is an app row; every other type shows the header layout.
		switch (viewType) {
		case -2:
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_fragment_header, parent, false);
			return new HeaderViewHolder(view);
		case -1:
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fmanager_appsrow, parent, false);
			return new AppViewHolder(view);
		default:
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_fragment_header, parent, false);
			return new HeaderViewHolder(view);
		}
	}

	@Override
	public void onBindHeader(RecyclerView.ViewHolder parent, int position) {

		HeaderViewHolder holder = (HeaderViewHolder) parent;

		holder.title.setText(headers.get(position));

	}

	@Override
	public int getSectionCount() {
		return itemGroups.size();
	}

	@Override
	public int getItemCountInSection(int section) {
		return itemGroups.get(section).size();
	}

	@Override
	public int getItemViewTypeForItem(int section, int position, int itemType) {
		// Every item is type -1, which onCreateViewHolder maps to the app row layout.
		return -1;
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder parent) {
		// Header rows have no card, so only app rows stop an animation started by the activity's
		// animate.
		if (parent instanceof AppViewHolder) {
			((AppViewHolder) parent).container.clearAnimation();
		}
	}

	public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

		public CardView container;
		public ImageView app_icon;
		public TextView nameView;
		public TextView sizeView;
		public FrameLayout checkView;

		public AppViewHolder(View itemView) {

			super(itemView);

			container = (CardView) itemView.findViewById(R.id.container);
			app_icon = (ImageView) itemView.findViewById(R.id.img_category);
			nameView = (TextView) itemView.findViewById(R.id.txt_medianame);
			sizeView = (TextView) itemView.findViewById(R.id.txt_mediasize);
			checkView = (FrameLayout) itemView.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);

			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View view) {

			AppsAdapter adapter = AppsAdapter.this;
			if (adapter.clickListener != null) {
				// Index 0 of the result is used as the section and index 1 as the row within it.
				int[] itemInfo = adapter.getSectionAndItem(getAdapterPosition());
				AppClickListener listener = adapter.clickListener;
				View rowView = this.itemView;
				int section = itemInfo[0];
				int position = itemInfo[1];
				getAdapterPosition();
				long itemId = getItemId();
				AdapterListenerOne handler = (AdapterListenerOne) listener;
				// The item comes from the fragment's own groups, not from itemGroups, so both must
				// be kept in the same order.
				BackupItem item = (BackupItem) ((List) AppsFragment.getAppGroups(handler.fragment).get(section)).get(position);
				// A missing APK shows a toast and leaves the selection unchanged.
				if (new File(item.path).exists()) {
					if (item.appName.contains("/")) {
						// This changes the shared item itself, so the key built in onBindItem
						// matches the one sent below from then on.
						item.appName = item.appName.replace('/', ' ');
					}
					// The File only carries the selection key; no file is opened at this path.
					File file = new File("app:" + item.appName + ":" + item.path + ":" + item.packageName);
					if (handler.fragment.getActivity() instanceof MainActivityV2) {
						// The row animates only when the activity reports that the toggle
						// succeeded; SendActivity is asked to add instead.
						if (((MainActivityV2) handler.fragment.getActivity()).toggleSelection(file, item)) {
							((MainActivityV2) handler.fragment.getActivity()).animate(rowView);
						}
					} else if (handler.fragment.getActivity() instanceof SendActivity
							&& ((SendActivity) handler.fragment.getActivity()).addSelection(file, item, false)) {
						((SendActivity) handler.fragment.getActivity()).animate(rowView);
					}
					// Redrawing all rows makes onBindItem re-read the selection, so check marks
					// follow the toggle.
					AppsFragment.getAdapter(handler.fragment).notifyDataSetChanged();
				} else {
					Toast.makeText(rowView.getContext(), "App not exists", Toast.LENGTH_SHORT).show();
				}
			}
		}

		@Override
		public boolean onLongClick(View v) {

			AppsAdapter adapter = AppsAdapter.this;
			if (adapter.longClickListener != null) {
				int[] itemInfo = adapter.getSectionAndItem(getAdapterPosition());
				AppLongClickListener listener = adapter.longClickListener;
				View rowView = this.itemView;
				int section = itemInfo[0];
				int position = itemInfo[1];
				getAdapterPosition();
				long itemId = getItemId();
				AdapterListenerTwo handler = (AdapterListenerTwo) listener;
				BackupItem item = (BackupItem) ((List) AppsFragment.getAppGroups(handler.fragment).get(section)).get(position);
				AppsFragment.onAppLongClick(handler.fragment, item, rowView);
			}

			// Returning false leaves the long press unconsumed, so a tap may still be delivered
			// after it.
			return false;
		}
	}

	public class HeaderViewHolder extends RecyclerView.ViewHolder {

		public TextView title;

		public HeaderViewHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.header);
		}
	}

	/**
	 * Interface for getting notified when an group item is clicked.
	 */
	public interface AppClickListener {
	}

	/**
	 * Interface for getting notified when an group item is long-clicked.
	 */
	public interface AppLongClickListener {
	}
}
