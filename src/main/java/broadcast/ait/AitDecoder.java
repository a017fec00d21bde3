/*
 * Decodes a metadata buffer into a MetadataGroup, choosing the format by kind. With kind 0 it
 * walks a bit-packed table of application entries, collecting each entry's control code and a URL
 * joined from a base descriptor and a path descriptor; with any other kind it reads one
 * EventRecord through readRecord. Both paths read from the buffer's backing array up to its limit.
 */
package broadcast.ait;

import bits.BitReader;

import buffers.InputBuffer;

import bytes.ByteReader;

import decoding.BufferDecoder;

import events.EventRecord;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import media.MetadataGroup;
import media.MetadataListener;

public final class AitDecoder extends BufferDecoder {
    // 0 decodes application information tables, anything else decodes event records.
    public final int kind;

    public AitDecoder(int kind) {
        super();
        this.kind = kind;
    }

    /**
     * Fields are read in fixed order: two strings, two longs, then every byte from the reader's
     * position to its limit becomes the payload copy. The getClass calls throw
     * NullPointerException if a string comes back null.
     */
    public static EventRecord readRecord(ByteReader reader) {
        String scheme = reader.readString();
        scheme.getClass();
        String value = reader.readString();
        value.getClass();
        long durationMs = reader.readLong();
        long eventId = reader.readLong();
        byte[] copyOfRange = Arrays.copyOfRange(reader.data, reader.position, reader.limit);
        return new EventRecord(scheme, value, durationMs, eventId, copyOfRange);
    }

    @Override
    public final MetadataGroup decode(InputBuffer inputBuffer, ByteBuffer byteBuffer) {
        switch (this.kind) {
            case 0:
                // The first byte must be 116, otherwise nothing is decoded; get() advances the
                // buffer, but the BitReader below is built from the backing array, not from the
                // buffer's position.
                if (byteBuffer.get() != 116) {
                    return null;
                }
                byte[] data = byteBuffer.array();
                int limit = byteBuffer.limit();
                BitReader bits = new BitReader(data, limit);
                bits.skipBits(12);
                int sectionLength = bits.readBits(12);
                // The last four bytes of the section are left out of the entry loop; for example,
                // a byte position of 3 after the length field and a length of 100 give an end of
                // 99.
                int sectionEnd = (bits.getBytePosition() + sectionLength) - 4;
                bits.skipBits(44);
                int commonDescriptorsLength = bits.readBits(12);
                bits.skipBytes(commonDescriptorsLength);
                bits.skipBits(16);
                ArrayList entries = new ArrayList();
                while (bits.getBytePosition() < sectionEnd) {
                    bits.skipBits(48);
                    int controlCode = bits.readBits(8);
                    bits.skipBits(4);
                    int descriptorsLength = bits.readBits(12);
                    int descriptorsEnd = bits.getBytePosition() + descriptorsLength;
                    String urlPath = null;
                    String urlBase = null;
                    while (bits.getBytePosition() < descriptorsEnd) {
                        int tag = bits.readBits(8);
                        int length = bits.readBits(8);
                        int descriptorEnd = bits.getBytePosition() + length;
                        // Tag 2 with protocol id 3 yields the base URL; if several bases appear,
                        // the last one read wins, and extension bytes are skipped by their
                        // lengths.
                        if (tag == 2) {
                            int protocolId = bits.readBits(16);
                            bits.skipBits(8);
                            if (protocolId == 3) {
                                while (bits.getBytePosition() < descriptorEnd) {
                                    int urlBaseLength = bits.readBits(8);
                                    Charset charset = StandardCharsets.US_ASCII;
                                    byte[] urlBaseBytes = new byte[urlBaseLength];
                                    bits.readBytes(urlBaseBytes, urlBaseLength);
                                    urlBase = new String(urlBaseBytes, charset);
                                    int extensionCount = bits.readBits(8);
                                    for (int i = 0; i < extensionCount; i++) {
                                        int extensionLength = bits.readBits(8);
                                        bits.skipBytes(extensionLength);
                                    }
                                }
                            }
                        } else if (tag == 21) {
                            // Tag 21 carries the path as the whole descriptor payload.
                            Charset charset2 = StandardCharsets.US_ASCII;
                            byte[] urlBytes = new byte[length];
                            bits.readBytes(urlBytes, length);
                            urlPath = new String(urlBytes, charset2);
                        }
                        // Seeking to the descriptor's end realigns the reader whatever was read,
                        // so unknown tags and unread bytes are stepped over.
                        bits.setPosition(descriptorEnd * 8);
                    }
                    bits.setPosition(descriptorsEnd * 8);
                    // Entries lacking either part are dropped; the URL is simply the base followed
                    // by the path.
                    if (urlBase != null && urlPath != null) {
                        String url = urlBase.concat(urlPath);
                        entries.add(new AitEntry(controlCode, url));
                    }
                }
                // An empty result returns null instead of an empty group.
                if (!entries.isEmpty()) {
                    return new MetadataGroup(entries);
                }
                return null;
            default:
                EventRecord event = readRecord(new ByteReader(byteBuffer.array(), byteBuffer.limit()));
                MetadataListener[] metadataListenerArr = {event};
                return new MetadataGroup(metadataListenerArr);
        }
    }
}
