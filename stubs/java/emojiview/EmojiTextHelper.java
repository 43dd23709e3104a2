// Compile stand-in for emoji2's EmojiTextViewHelper (used by the library copies only; no job).
package emojiview;

import android.widget.TextView;

public class EmojiTextHelper {
    public EmojiTextHelper(TextView view) {}
}
