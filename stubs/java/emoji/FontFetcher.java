// Compile stand-in for emoji2's FontRequestEmojiCompatConfig.FontProviderHelper (used by the library copies only; no job).
package emoji;

public class FontFetcher {}
