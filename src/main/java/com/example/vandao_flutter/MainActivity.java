/*
 * Flutter host activity that wires up dictation. Its constructor registers an activity-result
 * launcher whose results go to an OfflineDictationHandler, and configureFlutterEngine attaches a
 * fresh OfflineDictationHandler to the dictation method channel on the engine's messenger.
 * Registration happens during construction because the lifecycle must not yet be STARTED.
 */
package com.example.vandao_flutter;

import activityresult.ResultRegistry;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import channels.MethodChannelBinding;

import contracts.ResultContract;

import app.dictation.OfflineDictationHandler;

import embedding.HostActivity;
import embedding.HostFragment;

import engine.EngineHandle;

import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.LinkedHashMap;

import launching.ObserverContainer;
import launching.RegistrationObserver;
import launching.ResultLauncher;

import runtime.Checks;

import sinks.DictationResultSink;

public final class MainActivity extends HostActivity {
    public static final int INITIAL_STATE;
    public DictationResultSink pendingResult;
    public final ResultLauncher dictationLauncher;

    static {
        INITIAL_STATE = 0;
    }

    public MainActivity() {
        ResultContract contract = new ResultContract(2);
        OfflineDictationHandler offlineDictationHandler = new OfflineDictationHandler(this);
        ResultRegistry registry = this.activityResultRegistry;
        Checks.checkParameter("registry", registry);
        // Each instance gets a unique key from the inherited counter, such as activity_rq#0 and
        // then activity_rq#1.
        String str = "activity_rq#" + nextLocalRequestCode.getAndIncrement();
        LinkedHashMap linkedHashMap = registry.containers;
        Checks.checkParameter("key", str);
        LifecycleRegistry lifecycle = this.lifecycleRegistry;
        // Launchers must be registered before the activity reaches STARTED.
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            throw new IllegalStateException(("LifecycleOwner " + this + " is attempting to register while current state is " + lifecycle.getCurrentState() + ". LifecycleOwners must call register before they are STARTED.").toString());
        }
        registry.registerKey(str);
        // An existing container for the key is reused, otherwise a new one bound to this lifecycle
        // is created; the observer is added to both the lifecycle and the container before the
        // container is stored back.
        ObserverContainer container = (ObserverContainer) linkedHashMap.get(str);
        if (container == null) {
            container = new ObserverContainer(lifecycle);
        }
        RegistrationObserver observer = new RegistrationObserver(registry, str, offlineDictationHandler, contract);
        container.lifecycle.addObserver(observer);
        container.observers.add(observer);
        linkedHashMap.put(str, container);
        // The launcher is built from the same registry, key and contract, so its launches match
        // the registered observer.
        this.dictationLauncher = new ResultLauncher(registry, str, contract, 0);
    }

    @Override
    public final void configureFlutterEngine(EngineHandle engineHandle) {
        Checks.checkParameter("flutterEngine", engineHandle);
        HostFragment fragment = this.flutterFragment;
        if (fragment == null) {
            fragment = (HostFragment) getHostFragmentManager().findByTag("flutter_fragment");
        }
        // When no fragment is found, or its delegate reports that the engine did not come from the
        // host, the engine is handed to GeneratedPluginRegistrant.registerWith.
        if (fragment == null || !fragment.delegate.engineFromHost) {
            GeneratedPluginRegistrant.registerWith(engineHandle);
        }
        new MethodChannelBinding(engineHandle.executor.messenger, "ru.vandao/dictation").setHandler(new OfflineDictationHandler(this));
    }
}
