/*
 * A buffer handed to a decoder, carrying the bytes to decode.
 */
package buffers;

import java.nio.ByteBuffer;

public final class InputBuffer {
    public final ByteBuffer data;

    public InputBuffer(ByteBuffer data) {
        this.data = data;
    }
}
