package app.media.presenter;

import com.telnevia.fragment.DownloadFragment;
import com.telnevia.pojo.MediaData;

import j.a.b.b_2;
import j.a.e_2;

import java.util.List;

public  class MediaLoadObserver implements e_2<Object> {

    @Override
    public void c(b_2 disposable) {
        presenter.disposables.b(disposable);
    }

    @Override
    public void o(Object o) {
        // Unchecked cast: a value that is not a List throws here, and showing it requires
        // presenter.mView to be a DownloadFragment, or that cast throws.
        List<MediaData> mediaDataList = (List<MediaData>) o;
        System.out.println("MediaPresenter.onNext"+mediaDataList);
        ((DownloadFragment)presenter.mView).showMediaList(mediaDataList);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    public final MediaPresenter presenter;

    public MediaLoadObserver(MediaPresenter presenter) {
        this.presenter = presenter;
    }
}
