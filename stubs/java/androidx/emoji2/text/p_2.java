// Compile stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader (emoji2 is not on the class path) (used by the library copies only; no job).
package androidx.emoji2.text;

import android.content.Context;
import emoji.FontFetcher;
import androidx.core.provider.FontsContractCompat.FontInfo;
import support.Callbacks;

public class p_2 {
    public final Object m = new Object();
    public Callbacks q;
    public FontFetcher l;
    public Context j;

    public FontInfo b() {
        return null;
    }

    public void a() {}
}
