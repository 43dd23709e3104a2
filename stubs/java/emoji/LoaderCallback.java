// Compile stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback (used by the library copies only; no job).
package emoji;

public class LoaderCallback {}
