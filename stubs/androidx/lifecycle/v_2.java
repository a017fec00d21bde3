/*
 * Stand-in for the AndroidX LifecycleRegistry: c = current state, a adds an observer.
 */
package androidx.lifecycle;

import java.util.ArrayList;

public final class v_2 {
    public n_2 c = n_2.INITIALIZED;
    public final ArrayList<Object> observers = new ArrayList<>();

    public void a(Object observer) {
        observers.add(observer);
    }
}
