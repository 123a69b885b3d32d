/*
 * Shows file transfer rows, one per FileTransferInfo, with a progress bar while the item is not
 * selected and its formatted size once it is. Bind picks a display name and icon by mediaType,
 * reading app archives through PackageManager and album art through MediaStore for some types. It
 * then sets the action button and text colours from the selected and isCanceled flags. A
 * TransferCancelListener made per bind marks an item canceled and dims its row, and tapping a
 * whole row reports its position to the PositionCallback.
 */
package app.media.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import f.p.a.loader.BaseTask;
import f.p.a.loader.ImageLoadTask;
import f.p.a.loader.PicassoTask;
import app.share.util.FileUtils;
import app.share.model.FileTransferInfo;
import app.share.callback.PositionCallback;
import androidx.core.content.ContextCompat;

import app.resources.ColorRes;
import app.resources.Dimens;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringResources;
import app.common.util.text.StringUtils;

import java.io.File;
import java.io.PrintStream;
import java.util.List;

public class TransferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public List<FileTransferInfo> items;
	public final LayoutInflater mLayoutInflater;
	public final Context mContext;
	public final boolean isSend;
	public PositionCallback listener;

	public TransferAdapter(Context context, List<FileTransferInfo> objects, boolean isSend, PositionCallback listener) {
		this.items = objects;
		this.mContext = context;
		this.isSend = isSend;
		mLayoutInflater = LayoutInflater.from(context);
		this.listener = listener;
	}

	public boolean animate = true;

	/**
	 * Looks up album art for a file in two MediaStore queries: first the ALBUM_ID of the music row
	 * whose DATA column equals the file's absolute path, then the ALBUM_ART column of that album.
	 * Returns an empty string when no music row matches or the first cursor is null, and null when
	 * the album row is absent or the second query gives no cursor.
	 */
	public final String getAlbumArt(Context context, File f) {
		String album = null;
		final String argument = f.getAbsolutePath();
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		String[] projection = { MediaStore.Audio.Media.ALBUM_ID };
		String selection = StringUtils
				.builder(MediaStore.Audio.Media.IS_MUSIC)
				.append("=1 AND ").append(MediaStore.Audio.Media.DATA)
				.append(" = ?")
				.toString();
		Cursor cursor = context.getContentResolver().query(uri, projection,
				selection, new String[] { argument }, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			long album_id = cursor.getLong(cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
			// The first cursor is closed before its variable is reused for the album lookup.
			cursor.close();

			cursor = mContext.getContentResolver().query(
					MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Audio.Albums.ALBUM_ART },
					MediaStore.Audio.Albums._ID + "=?",
					new String[] { Long.toString(album_id) }, null);

			if (cursor != null) {
				if (cursor.moveToFirst()) {
					album = cursor.getString(0);
				}
				cursor.close();
			}
		} else {
			if (cursor != null) {
				cursor.close();
			}
			album = "";
		}

		return album;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		if (items == null)
			return 0;
		else
			return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View convertView = mLayoutInflater.inflate(
				LayoutRes.view_file_transfer_row, null);
		return new TransferViewHolder(convertView, listener);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
		TransferViewHolder holder = (TransferViewHolder)holder_;
		StringUtils.log("Hello onBindViewHolder progreess item position ", position, "FileerRecyclerAdapter");
		FileTransferInfo transferItem = items.get(position);
		if (isSend) {
			holder.checkContainer.setVisibility(View.GONE);
		} else {
			holder.checkContainer.setVisibility(View.GONE);
		}
		// The progress bar shows only while the item is not selected; selected rows show the final
		// size instead.
		holder.progress_transfer
				.setVisibility(transferItem.selected ? View.GONE : View.VISIBLE);
		// Despite the name, fSize starts as the item's file path; with no path it becomes a "0 KB
		// / " prefix plus the formatted total size. This text is shown only for unselected rows.
		String fSize = transferItem.filePath;
		if (fSize == null) {
			fSize = StringUtils
					.builder("0 KB / ")
					.append(FileUtils
							.formatFileSize(items.get(position).fileSize))
					.toString();
		}

		// The status value is the progress, with negatives clamped to zero, so a status of -1
		// draws an empty bar.
		int progress = transferItem.status;
		if (progress < 0)
			progress = 0;
		holder.progress_transfer.setProgress(progress);
		if (!transferItem.selected) {
			holder.txt_transfer.setText(fSize);
		} else {
			holder.txt_transfer.setText(FileUtils
					.formatFileSize(items.get(position).fileSize));
		}
		PrintStream out = System.out;
		StringUtils.appendAndPrint(StringUtils.builder("FileTransferAdapter.getView "),
				transferItem.title, out);
		// Media type 4 is an app package (.apk)
		if (transferItem.mediaType == 4) {
			// Spaces are stripped from the title before it is read as an archive path. sourceDir
			// and publicSourceDir must point at the archive so loadLabel and getApplicationIcon
			// can read resources from a package that is not installed.
			try {
				String title = transferItem.title;
				if (title.contains(" ")) {
					title = title.replaceAll(" ", "");
				}
				PackageInfo packageInfo = mContext.getPackageManager()
						.getPackageArchiveInfo(title, 0);
				packageInfo.applicationInfo.sourceDir = title;
				packageInfo.applicationInfo.publicSourceDir = title;
				// On the send side a title starting with "/app:" shows the stored file name and
				// anything else the app label plus ".apk"; on the receive side only titles
				// starting with "/data" get the label. Any exception, including the null that
				// getPackageArchiveInfo returns for an unreadable file, falls back to the file
				// name.
				if (isSend) {
					if (transferItem.title.startsWith("/app:")) {
						holder.txt_medianame
								.setText(transferItem.fileName);
					} else {
						holder.txt_medianame
								.setText(packageInfo.applicationInfo
										.loadLabel(mContext.getPackageManager()) + ".apk");
					}
				} else {
					if (transferItem.title.startsWith("/data")) {
						holder.txt_medianame
								.setText(packageInfo.applicationInfo
										.loadLabel(mContext.getPackageManager()) + ".apk");
					} else {
						holder.txt_medianame
								.setText(transferItem.fileName);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				holder.txt_medianame
						.setText(transferItem.fileName);
			}
		} else {
			holder.txt_medianame.setText(transferItem.fileName);
		}

		if (transferItem.mediaType == 4) {
			try {
				System.out.println("FileTransferAdapter.getView " + transferItem.packageName);
				if (isSend) {
					// Send-side titles with three or more colon-separated parts keep the archive
					// path in the third part: "/app:x:/sdcard/a.apk" splits into three and reads
					// "/sdcard/a.apk". Shorter titles are used whole as the path.
					String[] parts = transferItem.title.split(":");
					if (parts.length > 2) {
						String localPath = parts[2];
						PackageInfo packageInfo = mContext
								.getPackageManager()
								.getPackageArchiveInfo(localPath, 0);
						packageInfo.applicationInfo.sourceDir = localPath;
						packageInfo.applicationInfo.publicSourceDir = localPath;
						holder.image.setImageDrawable(mContext
								.getPackageManager().getApplicationIcon(
										packageInfo.applicationInfo));
					} else {
						PackageInfo packageInfo = mContext
								.getPackageManager().getPackageArchiveInfo(
										transferItem.title, 0);
						packageInfo.applicationInfo.sourceDir = transferItem.title;
						packageInfo.applicationInfo.publicSourceDir = transferItem.title;
						holder.image.setImageDrawable(mContext
								.getPackageManager().getApplicationIcon(
										packageInfo.applicationInfo));
					}
				} else {
					PackageInfo packageInfo = mContext
							.getPackageManager().getPackageArchiveInfo(
									transferItem.title, 0);
					packageInfo.applicationInfo.sourceDir = transferItem.title;
					packageInfo.applicationInfo.publicSourceDir = transferItem.title;
					holder.image.setImageDrawable(mContext
							.getPackageManager().getApplicationIcon(
									packageInfo.applicationInfo));

				}


			} catch (Exception e2) {
				// When the archive cannot be read or has no icon, the generic app category icon is
				// shown.
				System.out.println(StringUtils
						.builder("FileTransferAdapter.getView  error")
						.append(e2.getMessage()).toString());

				holder.image
						.setImageResource( DrawableRes.fmanager_ic_cat_app);
			}



		} else if (transferItem.mediaType == 2) {
			// Thumbnail size is the list image height dimension; a row with a null title starts no
			// load.
			int cW = (int) mContext.getResources().getDimension(
					Dimens.fm_list_img_height);
			if (transferItem.title != null)
				new ImageLoadTask((Activity) mContext,
						holder.image, false, cW, position).executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR,
						transferItem.title);

		} else if (transferItem.mediaType == 3) {
			// Types 3 and 16 run getAlbumArt on the calling thread, before the task starts, and
			// pass its result as the source with the category icon as placeholder.
			int cW = (int) mContext.getResources().getDimension(
					Dimens.fm_list_img_height);
			if (transferItem.title != null)
				new PicassoTask(mContext, holder.image, cW,
						FileUtils.getCategoryIcon(transferItem.mediaType)).executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR,
						getAlbumArt(mContext, new File(transferItem.title)));

		} else if (transferItem.mediaType == 16) {
			int cW = (int) mContext.getResources().getDimension(
					Dimens.fm_list_img_height);
			if (transferItem.title != null)
				new PicassoTask(mContext, holder.image, cW,
						FileUtils.getCategoryIcon(transferItem.mediaType)).executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR,
						getAlbumArt(mContext, new File(transferItem.title)));

		} else {
			// Every other type loads its title at a fixed size of 120 with the category icon as
			// placeholder.
			new PicassoTask(mContext, holder.image, 120,
					FileUtils.getCategoryIcon(transferItem.mediaType)).executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR,
					items.get(position).title);
		}
		// Unselected rows offer cancel: live ones get a fresh TransferCancelListener and normal
		// colours, canceled ones the same disabled look the listener applies on click, so
		// rebinding after a cancel keeps the row dimmed. Setting or clearing the listener on each
		// bind keeps a recycled holder from holding an old item's listener.
		if (!transferItem.selected) {
			holder.btn_action.setText(mContext
					.getString(StringResources.action_cancel));
			if (!transferItem.isCanceled) {
				holder.btn_action.setClickable(true);
				holder.btn_action.setVisibility(View.VISIBLE);
				holder.txt_medianame.setTextColor(ContextCompat.getColor(mContext
						,android.R.color.black));
				holder.txt_transfer.setTextColor(ContextCompat.getColor(mContext
						, ColorRes.fm_maintext_color));
				holder.btn_action.setOnClickListener(new TransferCancelListener(this, transferItem, holder));
			}else{
				holder.btn_action.setClickable(false);
				holder.btn_action.setVisibility(View.INVISIBLE);
				holder.btn_action.setOnClickListener(null);
				holder.txt_medianame.setTextColor(ContextCompat.getColor(mContext
						, ColorRes.disable_black));
				holder.txt_transfer.setTextColor(ContextCompat.getColor(mContext
						, ColorRes.disable_fm_maintext_color));
			}
		} else {
			// Selected rows get a non-clickable button with normal colours and a label chosen from
			// the media type.
			if (!isSend) {
				holder.btn_action.setClickable(false);
				holder.btn_action.setVisibility(View.VISIBLE);
				holder.btn_action.setOnClickListener(null);
				holder.txt_medianame.setTextColor(ContextCompat.getColor(mContext
						,android.R.color.black));
				holder.txt_transfer.setTextColor(ContextCompat.getColor(mContext
						, ColorRes.fm_maintext_color));
				// For an app package, NameNotFoundException from getPackageInfo means it is not
				// installed; the row then gets the install label, a hidden button and an early
				// return.
				if (transferItem.mediaType == 4) {
					boolean installed = false;
					String packageName = transferItem.packageName;
					try {
						mContext.getPackageManager()
								.getPackageInfo(packageName,
										0);
						installed = true;
					} catch (PackageManager.NameNotFoundException e) {
						installed = false;
					}
					if (!installed) {
						holder.btn_action.setText(mContext
								.getString(StringResources.option_install));
						holder.btn_action.setVisibility(View.GONE);
						return;
					}
				}
				// Types 2 and 3 are labelled play, all others open.
				if (transferItem.mediaType == 2
						|| transferItem.mediaType == 3) {
					holder.btn_action.setText(mContext
							.getString(StringResources.option_play));
				} else {
					holder.btn_action
							.setText(mContext.getString(StringResources.option_open));
				}


			} else {
				holder.btn_action.setClickable(false);
				holder.btn_action.setVisibility(View.VISIBLE);
				holder.btn_action.setOnClickListener(null);
				holder.txt_medianame.setTextColor(ContextCompat.getColor(mContext
						,android.R.color.black));
				holder.txt_transfer.setTextColor(ContextCompat.getColor(mContext
						, ColorRes.fm_maintext_color));
				if (transferItem.mediaType == 4) {
					boolean installed = false;
					String packageName = transferItem.packageName;
					try {
						mContext.getPackageManager()
								.getPackageInfo(packageName,
										0);
						installed = true;
					} catch (PackageManager.NameNotFoundException e) {
						installed = false;
					}
					if (!installed) {
						holder.btn_action.setText(mContext
								.getString(StringResources.option_install));
						holder.btn_action.setVisibility(View.GONE);
						return;
					}
				}
				if (transferItem.mediaType == 2
						|| transferItem.mediaType == 3) {
					holder.btn_action.setText(mContext
							.getString(StringResources.option_play));
				} else {
					holder.btn_action
							.setText(mContext.getString(StringResources.option_open));
				}

			}
		}
		// Every path through bind ends with the action button hidden, here or just before the
		// early returns above.
		holder.btn_action.setVisibility(View.GONE);
	}

	public static class TransferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public ImageView image;
		public TextView txt_medianame;
		public TextView txt_transfer;
		public ProgressBar progress_transfer;
		public TextView btn_action;
		public FrameLayout checkContainer;
		public PositionCallback transferListener;

		public TransferViewHolder(View view, PositionCallback transferListener) {
			super(view);
			image = view.findViewById(IdRes.img_category);
			txt_medianame = view.findViewById(IdRes.txt_medianame);
			txt_transfer = view.findViewById(IdRes.txt_transfer);
			progress_transfer = view.findViewById(IdRes.progress_transfer);
			btn_action = view.findViewById(IdRes.btn_action);
			checkContainer = view
					.findViewById(IdRes.checkTextViewFromMediaChooserGridItemRowView);
			this.transferListener = transferListener;
			view.setOnClickListener(this);
		}

		/**
		 * Reports the row's adapter position, which can be RecyclerView.NO_POSITION while adapter
		 * changes are pending.
		 */
		@Override
		public void onClick(View view) {

			if(transferListener != null){
				transferListener.onPageChange(this.getAdapterPosition());
			}

		}
	}


}
