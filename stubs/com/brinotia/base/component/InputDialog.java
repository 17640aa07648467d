// Stand-in for the maker's base module (com.brinotia.base.component.InputDialog).
package com.brinotia.base.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

/** Asks for one line of text; OK hands it on with the button's index (0). */
public class InputDialog {
    public interface InputListener {
        void onInput(String content, int index);
    }

    private final AlertDialog dialog;

    public InputDialog(Activity activity, String title, String hint, InputListener listener) {
        EditText input = new EditText(activity);
        input.setHint(hint);
        dialog = new AlertDialog.Builder(activity).setTitle(title).setView(input)
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.onInput(input.getText().toString().trim(), 0))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
