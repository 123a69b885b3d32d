/*
 * Passes the image list from MediaPresenter's image load, delivered on the main thread, to the
 * DownloadFragment view; errors replace it with an empty list.
 */
package app.media.presenter;

import com.telnevia.fragment.DownloadFragment;
import com.telnevia.whatsappstatus.helper.MediaData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public  class MediaImageObserver implements Observer<Object> {

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.disposables.add(disposable);
    }

    @Override
    public void onNext(Object o) {
        // The presenter's image emitter emits a List of MediaData, so this unchecked cast holds.
        List<MediaData> mediaDataList = (List<MediaData>) o;
        ((DownloadFragment)presenter.mView).showMediaList(mediaDataList);
    }

    @Override
    public void onError(Throwable e) {
        ((DownloadFragment)presenter.mView).showMediaList(new ArrayList<MediaData>());
    }

    @Override
    public void onComplete() {

    }

    public final MediaPresenter presenter;

    public MediaImageObserver(MediaPresenter presenter) {
        this.presenter = presenter;
    }
}
