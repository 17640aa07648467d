// Stand-in for the maker's read module (com.brinotia.read.dialog.SelectIdiomByTypeDialog): lists
// the idiom types of a group.
package com.brinotia.read.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.brinotia.read.model.BaseFilter;

import java.util.List;

public class SelectIdiomByTypeDialog {
    private final AlertDialog dialog;

    public SelectIdiomByTypeDialog(Activity activity, List<BaseFilter> types, String title) {
        String[] names = new String[types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).getText();
        }
        dialog = new AlertDialog.Builder(activity).setTitle(title).setItems(names, null).create();
    }

    public void show() {
        dialog.show();
    }
}
