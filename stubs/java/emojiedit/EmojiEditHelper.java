// Compile stand-in for emoji2's EmojiEditTextHelper (used by the library copies only; no job).
package emojiedit;

import android.widget.EditText;

public class EmojiEditHelper {
    public EmojiEditHelper(EditText text) {}
}
