/*
 * Reads big-endian bit fields from a byte array up to its limit; positions count from the array's
 * start.
 */
package bits;

public final class BitReader {
    public final byte[] data;
    public final int limit;
    private int bitPosition;

    public BitReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /**
     * There is no limit check here; skipping past the limit only surfaces on the next readBits.
     */
    public void skipBits(int count) {
        bitPosition += count;
    }

    /**
     * Builds the value most significant bit first: each step shifts left and ORs in bit 7 -
     * (bitPosition & 7) of byte bitPosition >> 3, so reading 3 bits of 0xA0 from position 0 gives
     * 101 = 5. Bits read before a throw stay consumed.
     */
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++, bitPosition++) {
            if (bitPosition >= limit * 8) {
                throw new IndexOutOfBoundsException("Read past limit " + limit);
            }
            value = (value << 1) | ((data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1);
        }
        return value;
    }

    public int getBytePosition() {
        return bitPosition >> 3;
    }

    public void skipBytes(int count) {
        bitPosition += count * 8;
    }

    public void readBytes(byte[] out, int count) {
        for (int i = 0; i < count; i++) {
            out[i] = (byte) readBits(8);
        }
    }

    public void setPosition(int position) {
        bitPosition = position;
    }
}
