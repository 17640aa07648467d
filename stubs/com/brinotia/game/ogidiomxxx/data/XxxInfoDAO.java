// Stand-in for the maker's idiom-xxx game module (com.brinotia.game.ogidiomxxx.data.XxxInfoDAO).
package com.brinotia.game.ogidiomxxx.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinotia.game.common.data.IdiomLibraryHelper;
import com.brinotia.game.ogidiomxxx.model.IdiomXxxLevel;

public class XxxInfoDAO {
    /** The level at that grade and level number; null when there is none. */
    public IdiomXxxLevel getIdiomByGradeLevel(Context context, int grade, int level) {
        IdiomLibraryHelper helper = new IdiomLibraryHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT id FROM idiom_xxx WHERE grade = ? AND level = ?",
                new String[]{String.valueOf(grade), String.valueOf(level)});
        IdiomXxxLevel result = cursor.moveToNext() ? new IdiomXxxLevel(cursor.getInt(0)) : null;
        cursor.close();
        helper.close();
        return result;
    }
}
