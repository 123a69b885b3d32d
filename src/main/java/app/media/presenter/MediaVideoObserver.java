package app.media.presenter;

import com.telnevia.fragment.DownloadFragment;
import com.telnevia.pojo.MediaData;

import j.a.b.b_2;
import j.a.e_2;

import java.util.List;

public  class MediaVideoObserver implements e_2<Object> {

    @Override
    public void c(b_2 disposable) {
        presenter.disposables.b(disposable);
    }

    @Override
    public void o(Object o) {
        // The list from getVideoFiles is passed on unfiltered; a non-List value or a view that is
        // not a DownloadFragment fails its cast.
        List<MediaData> mediaDataList = (List<MediaData>) o;
        ((DownloadFragment)presenter.mView).showMediaList(mediaDataList);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    public final MediaPresenter presenter;

    public MediaVideoObserver(MediaPresenter presenter) {
        this.presenter = presenter;
    }
}
