// Stand-in for the maker's base module (com.brinotia.base.component.AiwordDialog).
package com.brinotia.base.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;

public class AiwordDialog {
    public interface DialogListener {
        void submit();

        default void cancel() {
        }

        default void check(boolean isCheck) {
        }
    }

    /** ok always shows; cancel and the check box only when their text is given. */
    public static AlertDialog showDialog(Activity activity, String title, String msg, String ok, String cancel,
                                         String checkText, DialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(ok, (d, w) -> listener.submit());
        if (cancel != null) {
            builder.setNegativeButton(cancel, (d, w) -> listener.cancel());
        }
        if (checkText != null) {
            CheckBox box = new CheckBox(activity);
            box.setText(checkText);
            box.setOnCheckedChangeListener((b, checked) -> listener.check(checked));
            builder.setView(box);
        }
        return show(builder);
    }

    public static AlertDialog showTipDialog(Activity activity, String title, String msg) {
        return show(new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setPositiveButton(android.R.string.ok, null));
    }

    private static AlertDialog show(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
