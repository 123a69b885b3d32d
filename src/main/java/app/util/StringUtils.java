package app.util;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.PrintStream;

/**
 * Small shared helpers: text building, logging, linear interpolation, inflating and starting
 * screens.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** A builder that starts with text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** (end - start) * fraction + base: with base = start, 0 gives start and 1 gives end. */
    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    /** Prints the message followed by the exception on one line. */
    public static void printWithMessage(String message, Exception e, PrintStream out) {
        out.println(message + e);
    }

    /** Inflates layoutId with the parent's context. */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** Starts the screen target over activity. */
    public static void startActivity(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }
}
