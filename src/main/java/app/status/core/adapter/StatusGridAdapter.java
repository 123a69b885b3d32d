/*
 * Turns a list of files into grid cells and sends each tap to a viewer screen chosen from the
 * file's extension. The adapter keeps the list reference it was given, so getItemCount and
 * onBindViewHolder read whatever the owner has put in that list. A file counts as a video when
 * MediaUtils.hasExtension matches ".mp4". The static openStory follows the same video-or-image
 * split for callers outside the grid.
 */
package app.status.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;
import com.squareup.picasso.Picasso;
import com.telnevia.customprompt.ImagePreview;
import com.telnevia.whatsappstatus.activity.GalleryStoryCaseActivity;
import com.telnevia.whatsappstatus.activity.StoryActivity;
import com.telnevia.whatsappstatus.video.GalleryVideoPlayer;

import app.common.util.media.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of status (or saved) files. A tap plays a video in GalleryVideoPlayer; an image opens in
 * GalleryStoryCaseActivity, or in ImagePreview when savedGallery is set.
 */
public class StatusGridAdapter extends RecyclerView.Adapter<StatusGridAdapter.Holder> {

    public final Context context;
    public final ArrayList<File> files;
    /** True for the saved gallery, whose images open in ImagePreview (share, delete, repost). */
    public boolean savedGallery;

    public StatusGridAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    /** Opens a status the preview circles show: a video plays, an image starts the stories there. */
    public static void openStory(Context context, List<File> files, int index) {
        // Returns without doing anything when there is no context or list, or when the index is
        // past the end; with 3 files, index 5 opens nothing.
        if (context == null || files == null || index >= files.size()) return;
        File file = files.get(index);
        if (MediaUtils.hasExtension(file, ".mp4")) {
            // The two screens read different extra keys: "video" for the player and "path" for the
            // story screen.
            context.startActivity(new Intent(context, GalleryVideoPlayer.class).putExtra("video", file.getAbsolutePath()));
        } else {
            context.startActivity(new Intent(context, StoryActivity.class).putExtra("path", file.getAbsolutePath()));
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        File file = files.get(position);
        boolean video = MediaUtils.hasExtension(file, ".mp4");
        // Holders are reused, so the play icon's visibility is set on every bind; otherwise a row
        // that last showed a video would keep its icon.
        holder.videoIcon.setVisibility(video ? View.VISIBLE : View.GONE);
        if (video) {
            // The video frame is decoded here by ThumbnailUtils at MINI_KIND size, while images
            // are loaded through Picasso.
            holder.thumb.setImageBitmap(ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND));
        } else {
            Picasso.get().load(file).into(holder.thumb);
        }
        // The listener is replaced on each bind and captures this position's file, so a recycled
        // cell opens the file it now shows.
        holder.itemView.setOnClickListener(v -> open(file));
    }

    private void open(File file) {
        Intent intent;
        // The video check runs before savedGallery, so a saved video still plays in
        // GalleryVideoPlayer rather than ImagePreview; ImagePreview reads "filepath", not "path".
        if (MediaUtils.hasExtension(file, ".mp4")) {
            intent = new Intent(context, GalleryVideoPlayer.class).putExtra("video", file.getAbsolutePath());
        } else if (savedGallery) {
            intent = new Intent(context, ImagePreview.class).putExtra("filepath", file.getAbsolutePath());
        } else {
            intent = new Intent(context, GalleryStoryCaseActivity.class).putExtra("path", file.getAbsolutePath());
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Looks up the thumbnail and video-icon views once per inflated row, so binds don't search the
     * layout again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final ImageView videoIcon;

        public Holder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.status_thumb);
            videoIcon = itemView.findViewById(R.id.status_video_icon);
        }
    }
}
