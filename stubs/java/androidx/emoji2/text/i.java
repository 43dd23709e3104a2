// Compile stand-in for emoji2's EmojiCompat.MetadataRepoLoader (emoji2 is not on the class path) (used by the library copies only; no job).
package androidx.emoji2.text;

import emoji.LoaderCallback;

public interface i {
    void n(LoaderCallback loaderCallback);
}
