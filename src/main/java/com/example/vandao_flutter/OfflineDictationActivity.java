/*
 * Runs offline speech dictation in Chinese or Russian with a small on-screen panel of status, live
 * preview, done and cancel controls. onCreate builds the UI and, once recording permission is
 * granted, starts a worker thread; ensureModel unpacks the bundled Vosk model into no-backup
 * storage, and recognize records microphone audio, feeds it to a Vosk Recognizer and posts preview
 * and result tasks to the UI thread. Threads coordinate through the volatile cancelled and
 * stopRequested flags, which end the recording loop, and failures end the activity with a
 * cancelled result carrying a reason.
 */
package com.example.vandao_flutter;

import activityresult.IndexedFunction;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import closeables.Closer;

import collections.Joiner;

import core.LazyValue;

import app.dictation.OfflineDictationTask;
import app.dictation.StartClickListener;
import app.dictation.StopClickListener;

import files.FileTrees;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;
import org.vosk.Recognizer;

import runtime.Checks;
import runtime.IntHolder;

import streams.StreamCopier;

import tasks.ResultTask;

import text.Texts;

import updates.PreviewUpdate;

public final class OfflineDictationActivity extends Activity {
    /**
     * Static so that every instance unpacking the same model serializes on one lock.
     */
    public static final Object MODEL_LOCK = new Object();
    public TextView status;
    public TextView preview;
    public Button done;
    /**
     * Volatile because the recording loop on the worker thread polls these flags between reads.
     */
    public volatile boolean stopRequested;
    public volatile boolean cancelled;
    /**
     * Set on the UI thread only when the worker is launched; onStop uses it to tell a running
     * session from one that has not started.
     */
    public boolean started;
    // Lazily decides whether the Chinese model and texts are used.
    public final LazyValue chineseMode;

    public OfflineDictationActivity() {
        IndexedFunction initializer = new IndexedFunction(1, this);
        this.chineseMode = new LazyValue(initializer);
    }

    /**
     * Result code 0 is RESULT_CANCELED; the reason travels in the dictation_failure extra, for
     * example permission.
     */
    public final void fail(String str) {
        setResult(RESULT_CANCELED, new Intent().putExtra("dictation_failure", str));
        finish();
    }

    public final boolean isChinese() {
        return ((Boolean)this.chineseMode.getValue()).booleanValue();
    }

