package app.media.ui;

import f.j.b.d.h.g_2;
import f.j.b.d.m.f_2;

public class PlayServicesSuccessListener implements f_2<g_2> {
    public final BaseActivity activity;

    public PlayServicesSuccessListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(g_2 t) {
        // On success, calls onBack on the activity's callback if one is set; otherwise nothing
        // happens.
        if (BaseActivity.getCallback(activity) != null) BaseActivity.getCallback(activity).onBack();
    }
}
