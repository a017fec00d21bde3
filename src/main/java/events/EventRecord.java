/*
 * One event message: scheme and value strings, duration in ms, event id and its payload bytes.
 */
package events;

import media.MetadataListener;

public final class EventRecord implements MetadataListener {
    public final String scheme;
    public final String value;
    public final long durationMs;
    public final long eventId;
    public final byte[] bytes;

    public EventRecord(String scheme, String value, long durationMs, long eventId, byte[] bytes) {
        this.scheme = scheme;
        this.value = value;
        this.durationMs = durationMs;
        this.eventId = eventId;
        this.bytes = bytes;
    }
}
