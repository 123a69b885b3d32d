/*
 * Handles the Retrofit reply that resolves a fetched page to a media link. A missing body is
 * treated as a failure. A blank URL shows a private-media toast and reports failure. Otherwise, a
 * download starts through MediaListenerService with the page's location and the resolved URL and
 * media. On failure, it shows a retry toast and notifies the task's callback when one is set.
 */
package app.background;

import android.util.Log;
import android.widget.Toast;

import com.telnevia.service.MediaListenerService;

import app.network.MediaResponse;

import org.jsoup.nodes.Document;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaLinkCallback implements Callback<MediaResponse> {
    public final MediaListenerService.PageFetchTask task;
    public final Document document;

    public MediaLinkCallback(MediaListenerService.PageFetchTask task, Document value) {
        this.task = task;
        this.document = value;
    }

    @Override
    public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
        if (response.body() == null) {
            // A non-2xx reply has no body, so a 404, for example, becomes an IllegalStateException
            // with the message HTTP 404 and takes the onFailure path.
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        Log.d("HomeFragmentV2", "Hello onResponse pipipipipi ok " + response.body().getUrl() + " " + response.body().getMedia());
        if (response.body().getUrl() == null || response.body().getUrl().equalsIgnoreCase("")) {
            Toast.makeText(MediaListenerService.PageFetchTask.getContext(task), "Do not download private media", Toast.LENGTH_SHORT).show();
            // The task's callback is optional; it is told of the failure only when set.
            if (MediaListenerService.PageFetchTask.getCallback(task)!=null)
                MediaListenerService.PageFetchTask.getCallback(task).onFetchFailed();
        } else {
            MediaListenerService.startPinterestDownload(MediaListenerService.PageFetchTask.getContext(task), document.location(), true, response.body().getUrl(), response.body().getMedia());
        }
    }

    @Override
    public void onFailure(Call<MediaResponse> call, Throwable t) {
        Log.d("HomeFragmentV2", "Hello onResponse pipipipipi failed " + t.getStackTrace().toString());
        Toast.makeText(MediaListenerService.PageFetchTask.getContext(task), "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
        if (MediaListenerService.PageFetchTask.getCallback(task) != null)
            MediaListenerService.PageFetchTask.getCallback(task).onFetchFailed();
    }
}
