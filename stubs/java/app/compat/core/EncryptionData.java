// Compile stand-in for media3's TrackOutput.CryptoData (used by the library copies only; no job).
package app.compat.core;

public class EncryptionData {
    public EncryptionData(int mode, int encryptedBlocks, int clearBlocks, byte[] key) {}
}
