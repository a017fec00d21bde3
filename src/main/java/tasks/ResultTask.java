/*
 * UI-thread step that ends a session: unless cancelled, a session that never heard a sample
 * louder than 64 fails with "audio", any other finishes with RESULT_OK and the transcript.
 */
package tasks;

import android.content.Intent;

import com.example.vandao_flutter.OfflineDictationActivity;

import runtime.IntHolder;

public final class ResultTask implements Runnable {
    public final OfflineDictationActivity activity;
    public final String text;
    public final IntHolder peak;
    public final int kind;

    public ResultTask(OfflineDictationActivity activity, String text, IntHolder peak, int kind) {
        this.activity = activity;
        this.text = text;
        this.peak = peak;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.cancelled) {
            return;
        }
        if (peak.value <= 64) {
            activity.fail("audio");
            return;
        }
        activity.setResult(-1, new Intent().putExtra("transcript", text));
        activity.finish();
    }
}