    /**
     * Returns the model directory, unpacking it on first use. The name depends on the language,
     * for example vosk-model-small-ru-0.22 under getNoBackupFilesDir. Extraction goes to a .tmp
     * sibling that is renamed into place, so the final directory only appears after every entry
     * was written.
     */
    public final File ensureModel() {
        try {
            File file;
            synchronized (MODEL_LOCK) {
                StringBuilder sb = new StringBuilder("vosk-model-small-");
                sb.append(isChinese() ? "cn" : "ru");
                sb.append("-0.22");
                String string = sb.toString();
                file = new File(getNoBackupFilesDir(), string);
                // Unpack the bundled model once into a temporary directory, then move it into place.
                if (!file.isDirectory()) {
                    File tempDir = new File(getNoBackupFilesDir(), string + ".tmp");
                    // Clearing the temporary directory first drops leftovers from an interrupted
                    // earlier unpack.
                    FileTrees.deleteRecursively(tempDir);
                    tempDir.mkdirs();
                    try {
                        ZipInputStream zipInputStream = new ZipInputStream(getAssets().open("dictation/" + string + ".zip"));
                        try {
                            ZipEntry nextEntry;
                            while ((nextEntry = zipInputStream.getNextEntry()) != null) {
                                if (nextEntry.isDirectory()) {
                                    continue;
                                }
                                String name = nextEntry.getName();
                                Checks.checkValue("getName(...)", name);
                                // Every file entry must sit under the model's top folder; because
                                // this check already demands the prefix, the strip below always
                                // applies, turning name/sub/file into sub/file.
                                if (!Texts.startsWith(name, string + "/")) {
                                    throw new IllegalArgumentException("Failed requirement.");
                                }
                                String name2 = nextEntry.getName();
                                Checks.checkValue("getName(...)", name2);
                                String prefix = string + "/";
                                Checks.checkParameter("prefix", prefix);
                                if (Texts.startsWith(name2, prefix)) {
                                    name2 = name2.substring(prefix.length());
                                    Checks.checkValue("substring(...)", name2);
                                }
                                File target = new File(tempDir, name2);
                                String canonicalPath = target.getCanonicalPath();
                                Checks.checkValue("getCanonicalPath(...)", canonicalPath);
                                // Reject entries that would land outside the temporary directory.
                                if (!Texts.startsWith(canonicalPath, tempDir.getCanonicalPath() + "/")) {
                                    throw new IllegalArgumentException("Failed requirement.");
                                }
                                File parentFile = target.getParentFile();
                                if (parentFile != null) {
                                    parentFile.mkdirs();
                                }
                                FileOutputStream fileOutputStream = new FileOutputStream(target);
                                try {
                                    StreamCopier.copy(zipInputStream, fileOutputStream);
                                } catch (Throwable th) {
                                    // On a copy failure the stream is closed with the original
                                    // error attached and the error is rethrown; the outer handler
                                    // does the same for the zip stream.
                                    Closer.closeWithCause(fileOutputStream, th);
                                    throw th;
                                }
                                fileOutputStream.close();
                            }
                        } catch (Throwable th) {
                            Closer.closeWithCause(zipInputStream, th);
                            throw th;
                        }
                        zipInputStream.close();
                        // A failed rename is an error; the finally block then deletes the
                        // temporary directory, which after a successful rename no longer exists
                        // under that name.
                        if (!tempDir.renameTo(file)) {
                            throw new IllegalStateException("Check failed.");
                        }
                    } finally {
                        FileTrees.deleteRecursively(tempDir);
                    }
                }
            }
            return file;
        } catch (Throwable th) {
            // Any failure, checked or not, propagates as-is through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    /**
     * Records audio until cancelled, stopped or one minute passes, sending each chunk to the
     * recognizer and posting a preview after every read. Finished segments accumulate in segments,
     * the current partial text is shown after them, and when not cancelled the final result is
     * appended and handed to ResultTask together with the peak holder.
     */
    public final void recognize(Recognizer recognizer) {
        try {
            // 1600 samples per read is 0.1 s at the 16000 Hz sample rate passed to AudioRecord.
            short[] samples = new short[1600];
            // The buffer is at least 6400 bytes, which holds two reads of 1600 16-bit samples, or
            // more when the platform minimum is larger.
            AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 6400));
            ArrayList segments = new ArrayList();
            IntHolder peak = new IntHolder();
            try {
                // Each early exit except cancellation posts an OfflineDictationTask with its own
                // code to the UI thread, and the finally block still stops and releases the
                // recorder.
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    runOnUiThread(new OfflineDictationTask(this, 5));
                    return;
                }
                if (this.cancelled) {
                    return;
                }
                audioRecord.startRecording();
                if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    runOnUiThread(new OfflineDictationTask(this, 6));
                    return;
                }
                // Code 7 is posted once recording is confirmed running.
                runOnUiThread(new OfflineDictationTask(this, 7));
                // Recording stops after one minute at the latest.
                long deadline = SystemClock.elapsedRealtime() + 60000;
                while (!this.cancelled && !this.stopRequested && SystemClock.elapsedRealtime() < deadline) {
                    int read = audioRecord.read(samples, 0, 1600);
                    // A zero or negative read count ends the session with task code 0 and no final
                    // result.
                    if (read <= 0) {
                        runOnUiThread(new OfflineDictationTask(this, 0));
                        return;
                    }
                    for (int i = 0; i < read; i++) {
                        // The sample is widened to int before Math.abs, so -32768 becomes 32768;
                        // peak holds the loudest sample of the whole session.
                        peak.value = Math.max(peak.value, Math.abs(samples[i]));
                    }
                    String string = "";
                    // A true return means the recognizer closed a segment, so its trimmed text is
                    // kept and the partial stays empty; otherwise only the partial text changes.
                    if (recognizer.acceptWaveForm(samples, read)) {
                        String text = new JSONObject(recognizer.getResult()).optString("text");
                        Checks.checkValue("optString(...)", text);
                        String trimmed = Texts.trim(text).toString();
                        if (trimmed.length() > 0) {
                            segments.add(trimmed);
                        }
                    } else {
                        string = new JSONObject(recognizer.getPartialResult()).optString("partial");
                    }
                    ArrayList withPartial = new ArrayList(segments.size() + 1);
                    withPartial.addAll(segments);
                    withPartial.add(string);
                    // The flag tells the preview whether any sample so far exceeded 64 in
                    // magnitude.
                    runOnUiThread(new PreviewUpdate(this, joinText(withPartial), peak.value > 64));
                }
            } finally {
                try {
                    // Stop only when actually recording, and release in any case so the microphone
                    // is freed.
                    if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        audioRecord.stop();
                    }
                } finally {
                    audioRecord.release();
                }
            }
            // A cancelled session posts no result task.
            if (this.cancelled) {
                return;
            }
            String finalText = new JSONObject(recognizer.getFinalResult()).optString("text");
            Checks.checkValue("optString(...)", finalText);
            // The final text is appended even when empty, since joinText trims the joined output.
            segments.add(finalText);
            runOnUiThread(new ResultTask(this, joinText(segments), peak, 2));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Joins segments with a space, or with nothing for Chinese, then trims; Chinese output also
     * loses every remaining space. For example, [a, b c, ""] gives a b c, and in Chinese mode abc.
     */
    public final String joinText(ArrayList arrayList) {
        String joined = Texts.trim(Joiner.joinToString(arrayList, isChinese() ? "" : " ", null, null, null, 62)).toString();
        return isChinese() ? Texts.replace(joined, " ", "") : joined;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String str;
        super.onCreate(savedInstanceState);
        // A recreated activity finishes at once instead of starting a second session.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Padding is 24 dp converted to pixels; at density 2.0 that is 48 px.
        int padding = (int)(24 * linearLayout.getResources().getDisplayMetrics().density);
        linearLayout.setPadding(padding, padding, padding, padding);
        TextView textView = new TextView(this);
        textView.setTextSize(21.0f);
        if (isChinese()) {
            str = "正在准备语音识别…";
        } else {
            str = "Готовим распознавание…";
        }
        textView.setText(str);
        this.status = textView;
        TextView textView2 = new TextView(this);
        textView2.setTextSize(18.0f);
        textView2.setMinLines(3);
        textView2.setMaxLines(8);
        this.preview = textView2;
        Button button = new Button(this);
        button.setText(isChinese() ? "完成" : "Готово");
        // Done starts disabled; StartClickListener receives the button as well as the activity.
        button.setEnabled(false);
        button.setOnClickListener(new StartClickListener(this, button));
        this.done = button;
        TextView textView3 = this.status;
        if (textView3 == null) {
            Checks.throwUninitialized("status");
            throw null;
        }
        linearLayout.addView(textView3);
        TextView textView4 = this.preview;
        if (textView4 == null) {
            Checks.throwUninitialized("preview");
            throw null;
        }
        linearLayout.addView(textView4);
        Button button2 = this.done;
        if (button2 == null) {
            Checks.throwUninitialized("done");
            throw null;
        }
        linearLayout.addView(button2);
        Button button3 = new Button(this);
        button3.setText(isChinese() ? "取消" : "Отмена");
        button3.setOnClickListener(new StopClickListener(this));
        linearLayout.addView(button3);
        setContentView(linearLayout);
        // Without the recording permission the request uses code 41, which
        // onRequestPermissionsResult matches; with it, the worker starts at once.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 41);
        } else {
            this.started = true;
            new Thread(new OfflineDictationTask(this, 1)).start();
        }
    }

    @Override
    public final void onDestroy() {
        // Setting cancelled lets the worker loop exit and skips the final result.
        cancelled = true;
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        Checks.checkParameter("perms", strArr);
        Checks.checkParameter("grants", iArr);
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 41) {
            // An empty grant array, as when the request is interrupted, counts as a denial.
            Integer num = iArr.length == 0 ? null : Integer.valueOf(iArr[0]);
            if (num == null || num.intValue() != PackageManager.PERMISSION_GRANTED) {
                fail("permission");
            } else {
                this.started = true;
                new Thread(new OfflineDictationTask(this, 1)).start();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Leaving the screen while a session runs cancels it and finishes the activity; before the
        // worker starts, stopping has no effect.
        if (isFinishing() || !this.started) {
            return;
        }
        this.cancelled = true;
        finish();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
