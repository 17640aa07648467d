// Stand-in for the maker's game module (com.brinotia.game.common.data.IdiomInfoDAO): queries of
// the idiom library.
package com.brinotia.game.common.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinotia.GameApplication;
import com.brinotia.game.common.model.IdiomInfo;
import com.brinotia.read.model.BaseFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IdiomInfoDAO {
    private static IdiomInfoDAO instance;
    private final IdiomLibraryHelper helper = new IdiomLibraryHelper(GameApplication.getInstance());

    public static synchronized IdiomInfoDAO getInstance() {
        if (instance == null) {
            instance = new IdiomInfoDAO();
        }
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public void closeDB() {
        helper.close();
    }

    /**
     * Idioms containing text, by initial. indexer is cleared, then maps each initial's first
     * character to the 1-based position of its first idiom; idioms without an initial are left out.
     */
    public List<IdiomInfo> getAllIdiom(String text, Map<String, Integer> indexer) {
        List<IdiomInfo> list = new ArrayList<>();
        indexer.clear();
        Cursor cursor = getDatabase().rawQuery("SELECT * FROM idiomLib WHERE idiom LIKE ? AND standingInitial <> ''"
                + " ORDER BY standingInitial", new String[]{"%" + text + "%"});
        while (cursor.moveToNext()) {
            IdiomInfo info = new IdiomInfo();
            info.setIdiom(cursor.getString(cursor.getColumnIndexOrThrow("idiom")));
            info.setPronounce(cursor.getString(cursor.getColumnIndexOrThrow("pronounce")));
            info.setStandingInitial(cursor.getString(cursor.getColumnIndexOrThrow("standingInitial")));
            list.add(info);
            indexer.putIfAbsent(info.getStandingInitial().substring(0, 1), list.size());
        }
        cursor.close();
        return list;
    }

    /** The groups of a category, as filters: id is the group id. */
    public List<BaseFilter> findGroupByCategory(String categoryId) {
        return filters("SELECT id, name FROM chengyu_group WHERE category_id = ? ORDER BY id", categoryId);
    }

    /** The types of a group, as filters: id is the type id. */
    public List<BaseFilter> findTypeByGroup(String groupId) {
        return filters("SELECT id, name FROM chengyu_type WHERE group_id = ? ORDER BY priority", groupId);
    }

    private List<BaseFilter> filters(String sql, String arg) {
        List<BaseFilter> list = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(sql, new String[]{arg});
        while (cursor.moveToNext()) {
            list.add(new BaseFilter(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }
}
