package dialogs;

import android.content.Context;
import android.content.DialogInterface;

/**
 * What a ui.Dialog shows: a custom layout and two buttons, whose clicks go to one callback.
 */
public final class Builder {
    public final Context context;
    public int customViewId;
    public String positiveText;
    public String negativeText;
    public DialogInterface.OnClickListener callback;

    public Builder(Context context) {
        this.context = context;
    }

    public Builder customView(int layoutId) {
        this.customViewId = layoutId;
        return this;
    }
}
