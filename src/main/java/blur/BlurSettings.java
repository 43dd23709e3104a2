package blur;

/** A blur's sizes: the bitmap's width and height and the factor it is scaled down by first. */
public final class BlurSettings {
    public int width;
    public int height;
    public int sampling = 1;
}
