/*
 * Feeds Robolectric's AudioRecord as a microphone hearing the given words, one word per read
 * written as the recognizer stand-in reads it, then silence; runUntilFinished presses Done once
 * every word was heard, or the button it is given.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.example.vandao_flutter.OfflineDictationActivity;

import java.util.ArrayDeque;
import java.util.Arrays;

import org.robolectric.shadows.ShadowAudioRecord;

public final class Microphone implements ShadowAudioRecord.AudioRecordSource {
    private final ArrayDeque<String> words;
    private volatile boolean drained;

    private Microphone(String... words) {
        this.words = new ArrayDeque<>(Arrays.asList(words));
    }

    public static Microphone speak(String... words) {
        Microphone microphone = new Microphone(words);
        ShadowAudioRecord.setSource(microphone);
        return microphone;
    }

    @Override
    public synchronized int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            return 0;
        }
        Arrays.fill(data, offset, offset + size, (short) 0);
        String word = words.poll();
        if (word == null) {
            drained = true;
            return size;
        }
        for (int i = 0; i < word.length(); i++) {
            data[offset + i] = (short) word.charAt(i);
        }
        return size;
    }

    public void runUntilFinished(OfflineDictationActivity activity) throws InterruptedException {
        runUntilFinished(activity, activity.done);
    }

    // Presses the given button, Done or Cancel, once recording runs and every word was heard.
    public void runUntilFinished(OfflineDictationActivity activity, View press) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!activity.isFinishing()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("dictation did not finish");
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (drained && activity.done != null && activity.done.isEnabled()) {
                press.performClick();
            }
            Thread.sleep(10);
        }
    }
}
