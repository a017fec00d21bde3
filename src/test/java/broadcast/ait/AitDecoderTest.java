/*
 * Builds AIT sections and event messages byte by byte and checks what AitDecoder returns for them.
 * AitDecoder(0) decodes the tables and AitDecoder(1) decodes event records. It also checks that
 * IcyMetadata sets a title only when it has one, and that IcyMetadata compares by its raw bytes
 * alone.
 */
package broadcast.ait;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import app.icy.IcyMetadata;

import buffers.InputBuffer;

import events.EventRecord;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import media.MediaDetails;
import media.MetadataGroup;

import org.junit.Test;

public class AitDecoderTest {
    /**
     * The length is a single byte, so a body must stay under 256 bytes.
     */
    private static byte[] descriptor(int tag, byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        out.write(body.length);
        out.writeBytes(body);
        return out.toByteArray();
    }

    private static byte[] base(String url) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The URL length also takes one byte. Tag 2 is what the decoder needs as the base:
        // dropsEntryWithoutBaseAndRejectsOtherTables shows that an application without it is
        // dropped.
        out.writeBytes(new byte[] {0, 3, 0, (byte) url.length()});
        out.writeBytes(url.getBytes(StandardCharsets.US_ASCII));
        out.write(0);
        return descriptor(2, out.toByteArray());
    }

    private static byte[] app(int controlCode, byte[]... descriptors) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] d : descriptors) {
            body.writeBytes(d);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The last two bytes hold a 12-bit loop length with 0xF set in the top nibble; for
        // example, a 30-byte body gives 0xF0, 0x1E.
        out.writeBytes(new byte[] {0, 0, 0, 1, 0, 1, (byte) controlCode, (byte) (0xF0 | body.size() >> 8), (byte) body.size()});
        out.writeBytes(body.toByteArray());
        return out.toByteArray();
    }

    private static MetadataGroup decodeTable(int tableId, byte[]... apps) {
        ByteArrayOutputStream loop = new ByteArrayOutputStream();
        for (byte[] a : apps) {
            loop.writeBytes(a);
        }
        // This equals every byte after the first three: the nine header bytes that follow them,
        // the application loop and the four-byte trailer.
        int sectionLength = 5 + 2 + 2 + loop.size() + 4;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The high bits of each length go into the low nibble beside a fixed high nibble; for
        // example, a 50-byte loop gives sectionLength 63, written as 0xB0, 0x3F.
        out.writeBytes(new byte[] {(byte) tableId, (byte) (0xB0 | sectionLength >> 8), (byte) sectionLength, 0, 0x10, (byte) 0xC1, 0, 0, (byte) 0xF0, 0, (byte) (0xF0 | loop.size() >> 8), (byte) loop.size()});
        out.writeBytes(loop.toByteArray());
        out.writeBytes(new byte[4]);
        return new AitDecoder(0).decode(new InputBuffer(ByteBuffer.wrap(out.toByteArray())));
    }

    @Test
    public void decodesApplicationsWithJoinedUrls() {
        byte[] path = "index.html".getBytes(StandardCharsets.US_ASCII);
        // The expected URL of each entry is its base followed by the tag-21 path, with no
        // separator added.
        MetadataGroup group = decodeTable(116, app(1, base("http://a.tv/"), descriptor(21, path)), app(2, base("http://b.tv/"), descriptor(21, path)));
        assertEquals(2, group.entries.length);
        assertEquals("Ait(controlCode=1,url=http://a.tv/index.html)", group.entries[0].toString());
        assertEquals("Ait(controlCode=2,url=http://b.tv/index.html)", group.entries[1].toString());
    }

    @Test
    public void dropsEntryWithoutBaseAndRejectsOtherTables() {
        byte[] path = "p".getBytes(StandardCharsets.US_ASCII);
        MetadataGroup group = decodeTable(116, app(1, descriptor(21, path)), app(5, base("http://c.tv/"), descriptor(21, path)));
        assertEquals(1, group.entries.length);
        assertEquals(5, ((AitEntry) group.entries[0]).controlCode);
        // A table id other than 116 gives null, not an empty group.
        assertNull(decodeTable(117, app(5, base("http://c.tv/"), descriptor(21, path))));
    }

    @Test
    public void decodesEventRecord() {
        ByteBuffer buffer = ByteBuffer.allocate(64);
        // The layout is scheme and value as NUL-terminated UTF-8, then duration and id as
        // big-endian longs (ByteBuffer's default order), then the payload. flip() sets the limit
        // to 27 (9 string bytes, 16 for the longs, 2 payload), so the payload is {7, 8} and not
        // the 37 unused zero bytes after it.
        buffer.put("urn:x\0v1\0".getBytes(StandardCharsets.UTF_8)).putLong(1500).putLong(42).put(new byte[] {7, 8});
        buffer.flip();
        EventRecord event = (EventRecord) new AitDecoder(1).decode(new InputBuffer(buffer)).entries[0];
        assertEquals("urn:x", event.scheme);
        assertEquals("v1", event.value);
        assertEquals(1500, event.durationMs);
        assertEquals(42, event.eventId);
        assertArrayEquals(new byte[] {7, 8}, event.bytes);
    }

    @Test
    public void icyMetadataFillsTitleAndComparesRawBytes() {
        MediaDetails holder = new MediaDetails();
        new IcyMetadata("Song", "u", new byte[] {1}).populate(holder);
        assertEquals("Song", holder.title);
        // A null title leaves the title already in the holder unchanged.
        new IcyMetadata(null, "u", new byte[] {1}).populate(holder);
        assertEquals("Song", holder.title);
        // The objects are equal although title and URL differ, and unequal when only one byte
        // differs.
        assertEquals(new IcyMetadata("a", "x", new byte[] {1, 2}), new IcyMetadata("b", "y", new byte[] {1, 2}));
        assertNotEquals(new IcyMetadata("a", "x", new byte[] {1, 2}), new IcyMetadata("a", "x", new byte[] {1, 3}));
    }
}
