/*
 * Stand-in for the AndroidX LifecycleRegistry (lifecycle-runtime is served only as an AAR): it
 * holds the current state and the added observers.
 */
package androidx.lifecycle;

import java.util.ArrayList;

public final class LifecycleRegistry {
    private Lifecycle.State currentState = Lifecycle.State.INITIALIZED;
    public final ArrayList<Object> observers = new ArrayList<>();

    public Lifecycle.State getCurrentState() {
        return currentState;
    }

    public void setCurrentState(Lifecycle.State state) {
        currentState = state;
    }

    public void addObserver(Object observer) {
        observers.add(observer);
    }
}
