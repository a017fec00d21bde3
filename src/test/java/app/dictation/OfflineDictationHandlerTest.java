/*
 * Sends method calls on the "ru.vandao/dictation" channel of a Robolectric MainActivity and checks
 * how each DictationResultSink is answered. An "offline" call starts OfflineDictationActivity for
 * a result and relays what it returns; other inputs get error codes, not-implemented or a null
 * value. Results are fed back with receiveResult, using the intent the handler started.
 */
package app.dictation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import channels.MethodCall;

import android.content.Intent;

import com.example.vandao_flutter.MainActivity;
import com.example.vandao_flutter.OfflineDictationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import sinks.DictationResultSink;

@RunWith(RobolectricTestRunner.class)
public class OfflineDictationHandlerTest {
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private DictationResultSink call(String method, Object language) {
        DictationResultSink sink = new DictationResultSink();
        // language is an Object so that a non-string argument, such as the 7 in handlerBranches,
        // can be sent.
        activity.engine.executor.messenger.send("ru.vandao/dictation", new MethodCall(method, language), sink);
        return sink;
    }

    private DictationResultSink answer(int resultCode, Intent data) {
        // answer is only called once earlier calls have been answered, because a call that is
        // still pending makes the next one answer "busy".
        DictationResultSink sink = call("offline", "zh-CN");
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        return sink;
    }

    @Test
    public void offlineCallStartsDictationAndAnswersTranscript() {
        DictationResultSink sink = call("offline", "ru-RU");
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OfflineDictationActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("ru-RU", started.intent.getStringExtra("language"));
        // The sink stays unanswered until the dictation activity returns.
        assertTrue(!sink.answered);
        shadowOf(activity).receiveResult(started.intent, -1, new Intent().putExtra("transcript", "привет мир"));
        assertEquals("привет мир", sink.value);
        // pendingResult is cleared once the call is answered, so a later "offline" call is not
        // refused as busy.
        assertNull(activity.pendingResult);
    }

    @Test
    public void handlerBranches() {
        assertTrue(call("online", "ru-RU").notImplemented);
        // en-US and a non-string argument are both refused with the "language" error code.
        assertEquals("language", call("offline", "en-US").errorCode);
        assertEquals("language", call("offline", 7).errorCode);

        DictationResultSink first = call("offline", "ru-RU");
        assertEquals("busy", call("offline", "ru-RU").errorCode);
        // A result code of 0 (RESULT_CANCELED) with null data answers the pending call with a null
        // value.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 0, null);
        assertTrue(first.answered);
        assertNull(first.value);

        // With RESULT_OK, a failure extra takes priority over the transcript and becomes the error
        // code.
        assertEquals("permission", answer(-1, new Intent().putExtra("dictation_failure", "permission").putExtra("transcript", "x")).errorCode);
        // RESULT_OK with no transcript extra answers an empty string, not null.
        assertEquals("", answer(-1, new Intent()).value);
    }
}
