// Compile stand-in for media3's MatroskaExtractor (used by the library copies only; no job).
package mkv;

import android.util.SparseArray;
import app.compat.core.MediaInput;
import app.compat.core.UnseekableMap;
import collection.LongList;

public class MkvExtractor {
    public final SparseArray<MkvTrack> tracks = new SparseArray<>();
    public final VarintReader varintReader = new VarintReader();
    public final Bytes scratch = new Bytes();
    public final Bytes seekEntryIdBytes = new Bytes();
    public final Bytes blockAdditionalData = new Bytes();
    public Output extractorOutput;
    public MkvTrack currentTrack;
    public LongList cueTimesUs;
    public LongList cueClusterPositions;
    public boolean isWebm;
    public int blockState;
    public int blockTrackNumber;
    public int blockTrackNumberLength;
    public long blockDurationUs;
    public int blockSampleCount;
    public int[] blockSampleSizes;
    public long blockTimeUs;
    public int blockFlags;
    public int blockSampleIndex;
    public int blockAdditionalId;
    public boolean blockHasReferenceBlock;
    public long blockGroupDiscardPadding;
    public long clusterTimecodeUs;
    public long timecodeScale;
    public long durationUs;
    public int seekEntryId;
    public long seekEntryPosition;
    public long segmentContentPosition;
    public long segmentContentSize;
    public long cuesContentPosition;
    public boolean seenClusterPositionForCurrentCuePoint;
    public boolean sentSeekMap;
    public boolean seekForCuesEnabled;
    public boolean seekForCues;

    public void readScratch(MediaInput input, int requiredLength) {}

    /**
     * Always 0 here, while media3 scales by timecodeScale over 1000; there, timecode 5 at scale
     * 1000000 gives 5000 microseconds.
     */
    public long scaleTimecodeToUs(long timecode) {
        return 0L;
    }

    public int writeSampleData(MediaInput input, MkvTrack track, int size, boolean isBlockGroup) {
        return 0;
    }

    public void commitSample(MkvTrack track, long timeUs, int flags, int size, int offset) {}

    /**
     * There is no check here, while media3 throws a ParserException when no track entry is open.
     */
    public void assertInTrackEntry(int id) {}

    public void assertInCues(int id) {}

    public static class VarintReader {
        public int lastLength;

        public long readUnsignedVarint(MediaInput input, boolean allowEndOfInput, boolean removeLengthMask,
                int maximumAllowedLength) {
            return 0L;
        }
    }

    public static class Bytes {
        public byte[] data = new byte[0];

        public void reset(int limit) {}

        public void setPosition(int position) {}

        public long readUnsignedInt() {
            return 0L;
        }
    }

    public static class Output {
        public void seekMap(UnseekableMap seekMap) {}
    }
}
