package tags;

/** One tag of a tag view: the text it shows and the item it stands for. */
public final class Tag {
    public String text;
    public Object data;
}
