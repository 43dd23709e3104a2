// Compile stand-in for media3's MatroskaExtractor.Track (used by the library copies only; no job).
package mkv;

import app.compat.core.EncryptionData;

public class MkvTrack {
    public Object output;
    public String codecId;
    /**
     * This is null by default here, while media3's Track starts it as "eng".
     */
    public String language;
    public EncryptionData cryptoData;
    public long codecDelayNs;
    public long seekPreRollNs;
    public byte[] projectionData;
    public byte[] codecPrivate;
    public byte[] sampleStrippedBytes;
    public byte[] blockAddIdExtraData;
    public int type;
    public int number;
    public int width;
    public int height;
    /**
     * This starts at 0 here, while media3's Track starts it at 1.
     */
    public int channelCount;
    public int stereoMode;
    public int displayWidth;
    public int displayHeight;
    public int displayUnit;
    public int bitsPerChannel;
    public int maxBlockAdditionId;
    public int audioBitDepth;
    public int projectionType;
    public int colorRange;
    public int colorTransfer;
    public int colorSpace;
    public int maxContentLuminance;
    public int maxFrameAverageLuminance;
    public int defaultSampleDurationNs;
    public int blockAddIdType;
    /**
     * This starts at 0 here, while media3's Track defaults it to 8000.
     */
    public int sampleRate;
    public float poseYaw;
    public float posePitch;
    public float poseRoll;
    public float primaryRChromaticityX;
    public float primaryRChromaticityY;
    public float primaryGChromaticityX;
    public float primaryGChromaticityY;
    public float primaryBChromaticityX;
    public float primaryBChromaticityY;
    public float whitePointChromaticityX;
    public float whitePointChromaticityY;
    public float maxMasteringLuminance;
    public float minMasteringLuminance;
    public boolean flagDefault;
    public boolean flagForced;
    public boolean hasColorInfo;
    public boolean isWebm;
    public boolean hasContentEncryption;
}
