package app.media.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.telnevia.pojo.MediaData;

import app.filetype.FileItemMarker;
import app.filetype.FileItemSelectable;
import app.filetype.FileType;
import app.storage.MediaStorage;

import j.a.b.a_2;

import java.util.List;

public class MediaPresenter implements FileItemSelectable {

    public Context mContext;
    public final FileItemMarker mView;
    /**
     * Created once per presenter and shared by every observer below, each of which passes the
     * handle it receives to this object.
     */
    public a_2 disposables = new a_2();

    public MediaPresenter(FileItemMarker view) {
        mView = view;
    }


    // Reads the files of the given type in the background and hands them to the view on the main thread
    public void loadMediaByType(FileType fileType) {
        // Every branch scans MediaStorage.mediaFolder; a type outside these five starts no load,
        // so the view keeps whatever list it already shows.
        if (fileType == FileType.TYPE_IMAGE) {
            // Each call creates a fresh observer, so repeated calls run separate loads that each
            // reach showMediaList on their own.
            j.a.b_2.a(emitter -> {
                List<MediaData> mediaDataList = MediaStorage.getImageFiles(MediaStorage.mediaFolder);

                ((j.a.e.e.a.b_2.a_2) emitter).o(mediaDataList);
                ((j.a.e.e.a.b_2.a_2) emitter).onComplete();

            }).b(j.a.f.b_2.UB()).a(j.a.a.a.b_2.SB()).a(new MediaImageObserver(this));

        } else if (fileType == FileType.TYPE_VIDEO) {
            j.a.b_2.a(emitter -> {
                List<MediaData> mediaDataList = MediaStorage.getVideoFiles(MediaStorage.mediaFolder);

                ((j.a.e.e.a.b_2.a_2) emitter).o(mediaDataList);
                ((j.a.e.e.a.b_2.a_2) emitter).onComplete();

            }).b(j.a.f.b_2.UB()).a(j.a.a.a.b_2.SB()).a(new MediaVideoObserver(this));

        } else if (fileType == FileType.TYPE_VOICE) {

            j.a.b_2.a(emitter -> {
                List<MediaData> mediaDataList = MediaStorage.getVoiceFiles(MediaStorage.mediaFolder);

                ((j.a.e.e.a.b_2.a_2) emitter).o(mediaDataList);
                ((j.a.e.e.a.b_2.a_2) emitter).onComplete();
            }).b(j.a.f.b_2.UB()).a(j.a.a.a.b_2.SB()).a(new MediaVoiceObserver(this));

        } else if (fileType == FileType.TYPE_APK) {
            j.a.b_2.a(emitter -> {
                List<MediaData> mediaDataList = MediaStorage.getApkFiles(MediaStorage.mediaFolder);

                ((j.a.e.e.a.b_2.a_2) emitter).o(mediaDataList);
                ((j.a.e.e.a.b_2.a_2) emitter).onComplete();

            }).b(j.a.f.b_2.UB()).a(j.a.a.a.b_2.SB()).a(new MediaApkObserver(this));

        } else if (fileType == FileType.TYPE_DOCS) {
            j.a.b_2.a(emitter -> {
                List<MediaData> mediaDataList =MediaStorage.getDocFiles(MediaStorage.mediaFolder);

                ((j.a.e.e.a.b_2.a_2) emitter).o(mediaDataList);
                ((j.a.e.e.a.b_2.a_2) emitter).onComplete();

            }).b(j.a.f.b_2.UB()).a(j.a.a.a.b_2.SB()).a(new MediaDocsObserver(this));

        }
    }

    /**
     * Stores the context and at once starts loading every file from mediaFolder.
     */
    public void start(Context context) {
        mContext = context;
        loadMedia();
        System.out.println("MediaPresenter.start");
    }

    /**
     * CheckResult is suppressed because the value returned by the last call of the chain is not
     * kept.
     */
    @SuppressLint("CheckResult")
    public void loadMedia() {
        System.out.println("MediaPresenter.loadMedia");
        // Same pattern as loadMediaByType, but with getAllFiles and its result delivered through
        // MediaLoadObserver.
        j.a.b_2.a(emitter -> {
            List<MediaData> mediaDataList = MediaStorage.getAllFiles(MediaStorage.mediaFolder);

            ((j.a.e.e.a.b_2.a_2) emitter).o(mediaDataList);
            ((j.a.e.e.a.b_2.a_2) emitter).onComplete();
        }).b(j.a.f.b_2.UB()).a(j.a.a.a.b_2.SB()).a(new MediaLoadObserver(this));
    }
}
