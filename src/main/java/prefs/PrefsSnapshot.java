/*
 * Pairs a SharedPreferences instance with a set of its keys; prefs must be non-null, while keys is
 * not checked.
 */
package prefs;

import android.content.SharedPreferences;

import java.util.Set;

import runtime.Checks;

public final class PrefsSnapshot {
    public final SharedPreferences prefs;
    public final Set keys;

    public PrefsSnapshot(SharedPreferences sharedPreferences, Set set) {
        Checks.checkParameter("prefs", sharedPreferences);
        this.prefs = sharedPreferences;
        this.keys = set;
    }
}
