/*
 * Click handler that marks the activity cancelled and then finishes it.
 */
package app.dictation;

import android.view.View;

import com.example.vandao_flutter.OfflineDictationActivity;

public final class StopClickListener implements View.OnClickListener {
    public final OfflineDictationActivity activity;

    public StopClickListener(OfflineDictationActivity offlineDictationActivity) {
        this.activity = offlineDictationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OfflineDictationActivity offlineDictationActivity = this.activity;
        // Set before finish so the dictation tasks that check cancelled skip building a recognizer
        // and skip reporting a failure code.
        offlineDictationActivity.cancelled = true;
        offlineDictationActivity.finish();
    }
}
