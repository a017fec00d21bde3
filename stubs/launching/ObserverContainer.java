/*
 * Stand-in for the AndroidX registry's per-key holder of a lifecycle and its observers.
 */
package launching;

import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;

public final class ObserverContainer {
    public final LifecycleRegistry lifecycle;
    public final ArrayList<RegistrationObserver> observers = new ArrayList<>();

    public ObserverContainer(LifecycleRegistry lifecycle) {
        this.lifecycle = lifecycle;
    }
}
