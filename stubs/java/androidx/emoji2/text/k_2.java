// Compile stand-in for emoji2's EmojiCompatInitializer loader runnable (emoji2 is not on the class path) (used by the library copies only; no job).
package androidx.emoji2.text;

import emoji.LoaderCallback;
import java.util.concurrent.ThreadPoolExecutor;

public class k_2 implements Runnable {
    public k_2(i loader, LoaderCallback loaderCallback, ThreadPoolExecutor executor, int kind) {}

    @Override
    public void run() {}
}
