/*
 * Loads lists of media files from MediaStorage.mediaFolder on RxJava's io scheduler and delivers
 * them on the Android main thread to one observer per file type, each of which pushes the list to
 * the view. start stores the context and loads every file; loadMediaByType runs one of five
 * type-specific queries. Every load first clears the shared CompositeDisposable, and each observer
 * adds its subscription back from onSubscribe, so only the newest load can reach the view.
 */
package app.media.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.telnevia.whatsappstatus.helper.MediaData;

import app.filetype.FileItemMarker;
import app.filetype.FileItemSelectable;
import app.filetype.FileType;
import app.storage.MediaStorage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MediaPresenter implements FileItemSelectable {

    /**
     * Set only by start; it stays null if loads are triggered without it.
     */
    public Context mContext;
    /**
     * The observers cast this to DownloadFragment before showing lists.
     */
    public final FileItemMarker mView;
    /**
     * clear() rather than dispose() is used on it, so the container stays usable and later
     * subscriptions added to it are not disposed on arrival.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public MediaPresenter(FileItemMarker view) {
        mView = view;
    }


    // Reads the files of the given type in the background and hands them to the view on the main thread
    public void loadMediaByType(FileType fileType) {
        disposables.clear();
        // A type matching none of these branches loads nothing, though the clear above has already
        // cancelled any earlier load.
        if (fileType == FileType.TYPE_IMAGE) {
            // Each call creates a fresh observer; loads still running from earlier calls are
            // disposed first, so only the latest one reaches showMediaList.
            Observable.create(emitter -> {
                // Runs on an io thread because of subscribeOn; the emitter sends one list and
                // completes.
                List<MediaData> mediaDataList = MediaStorage.getImageFiles(MediaStorage.mediaFolder);

                emitter.onNext(mediaDataList);
                emitter.onComplete();

            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MediaImageObserver(this));

        } else if (fileType == FileType.TYPE_VIDEO) {
            Observable.create(emitter -> {
                List<MediaData> mediaDataList = MediaStorage.getVideoFiles(MediaStorage.mediaFolder);

                emitter.onNext(mediaDataList);
                emitter.onComplete();

            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MediaVideoObserver(this));

        } else if (fileType == FileType.TYPE_VOICE) {

            Observable.create(emitter -> {
                List<MediaData> mediaDataList = MediaStorage.getVoiceFiles(MediaStorage.mediaFolder);

                emitter.onNext(mediaDataList);
                emitter.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MediaVoiceObserver(this));

        } else if (fileType == FileType.TYPE_APK) {
            Observable.create(emitter -> {
                List<MediaData> mediaDataList = MediaStorage.getApkFiles(MediaStorage.mediaFolder);

                emitter.onNext(mediaDataList);
                emitter.onComplete();

            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MediaApkObserver(this));

        } else if (fileType == FileType.TYPE_DOCS) {
            Observable.create(emitter -> {
                List<MediaData> mediaDataList =MediaStorage.getDocFiles(MediaStorage.mediaFolder);

                emitter.onNext(mediaDataList);
                emitter.onComplete();

            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MediaDocsObserver(this));

        }
    }

    /**
     * The log line below runs right after subscription, normally before the list arrives, since
     * loading is asynchronous.
     */
    public void start(Context context) {
        mContext = context;
        loadMedia();
        System.out.println("MediaPresenter.start");
    }

    @SuppressLint("CheckResult")
    public void loadMedia() {
        System.out.println("MediaPresenter.loadMedia");
        disposables.clear();
        Observable.create(emitter -> {
            List<MediaData> mediaDataList = MediaStorage.getAllFiles(MediaStorage.mediaFolder);

            emitter.onNext(mediaDataList);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MediaLoadObserver(this));
    }
}
