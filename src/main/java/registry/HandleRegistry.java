/*
 * Base of the registries that keep open native handles under string ids.
 */
package registry;

import java.util.HashMap;
import java.util.Map;

public abstract class HandleRegistry {
    public final Map entries;

    public HandleRegistry(int initialCapacity) {
        this.entries = new HashMap(initialCapacity);
    }

    public Object get(String id) {
        return entries.get(id);
    }
}
