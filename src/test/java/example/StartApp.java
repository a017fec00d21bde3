/*
 * The start of the app here: Robolectric is its host. It does the host's and the Dart side's part
 * only: launches MainActivity through the launcher intent, sends "offline" on the dictation
 * channel, answers the permission request, speaks the words, presses Done or Cancel and prints
 * what the Dart side receives. Options (system properties): language (ru-RU), words ("привет мир"),
 * permission (grant or deny), press (done or cancel).
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import channels.MethodCall;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.example.vandao_flutter.MainActivity;
import com.example.vandao_flutter.OfflineDictationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import sinks.DictationResultSink;

import testsupport.Microphone;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(MainActivity.class), launcher).setup().get();

        DictationResultSink sink = new DictationResultSink();
        String language = System.getProperty("language", "ru-RU");
        main.engine.executor.messenger.send("ru.vandao/dictation", new MethodCall("offline", language), sink);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        if (started != null) {
            Microphone microphone = Microphone.speak(System.getProperty("words", "привет мир").split(" "));
            OfflineDictationActivity dictation = Robolectric.buildActivity(OfflineDictationActivity.class, started.intent).setup().get();
            boolean granted = !"deny".equals(System.getProperty("permission"));
            if (granted) {
                shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
            }
            String[] permissions = shadowOf(dictation).getLastRequestedPermission().requestedPermissions;
            dictation.onRequestPermissionsResult(41, permissions, new int[] {granted ? 0 : -1});
            ViewGroup panel = (ViewGroup) ((ViewGroup) dictation.findViewById(android.R.id.content)).getChildAt(0);
            microphone.runUntilFinished(dictation, "cancel".equals(System.getProperty("press")) ? panel.getChildAt(3) : dictation.done);
            shadowOf(main).receiveResult(started.intent, shadowOf(dictation).getResultCode(), shadowOf(dictation).getResultIntent());
        }
        if (sink.errorCode != null) {
            System.out.println("Dart receives error: " + sink.errorCode);
        } else if (sink.notImplemented) {
            System.out.println("Dart receives: not implemented");
        } else {
            System.out.println("Dart receives: " + sink.value);
        }
    }
}
