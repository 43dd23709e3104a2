// Compile stand-in for androidx.core's ActivityRecreator (used by the library copies only; no job).
package app.dispatch;

import android.os.Handler;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class RecreateHelper {
    public static Class activityThreadClass;
    public static Handler mainHandler;
    public static Field mainThreadField;
    public static Field tokenField;
    public static Method performStopMethod;
    public static Method performStopLegacyMethod;
    public static Method relaunchMethod;
}
