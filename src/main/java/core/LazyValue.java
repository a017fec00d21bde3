/*
 * A value computed once, on first getValue, by its initializer; later calls return the same value.
 */
package core;

import java.util.function.Supplier;

public final class LazyValue {
    private Supplier initializer;
    private volatile Object value;

    public LazyValue(Supplier initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        synchronized (this) {
            if (initializer != null) {
                value = initializer.get();
                initializer = null;
            }
            return value;
        }
    }
}
