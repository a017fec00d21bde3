/*
 * Reads NUL-terminated UTF-8 strings and big-endian longs from a byte array up to its limit.
 */
package bytes;

import java.nio.charset.StandardCharsets;

public final class ByteReader {
    public final byte[] data;
    public int position;
    public final int limit;

    public ByteReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /**
     * Returns null when no bytes are left; a string without a NUL runs to the limit.
     */
    public String readString() {
        if (position >= limit) {
            return null;
        }
        int end = position;
        while (end < limit && data[end] != 0) {
            end++;
        }
        String value = new String(data, position, end - position, StandardCharsets.UTF_8);
        position = Math.min(end + 1, limit);
        return value;
    }

    public long readLong() {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (data[position++] & 0xFF);
        }
        return value;
    }
}
