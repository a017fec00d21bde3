/*
 * Migration of a SharedPreferences file. execute answers whether the file still holds keys to
 * migrate: any of the snapshot's keys, or any key at all when no keys are given. A frame resumed
 * through ResumableState carries the sign bit in its label, which is cleared before the check.
 */
package prefs;

import android.content.SharedPreferences;

import coroutines.ContinuationFrame;

public final class PrefsMigration {
    public final PrefsSnapshot snapshot;

    public PrefsMigration(PrefsSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public Object execute(Object currentData, ContinuationFrame frame) {
        ResumableState state;
        if (frame instanceof ResumableState && (((ResumableState) frame).label & Integer.MIN_VALUE) != 0) {
            state = (ResumableState) frame;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ResumableState(this, frame);
        }
        state.delegate = this;
        SharedPreferences prefs = snapshot.prefs;
        if (snapshot.keys == null) {
            return !prefs.getAll().isEmpty();
        }
        for (Object key : snapshot.keys) {
            if (prefs.contains((String) key)) {
                return true;
            }
        }
        return false;
    }
}
