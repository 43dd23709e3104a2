/*
 * Creates files/<folder> if needed, opens the trimmed URL and treats any status but 200 as
 * failure. It then streams the body into a sibling ".part" file while reporting whole percentages.
 * Only after the streams close and the connection is dropped is the part file renamed. Any
 * IOException or RuntimeException deletes the part file and ends in onDownloadFailed; otherwise
 * onDownloadDone receives the final file. Every listener call runs on the thread that runs run().
 */
package ir.allanex.hamrazm.utility;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into the app's files folder (files/&lt;folder&gt;/&lt;fileName&gt;) on the thread that runs it,
 * and tells its listener the progress in percent, the finished file, or the failure. The file appears
 * under its name only once it is complete.
 */
public final class DownloadTask implements Runnable {

    /** What a download reports, from the downloading thread. */
    public interface Listener {
        void onDownloadProgress(int percent);

        void onDownloadDone(File file);

        void onDownloadFailed();
    }

    public final int kind;
    public final Context context;
    public final String folder;
    public final String fileName;
    public final String url;
    public final Listener listener;

    public DownloadTask(Context context, String folder, String fileName, String url, Listener listener, int kind) {
        this.kind = kind;
        this.context = context;
        this.folder = folder;
        this.fileName = fileName;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        File dir = new File(context.getFilesDir(), folder);
        File file = new File(dir, fileName);
        File part = new File(dir, fileName + ".part");
        try {
            // isDirectory is checked first because mkdirs returns false when the folder already
            // exists.
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("can't make " + dir);
            HttpURLConnection connection = (HttpURLConnection) new URL(url.trim()).openConnection();
            try {
                // Other 2xx codes, such as 206, also count as failure.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                // This is -1 when the server sends no length; percent then stays 0, and because
                // last starts at -1 the listener hears 0 exactly once.
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int last = -1;
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                        done += read;
                        // The long arithmetic keeps done * 100 from overflowing. Example: with
                        // total 20000, reads of 8192, 8192 and 3616 give 40, 81 and 100.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // Reports only when the whole percent changes, so small reads don't flood
                        // the listener.
                        if (percent != last) {
                            last = percent;
                            listener.onDownloadProgress(percent);
                        }
                    }
                }
            } finally {
                connection.disconnect();
            }
            // Renaming after everything is closed means the final name never points at a
            // half-written file.
            if (!part.renameTo(file)) throw new IOException("can't move " + part);
        } catch (IOException | RuntimeException e) {
            // Only the part file is removed; an earlier complete file under the final name is left
            // as it was.
            part.delete();
            listener.onDownloadFailed();
            return;
        }
        // This call sits outside the try, so an exception thrown by onDownloadDone is never turned
        // into onDownloadFailed.
        listener.onDownloadDone(file);
    }
}
