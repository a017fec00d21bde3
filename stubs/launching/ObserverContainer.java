/*
 * Stand-in for the AndroidX registry's per-key holder of a lifecycle and its observers.
 */
package launching;

import androidx.lifecycle.v_2;

import java.util.ArrayList;

public final class ObserverContainer {
    public final v_2 lifecycle;
    public final ArrayList<RegistrationObserver> observers = new ArrayList<>();

    public ObserverContainer(v_2 lifecycle) {
        this.lifecycle = lifecycle;
    }
}
