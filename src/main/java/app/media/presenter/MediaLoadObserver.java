/*
 * Receives the all-files list that MediaPresenter's loadMedia reads off the main thread, logs it
 * and shows it in the DownloadFragment view. On error, it logs the exception and shows an empty
 * list.
 */
package app.media.presenter;

import com.telnevia.fragment.DownloadFragment;
import com.telnevia.whatsappstatus.helper.MediaData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public  class MediaLoadObserver implements Observer<Object> {

    @Override
    public void onSubscribe(Disposable disposable) {
        // Joins the presenter's CompositeDisposable, so a later loadMedia or loadMediaByType call
        // disposes this subscription if it is still running.
        presenter.disposables.add(disposable);
    }

    @Override
    public void onNext(Object o) {
        List<MediaData> mediaDataList = (List<MediaData>) o;
        System.out.println("MediaPresenter.onNext"+mediaDataList);
        ((DownloadFragment)presenter.mView).showMediaList(mediaDataList);
    }

    @Override
    public void onError(Throwable e) {
        System.out.println("MediaPresenter.onError"+e);
        ((DownloadFragment)presenter.mView).showMediaList(new ArrayList<MediaData>());
    }

    @Override
    public void onComplete() {

    }

    public final MediaPresenter presenter;

    public MediaLoadObserver(MediaPresenter presenter) {
        this.presenter = presenter;
    }
}
