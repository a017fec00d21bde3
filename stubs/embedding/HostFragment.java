/*
 * Stand-in for the Flutter fragment; its delegate tells whether the engine was handed in by the
 * host (then the host registers no plugins) or made by the fragment, as here.
 */
package embedding;

public final class HostFragment {
    public final Delegate delegate = new Delegate();

    public static final class Delegate {
        public boolean engineFromHost;
    }
}
