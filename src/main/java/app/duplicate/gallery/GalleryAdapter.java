/*
 * Shows a list of ImageItem entries as full-width rows, each 60% of the screen height tall and
 * filled by a ThumbnailLoadTask. The height is measured in onAttachedToRecyclerView and is then
 * used both for the row layout and for the thumbnail size.
 */
package app.duplicate.gallery;

import android.app.Activity;
import android.graphics.Point;
import android.os.AsyncTask;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.duplicate.DuplicateImageFindTask;
import app.duplicate.ThumbnailLoadTask;

import com.drasator.sharenow.R;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

	private int thumbHeight;

	private List<DuplicateImageFindTask.ImageItem> data;

	public GalleryAdapter(List<DuplicateImageFindTask.ImageItem> data) {
		this.data = data;
		System.out.println("GalleryAdapter.GalleryAdapter " + data);
	}

	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		// The RecyclerView's context is cast directly, so it must be an Activity. A display 2000
		// pixels tall gives a thumbHeight of 1200.
		Activity activity = (Activity) recyclerView.getContext();

		Display display = activity.getWindowManager().getDefaultDisplay();
		Point outSize = new Point();
		display.getSize(outSize);

		thumbHeight = Math.round(outSize.y * 0.6f);
	}

	@Override
	public GalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
		// Replaces the inflated layout's own height with thumbHeight, which stays 0 until the
		// adapter has been attached.
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				thumbHeight));
		return new GalleryViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public void onBindViewHolder(@NonNull GalleryViewHolder holder, int position) {
		// Starts a new task on the shared thread pool for every bind, so several thumbnails can
		// load at once, each resized to thumbHeight by thumbHeight.
		new ThumbnailLoadTask(holder.image, thumbHeight)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{data.get(position).path});
	}

	public static class GalleryViewHolder extends RecyclerView.ViewHolder {
		private ImageView image;
		/**
		 * This adapter never touches overlay itself.
		 */
		public View overlay;

		public GalleryViewHolder(@NonNull View view) {
			super(view);

			image = view.findViewById(R.id.image);
			overlay = view.findViewById(R.id.overlay);
		}
	}
}
