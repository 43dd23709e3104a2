package helper;

/** The type of MainActivity's iconHelper field, which nothing sets or reads. */
public final class IconHelper {
}
