// Compile stand-in for androidx.core's ContentInfoCompat (used by the library copies only; no job).
package viewcompat;

public class ContentInfoWrapper {
    public ContentInfoWrapper(ContentInfoData data) {}
}
