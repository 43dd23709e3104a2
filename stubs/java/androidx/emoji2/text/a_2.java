// Compile stand-in for emoji2's ConcurrencyHelpers thread factory (emoji2 is not on the class path) (used by the library copies only; no job).
package androidx.emoji2.text;

import java.util.concurrent.ThreadFactory;

public class a_2 implements ThreadFactory {
    public a_2(String name, int kind) {}

    @Override
    public Thread newThread(Runnable task) {
        return new Thread(task);
    }
}
