/*
 * The entries decoded from one buffer, in order.
 */
package media;

import java.util.List;

public final class MetadataGroup {
    public final MetadataListener[] entries;

    public MetadataGroup(List entries) {
        this((MetadataListener[]) entries.toArray(new MetadataListener[0]));
    }

    public MetadataGroup(MetadataListener[] entries) {
        this.entries = entries;
    }
}
