// Compile stand-in for media3's ParsableBitArray (used by the library copies only; no job).
package app.compat.core;

public class BitReader {
    public BitReader(byte[] data, int limit) {}

    public boolean readBit() {
        return false;
    }

    public int readBits(int numBits) {
        return 0;
    }

    public void byteAlign() {}
}
