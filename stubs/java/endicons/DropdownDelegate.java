// Compile stand-in for material's DropdownMenuEndIconDelegate (used by the library copies only; no job).
package endicons;

import android.widget.AutoCompleteTextView;

public class DropdownDelegate {
    public AutoCompleteTextView editText;
    public boolean dropdownShown;

    public void updateIcon(boolean popupShowing) {}
}
