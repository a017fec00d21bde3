/*
 * UI-thread step that shows the live text in the preview once any sound was heard.
 */
package updates;

import com.example.vandao_flutter.OfflineDictationActivity;

public final class PreviewUpdate implements Runnable {
    public final OfflineDictationActivity activity;
    public final String text;
    public final boolean heard;

    public PreviewUpdate(OfflineDictationActivity activity, String text, boolean heard) {
        this.activity = activity;
        this.text = text;
        this.heard = heard;
    }

    @Override
    public void run() {
        if (heard) {
            activity.preview.setText(text);
        }
    }
}
