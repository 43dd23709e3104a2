// Compile stand-in for media3's Subtitle (used by the library copies only; no job).
package subtitle;

import java.util.List;

public interface TimedCues {
    int seekFlags(long positionUs);

    List getClipItems(long timeUs);

    long getOffset(int index);

    int getVersion();
}
