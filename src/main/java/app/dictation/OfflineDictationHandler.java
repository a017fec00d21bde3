/*
 * Connects a method-channel call to an offline dictation activity and carries its result back.
 * onMethodCall accepts only method "offline" with language "ru-RU" or "zh-CN", stores the result
 * object in the activity's pendingResult and launches OfflineDictationActivity through
 * dictationLauncher. onActivityResult later takes the activity result, clears pendingResult and
 * answers the stored result with a failure code, a transcript or null. pendingResult is the shared
 * state that allows one dictation at a time.
 */
package app.dictation;

import activityresult.ActivityResult;
import activityresult.ActivityResultCallback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.util.Objects;

import com.example.vandao_flutter.MainActivity;
import com.example.vandao_flutter.OfflineDictationActivity;

import channels.MethodCall;
import channels.MethodCallHandler;
import channels.MethodResult;

import runtime.Checks;

import sinks.DictationResultSink;

public final class OfflineDictationHandler implements ActivityResultCallback, MethodCallHandler {
    public final MainActivity activity;

    public OfflineDictationHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResultData = (ActivityResult) obj;
        Checks.checkParameter("reply", activityResultData);
        Intent intent = activityResultData.data;
        MainActivity mainActivity = this.activity;
        DictationResultSink pendingResult = mainActivity.pendingResult;
        // With no stored result nothing is waiting for this reply, so it is dropped.
        if (pendingResult == null) {
            return;
        }
        // Cleared before answering, so the same result is never answered twice and the next call
        // is not refused as "busy".
        mainActivity.pendingResult = null;
        String stringExtra = intent != null ? intent.getStringExtra("dictation_failure") : null;
        // A failure extra wins over the result code; for example a "permission" extra is passed to
        // error even if the result code is RESULT_OK.
        if (stringExtra != null) {
            pendingResult.error(stringExtra, null, null);
            return;
        }
        // Any other result code than RESULT_OK, such as a cancel, answers success with null.
        if (activityResultData.resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                stringExtra = intent.getStringExtra("transcript");
            }
            if (stringExtra == null) {
                // An OK result without a transcript yields an empty string, keeping it distinct
                // from the null of a cancel.
                stringExtra = "";
            }
            pendingResult.success(stringExtra);
        } else {
            pendingResult.success(null);
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult methodResult) {
        Checks.checkParameter("call", call);
        Object obj = call.arguments;
        String str = obj instanceof String ? (String) obj : null;
        // Any method name other than "offline" goes to notImplemented.
        if (!Objects.equals(call.method, "offline")) {
            methodResult.notImplemented();
            return;
        }
        MainActivity mainActivity = this.activity;
        if (mainActivity.pendingResult != null) {
            methodResult.error("busy", null, null);
            return;
        }
        // A non-String argument became null above and is refused here with "language".
        if (!Objects.equals(str, "ru-RU") && !Objects.equals(str, "zh-CN")) {
            methodResult.error("language", null, null);
            return;
        }
        Intent putExtra = new Intent(mainActivity, OfflineDictationActivity.class).putExtra("language", str);
        Checks.checkValue("putExtra(...)", putExtra);
        // Stored before launching so onActivityResult finds it when the activity returns.
        mainActivity.pendingResult = (DictationResultSink) methodResult;
        try {
            mainActivity.dictationLauncher.launch(putExtra);
        } catch (ActivityNotFoundException e) {
            // Reset on a failed launch so later calls are not refused as "busy".
            mainActivity.pendingResult = null;
            methodResult.error("unavailable", null, null);
        } catch (SecurityException e) {
            mainActivity.pendingResult = null;
            methodResult.error("permission", null, null);
        }
    }
}
