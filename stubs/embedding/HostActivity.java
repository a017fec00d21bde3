/*
 * Stand-in for the Flutter embedding's host activity together with the AndroidX activity-result
 * registry and lifecycle it carries; no registry serves them. On create it makes the engine and its
 * fragment and calls configureFlutterEngine; results of started activities go to the registry.
 */
package embedding;

import activityresult.ResultRegistry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import engine.EngineHandle;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class HostActivity extends Activity {
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
    public final ResultRegistry activityResultRegistry = new ResultRegistry(this);
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry();
    public HostFragment flutterFragment;
    public EngineHandle engine;
    private final FragmentManager fragmentManager = new FragmentManager();

    public FragmentManager getHostFragmentManager() {
        return fragmentManager;
    }

    /**
     * This stub leaves the body empty, so nothing is registered. Flutter's own
     * configureFlutterEngine registers the generated plugins unless the engine came from the host.
     */
    public void configureFlutterEngine(EngineHandle engineHandle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        fragmentManager.fragments.put("flutter_fragment", new HostFragment());
        engine = new EngineHandle();
        configureFlutterEngine(engine);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!activityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static final class FragmentManager {
        final HashMap<String, Object> fragments = new HashMap<>();

        public Object findByTag(String tag) {
            return fragments.get(tag);
        }
    }
}
