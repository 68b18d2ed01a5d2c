/*
 * Finds the Activity that a Context belongs to by walking down its chain of wrappers.
 */
package com.kb.tool.gamemerge.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityUtils {

    /**
     * The activity behind a context, found by unwrapping ContextWrapper layers; null when there is none.
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            // Activity is itself a ContextWrapper, so this check must come before unwrapping or
            // the Activity would be passed over.
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Reached once a context that is not a wrapper is found; a null context also lands here,
        // because instanceof is false for null.
        return null;
    }
}
