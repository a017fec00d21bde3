/*
 * Runs one step of offline dictation, chosen by action. Action 1 does the background work: it
 * loads a Vosk model from the extracted model directory, builds a 16 kHz recognizer unless the
 * activity was cancelled, and runs microphone recognition; each caught failure posts a new task
 * with another action to the UI thread. Actions 0 and 2 to 6 finish the activity with a failure
 * code unless it was cancelled. Any other action shows the speaking prompt and enables the done
 * view.
 */
package app.dictation;

import android.view.View;
import android.widget.TextView;

import com.example.vandao_flutter.OfflineDictationActivity;

import org.vosk.Model;
import org.vosk.Recognizer;

import closeables.Closer;
import runtime.Checks;

public final class OfflineDictationTask implements Runnable {
    // selects which step this runnable performs
    public final int action;
    public final OfflineDictationActivity activity;

    public OfflineDictationTask(OfflineDictationActivity offlineDictationActivity, int action) {
        this.action = action;
        this.activity = offlineDictationActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int step = this.action;
        OfflineDictationActivity offlineDictationActivity = this.activity;
        // For example, action 3 finishes with "offline_failed", action 5 with "audio".
        switch (step) {
            case 1:
                try {
                    // An error in extracting or loading the model happens before anything needs
                    // closing and goes straight to the catches below.
                    Model model = new Model(offlineDictationActivity.ensureModel().getPath());
                    // model and recognizer are closed on every path, passing along any failure
                    try {
                        // Checked after the model load, which can be slow, so no recognizer is
                        // built and the microphone is not opened once the user has cancelled.
                        if (!offlineDictationActivity.cancelled) {
                            // Audio handed to this recognizer must be sampled at 16000 Hz.
                            Recognizer recognizer = new Recognizer(model, 16000.0f);
                            try {
                                offlineDictationActivity.recognize(recognizer);
                            } catch (Throwable t) {
                                Closer.closeWithCause(recognizer, t);
                                throw t;
                            }
                            Closer.closeWithCause(recognizer, null);
                        }
                    } catch (Throwable t) {
                        Closer.closeWithCause(model, t);
                        throw t;
                    }
                    Closer.closeWithCause(model, null);
                    return;
                } catch (SecurityException e) {
                    // SecurityException is a subclass of Exception, so this catch must come first
                    // or it would be reported as "offline_failed" instead of "permission".
                    offlineDictationActivity.runOnUiThread(new OfflineDictationTask(offlineDictationActivity, 2));
                    return;
                } catch (Exception e) {
                    offlineDictationActivity.runOnUiThread(new OfflineDictationTask(offlineDictationActivity, 3));
                    return;
                } catch (LinkageError e) {
                    // LinkageError, such as UnsatisfiedLinkError from a native library, is not an
                    // Exception, so it needs its own catch; other Errors are not caught.
                    offlineDictationActivity.runOnUiThread(new OfflineDictationTask(offlineDictationActivity, 4));
                    return;
                }
            case 2:
                // A cancelled activity is already finishing by the user's choice, so no failure
                // code is set.
                if (offlineDictationActivity.cancelled) {
                    return;
                }
                offlineDictationActivity.fail("permission");
                return;
            case 3:
                if (offlineDictationActivity.cancelled) {
                    return;
                }
                offlineDictationActivity.fail("offline_failed");
                return;
            case 4:
                if (offlineDictationActivity.cancelled) {
                    return;
                }
                offlineDictationActivity.fail("offline_failed");
                return;
            case 5:
                if (offlineDictationActivity.cancelled) {
                    return;
                }
                offlineDictationActivity.fail("audio");
                return;
            case 6:
                if (offlineDictationActivity.cancelled) {
                    return;
                }
                offlineDictationActivity.fail("audio");
                return;
            case 0:
                if (offlineDictationActivity.cancelled) {
                    return;
                }
                offlineDictationActivity.fail("audio");
                return;
            default:
                // Reached for any action outside 0 to 6; status and done must be set first,
                // otherwise throw null raises a NullPointerException.
                TextView textView = offlineDictationActivity.status;
                if (textView == null) {
                    Checks.throwUninitialized("status");
                    throw null;
                }
                // The Chinese prompt is shown when isChinese is true, the Russian one
                // otherwise.
                textView.setText(offlineDictationActivity.isChinese() ? "请说话…" : "Говорите…");
                View view = offlineDictationActivity.done;
                if (view == null) {
                    Checks.throwUninitialized("done");
                    throw null;
                }
                // Done becomes usable only once the prompt is showing.
                view.setEnabled(true);
                return;
        }
    }
}
