// Stand-in for the maker's read module (com.brinotia.read.dialog.SelectIdiomByTypeDialog): lists
// the idiom types of a group; a chosen type opens the read module's idiom list of that type.
package com.brinotia.read.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.brinotia.read.activity.IdiomCategoryListActivity;
import com.brinotia.read.model.BaseFilter;

import java.util.List;

public class SelectIdiomByTypeDialog {
    private final AlertDialog dialog;

    public SelectIdiomByTypeDialog(Activity activity, List<BaseFilter> types, String title) {
        String[] names = new String[types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).getText();
        }
        dialog = new AlertDialog.Builder(activity).setTitle(title).setItems(names, (d, which) -> {
            Intent intent = new Intent(activity, IdiomCategoryListActivity.class);
            intent.putExtra("param_1", types.get(which).getId());
            intent.putExtra("param_2", types.get(which).getText());
            activity.startActivity(intent);
        }).create();
    }

    public void show() {
        dialog.show();
    }
}
