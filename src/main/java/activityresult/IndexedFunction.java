/*
 * Initializer chosen by index; index 1 decides the dictation activity's Chinese mode: true when
 * its "language" extra is zh-CN.
 */
package activityresult;

import com.example.vandao_flutter.OfflineDictationActivity;

import java.util.function.Supplier;

public final class IndexedFunction implements Supplier {
    public final int index;
    public final OfflineDictationActivity activity;

    public IndexedFunction(int index, OfflineDictationActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public Object get() {
        return "zh-CN".equals(activity.getIntent().getStringExtra("language"));
    }
}
