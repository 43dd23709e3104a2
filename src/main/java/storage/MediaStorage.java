package storage;

import android.content.Context;

import app.util.CommonUtils;

import java.io.File;

/** Another name of the downloaded music's place. */
public final class MediaStorage {

    public static File getMediaFile(int id, Context context, String url) {
        return CommonUtils.getMusicFile(id, context, url);
    }
}
