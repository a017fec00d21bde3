/*
 * Base of the metadata decoders: decode hands the input's data buffer to the subclass.
 */
package decoding;

import buffers.InputBuffer;

import java.nio.ByteBuffer;

import media.MetadataGroup;

public abstract class BufferDecoder {
    public final MetadataGroup decode(InputBuffer inputBuffer) {
        return decode(inputBuffer, inputBuffer.data);
    }

    public abstract MetadataGroup decode(InputBuffer inputBuffer, ByteBuffer byteBuffer);
}
