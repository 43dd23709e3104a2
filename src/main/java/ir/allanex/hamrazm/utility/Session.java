package ir.allanex.hamrazm.utility;

import android.content.Context;

/**
 * The token that names this device to the server: its device id.
 */
public final class Session {

    public static String getToken(Context context) {
        return AppUtils.getDeviceId(context);
    }
}
