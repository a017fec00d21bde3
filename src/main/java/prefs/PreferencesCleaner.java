/*
 * Deletes a named SharedPreferences file through the Context and returns the platform's success
 * flag, after null-checking both arguments.
 */
package prefs;

import android.content.Context;

import runtime.Checks;

public abstract class PreferencesCleaner {
    public static final boolean deletePrefs(Context context, String str) {
        Checks.checkParameter("context", context);
        Checks.checkParameter("name", str);
        return context.deleteSharedPreferences(str);
    }
}
