/*
 * Click handler that sets the activity's stopRequested flag and disables the given button.
 */
package app.dictation;

import android.view.View;
import android.widget.Button;

import com.example.vandao_flutter.OfflineDictationActivity;

public final class StartClickListener implements View.OnClickListener {
    public final OfflineDictationActivity activity;
    public final Button button;

    public StartClickListener(OfflineDictationActivity offlineDictationActivity, Button button) {
        this.activity = offlineDictationActivity;
        this.button = button;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View buttonView = this.button;
        OfflineDictationActivity offlineDictationActivity = this.activity;
        // The flag is set first, so a click always registers even though the button is disabled
        // right after.
        offlineDictationActivity.stopRequested = true;
        // Disabling blocks further clicks; the button is not enabled again here.
        buttonView.setEnabled(false);
    }
}
