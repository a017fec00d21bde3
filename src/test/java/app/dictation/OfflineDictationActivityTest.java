/*
 * Runs OfflineDictationActivity under Robolectric with a scripted Microphone and checks the result
 * it sets: the transcript of the spoken words, Chinese segments joined without spaces, a
 * "dictation_failure" extra when permission is denied or when the model directory holds no model,
 * and no result after Cancel. Each test goes through start, which grants RECORD_AUDIO before
 * setup() runs the activity's lifecycle, so the grant is already in place when the activity is
 * created.
 */
package app.dictation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.example.vandao_flutter.OfflineDictationActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Microphone;

@RunWith(RobolectricTestRunner.class)
public class OfflineDictationActivityTest {
    private static OfflineDictationActivity start(String language, boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineDictationActivity.class).putExtra("language", language);
        return Robolectric.buildActivity(OfflineDictationActivity.class, intent).setup().get();
    }

    private static Intent dictate(String language, String... words) throws InterruptedException {
        // The microphone is scripted before start creates the activity, the same order that
        // cancelLeavesNoResult and StartApp use.
        Microphone microphone = Microphone.speak(words);
        OfflineDictationActivity activity = start(language, true);
        microphone.runUntilFinished(activity);
        // dictate checks for RESULT_OK before it returns the intent, so every caller also requires
        // a successful finish.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void wordsHeardBecomeTheTranscript() throws InterruptedException {
        assertEquals("привет мир", dictate("ru-RU", "привет", "мир").getStringExtra("transcript"));
    }

    @Test
    public void chineseSegmentsJoinWithoutSpaces() throws InterruptedException {
        // The second segment contains a space but the expected text does not, so zh-CN mode must
        // drop the separators between segments and the space inside one.
        assertEquals("你好世界", dictate("zh-CN", "你好", "世 界").getStringExtra("transcript"));
    }

    @Test
    public void deniedPermissionFails() {
        OfflineDictationActivity activity = start("ru-RU", false);
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The permissions come from the activity's own last request, and -1 is
        // PackageManager.PERMISSION_DENIED for the single permission.
        activity.onRequestPermissionsResult(41, permissions, new int[] {-1});
        assertTrue(activity.isFinishing());
        assertEquals("permission", shadowOf(activity).getResultIntent().getStringExtra("dictation_failure"));
    }

    @Test
    public void cancelLeavesNoResult() throws InterruptedException {
        Microphone.speak("привет");
        OfflineDictationActivity activity = start("ru-RU", true);
        ViewGroup panel = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Child 3 of the panel is pressed as the Cancel control, the same index that StartApp uses
        // for cancel.
        panel.getChildAt(3).performClick();
        assertTrue(activity.isFinishing());
        // Sleeping and then idling the main looper runs any UI-thread step posted late, such as a
        // ResultTask, so the assertions show that it set no result after the cancel.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void modelDirectoryWithoutModelFails() throws InterruptedException {
        // An empty directory under the model's name makes the activity find the directory with no
        // model inside, and this path answers "offline_failed".
        new File(RuntimeEnvironment.getApplication().getNoBackupFilesDir(), "vosk-model-small-ru-0.22").mkdirs();
        OfflineDictationActivity activity = start("ru-RU", true);
        Microphone.speak().runUntilFinished(activity);
        assertEquals("offline_failed", shadowOf(activity).getResultIntent().getStringExtra("dictation_failure"));
    }
}
