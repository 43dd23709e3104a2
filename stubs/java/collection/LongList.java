// Compile stand-in for media3's LongArray (used by the library copies only; no job).
package collection;

public class LongList {
    public LongList(int capacity, boolean unused) {}

    public void add(long value) {}
}
