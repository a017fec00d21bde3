/*
 * Stand-in for the AndroidX lifecycle states, in order.
 */
package androidx.lifecycle;

public enum n_2 {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
