package f.j.b.d.e.e;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.util.Pair;

import com.app.share.util.Prefs;
import com.drasator.sharenow.R;

import app.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own small helpers that its build merged into one class: analytics events, the chosen
 * theme, shared-element transition pairs and boolean preferences.
 */
public final class b_2 {

    private b_2() {
    }

    /** Logs an analytics event. */
    public static void q(Context context, String event) {
        Analytics.logEvent(context, event);
    }

    /** The style resource of the theme with the given name; 0 for the default or an unknown one. */
    public static int Vd(String themeName) {
        try {
            return R.style.class.getField(themeName).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Applies a theme from {@link #Vd}; 0 keeps the activity's own. */
    public static void e(int theme, Activity activity) {
        if (theme != 0) {
            activity.setTheme(theme);
        }
    }

    /**
     * The shared-element pairs whose views exist, with the status and navigation bar backgrounds
     * added when includeStatusBar is set, so they do not blink during the transition.
     */
    @SuppressWarnings("unchecked")
    public static Pair<View, String>[] b(Activity activity, boolean includeStatusBar, Pair[] pairs) {
        List<Pair<View, String>> participants = new ArrayList<>();
        View decor = activity.getWindow().getDecorView();
        if (includeStatusBar) {
            add(participants, decor.findViewById(android.R.id.statusBarBackground));
        }
        add(participants, decor.findViewById(android.R.id.navigationBarBackground));
        for (Pair pair : pairs) {
            if (pair != null && pair.first != null) {
                participants.add(pair);
            }
        }
        return participants.toArray(new Pair[0]);
    }

    /** The same as {@link #b}. */
    public static Pair<View, String>[] c(Activity activity, boolean includeStatusBar, Pair[] pairs) {
        return b(activity, includeStatusBar, pairs);
    }

    private static void add(List<Pair<View, String>> participants, View view) {
        if (view != null) {
            participants.add(Pair.create(view, view.getTransitionName()));
        }
    }

    /** A boolean from the app's preferences. */
    public static boolean getBooleanPref(Context context, String key, boolean defValue) {
        return Prefs.getBooleanPref(context, key, defValue);
    }
}
