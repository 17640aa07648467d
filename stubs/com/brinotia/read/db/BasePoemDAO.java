// Stand-in for the maker's read module (com.brinotia.read.db.BasePoemDAO): a small poem database
// made on first use, in place of the full one.
package com.brinotia.read.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinotia.GameApplication;
import com.brinotia.read.model.BaseFilter;
import com.brinotia.read.model.CType;

import java.util.ArrayList;
import java.util.List;

public class BasePoemDAO extends SQLiteOpenHelper {
    private static BasePoemDAO instance;

    public static synchronized BasePoemDAO getInstance() {
        if (instance == null) {
            instance = new BasePoemDAO(GameApplication.getInstance());
        }
        return instance;
    }

    private BasePoemDAO(Context context) {
        super(context, "poem.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE poem(id INTEGER PRIMARY KEY, title TEXT, author TEXT, dynasty TEXT, collection TEXT, type TEXT)");
        db.execSQL("INSERT INTO poem VALUES (1,'静夜思','李白','唐','唐诗三百首','思乡'),(2,'春晓','孟浩然','唐','唐诗三百首','春天'),"
                + "(3,'水调歌头','苏轼','宋','宋词三百首','中秋'),(4,'关雎','佚名','先秦','诗经','爱情'),"
                + "(5,'江雪','柳宗元','唐','唐诗三百首','冬天'),(6,'泊船瓜洲','王安石','宋','千家诗','思乡')");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Dynasties. */
    public List<BaseFilter> getAllCD() {
        return distinct(CType.CHAODAI);
    }

    /** Collections. */
    public List<BaseFilter> getAllSJ() {
        return distinct(CType.SHIJI);
    }

    /** Types. */
    public List<BaseFilter> getAllFL() {
        return distinct(CType.LEIXING);
    }

    private List<BaseFilter> distinct(CType type) {
        String column = type.getFliterClassify();
        List<BaseFilter> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + column + " FROM poem GROUP BY " + column + " ORDER BY min(id)", null);
        while (cursor.moveToNext()) {
            list.add(new BaseFilter(cursor.getString(0), cursor.getString(0)));
        }
        cursor.close();
        return list;
    }
}
