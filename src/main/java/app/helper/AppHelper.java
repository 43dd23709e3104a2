package app.helper;

/** Another name of {@link helpers.AppHelper}. */
public final class AppHelper extends helpers.AppHelper {
}
