/*
 * Tests PreferencesCleaner.deletePrefs removing a preferences file. It also tests PrefsMigration
 * answering, directly or through ResumableState, whether its snapshot's keys still hold values,
 * where a null key set means any key.
 */
package prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsMigrationTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void deletePrefsRemovesTheFile() {
        // commit writes synchronously, so the XML file exists when it is checked.
        context.getSharedPreferences("old", Context.MODE_PRIVATE).edit().putString("token", "t").commit();
        File file = new File(context.getDataDir(), "shared_prefs/old.xml");
        assertTrue(file.exists());

        assertTrue(PreferencesCleaner.deletePrefs(context, "old"));
        assertEquals(false, file.exists());
    }

    @Test
    public void executeAnswersWhetherKeysRemain() {
        SharedPreferences prefs = context.getSharedPreferences("old", Context.MODE_PRIVATE);
        prefs.edit().putString("token", "t").putInt("count", 1).commit();
        PrefsMigration byKey = new PrefsMigration(new PrefsSnapshot(prefs, Collections.singleton("token")));
        PrefsMigration anyKey = new PrefsMigration(new PrefsSnapshot(prefs, null));

        assertEquals(Boolean.TRUE, byKey.execute(null, null));
        // Here invokeSuspend gives the same answer as execute.
        assertEquals(Boolean.TRUE, new ResumableState(byKey, null).invokeSuspend("resumed"));
        prefs.edit().remove("token").commit();
        // count is still stored, but byKey looks only at token, so it answers false.
        assertEquals(Boolean.FALSE, byKey.execute(null, null));
        assertEquals(Boolean.FALSE, new ResumableState(byKey, null).invokeSuspend("resumed"));
        // anyKey still sees count, so only clearing every key turns it false.
        assertEquals(Boolean.TRUE, anyKey.execute(null, null));
        prefs.edit().clear().commit();
        assertEquals(Boolean.FALSE, anyKey.execute(null, null));
    }
}
