/*
 * Reads the idiom classification from the database that IdiomInfoDAO.getDatabase provides. It
 * returns the groups of a category, the types of a group ordered by priority, and the idioms
 * linked to a type. Group and type rows both become IdiomExplainCategory, with parent set to the
 * owning id. getIdiomByType also fills a map from the first character of each idiom's
 * standingInitial to its position in the list. Cursors are closed here, but the database handle is
 * left open.
 */
package com.brinotia.bestidiom.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.brinotia.base.db.DBUtils;
import com.brinotia.bestidiom.model.IdiomExplainCategory;
import com.brinotia.game.common.data.IdiomInfoDAO;
import com.brinotia.game.common.model.IdiomInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdiomExplainDao extends IdiomInfoDAO {

    private static IdiomExplainDao instance;
    
	/**
	 * Creates the single instance lazily. The second null check inside the lock stops two threads
	 * that both saw null from each creating one.
	 */
	public static IdiomExplainDao getInstance() {
		if(instance == null) {
			synchronized (IdiomExplainDao.class) {
				if (instance == null) {
					instance = new IdiomExplainDao();
		        }
			}
		}
		return instance;
	}
	
	/**
	 * 根据大类ID，查询成语大类
	 */
	public List<IdiomExplainCategory> findGroupByCategory(int categoryId) {
		List<IdiomExplainCategory> list = new ArrayList<IdiomExplainCategory>();
		SQLiteDatabase db = getDatabase();
		String selection = Columns.COLUMN_CATEGORY_ID + " = ?";
		String[] selectionArgs = { String.valueOf(categoryId) };
		Cursor cursor = db.query(Tables.IDIOM_GROUP, null, selection, selectionArgs, null, null, null);
		while (cursor.moveToNext()) {
			IdiomExplainCategory m = new IdiomExplainCategory();
			m.setId(DBUtils.getInt(cursor, Columns.COLUMN_ID));
			m.setParent(DBUtils.getInt(cursor, Columns.COLUMN_CATEGORY_ID));
			m.setName(DBUtils.getString(cursor, Columns.COLUMN_NAME));
			list.add(m);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * 根据分类类别，查询成语小类
	 */
	public List<IdiomExplainCategory> findBestidiomTypeByGroup(int groupId) {
		List<IdiomExplainCategory> list = new ArrayList<IdiomExplainCategory>();
		SQLiteDatabase db = getDatabase();
		String selection = Columns.COLUMN_GROUP_ID + " = ?";
		String[] selectionArgs = { String.valueOf(groupId)};
		// Types come back ordered by their priority column.
		Cursor cursor = db.query(Tables.IDIOM_TYPE, null, selection, selectionArgs, null, null, Columns.COLUMN_PRIORITY);
		while (cursor.moveToNext()) {
			IdiomExplainCategory m = new IdiomExplainCategory();
			m.setId(DBUtils.getInt(cursor, Columns.COLUMN_ID));
			m.setParent(DBUtils.getInt(cursor, Columns.COLUMN_GROUP_ID));
			m.setName(DBUtils.getString(cursor, Columns.COLUMN_NAME));
			list.add(m);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * 根据类型，查询成语列表
	 * @param typeId
	 * @param indexValueMap 首字母到列表位置的索引，会被清空后重新填充
	 */
	public List<IdiomInfo> getIdiomByType(int typeId, Map<String, Integer> indexValueMap) {
		SQLiteDatabase db = getDatabase();
		// Joins the type-link table to idiomLib on cy_id = id, filtered by type_id. typeId is an
		// int, so joining it into the SQL needs no quoting.
		String sql = "SELECT * FROM " + Tables.IDIOM_TYPE_LINK + " tl " +
				"INNER JOIN " + Tables.IDIOM_IDIOM + " idiom " +
				"ON tl." + Columns.COLUMN_CY_ID + "=idiom.id " +
				"WHERE tl." + Columns.COLUMN_TYPE_ID + "=" + typeId;
		Cursor cursor = db.rawQuery(sql, null);

		List<IdiomInfo> list = null;
		// With a null map a local one is built and thrown away, so only the returned list is of
		// use.
		if (indexValueMap == null) {
			indexValueMap = new HashMap<String, Integer>();
		}
		indexValueMap.clear();
		int total = cursor.getCount();
		// With no matching rows this returns null, not an empty list. If every row has an empty
		// standingInitial, it returns an empty list.
		if (total > 0) {
			list = new ArrayList<IdiomInfo>();
			// Positions are 1-based and only counted for rows that are added. For example,
			// initials a, a, b give a→1 and b→3.
			int index = 1;
			while (cursor.moveToNext()) {
				IdiomInfo m = new IdiomInfo();
				m.setIdiom(cursor.getString(cursor.getColumnIndex("idiom")).trim());
				String pronounce = cursor.getString(cursor.getColumnIndex("pronounce"));
				m.setPronounce(pronounce != null ? pronounce.trim(): "");
				String standingInitial = cursor.getString(cursor.getColumnIndex("standingInitial"));
				// Rows without an initial are skipped before index++, so they take no position.
				if (TextUtils.isEmpty(standingInitial)) {
					continue;
				}
				m.setStandingInitial(standingInitial.trim());
				list.add(m);
				
				String showChar = m.getStandingInitial().substring(0, 1);
				// Only the first row for each character is recorded, in the order the query
				// returns rows.
				if (indexValueMap.get(showChar) == null) {
					indexValueMap.put(showChar, index);
				}
				index++;
			}
		}
		cursor.close();
		return list;
	}
	
	private interface Columns {
		
		String COLUMN_ID = "id";
		String COLUMN_NAME = "name";
		String COLUMN_CATEGORY_ID = "category_id";
		String COLUMN_GROUP_ID = "group_id";
		String COLUMN_PRIORITY = "priority";
		String COLUMN_TYPE_ID = "type_id";
		String COLUMN_CY_ID = "cy_id";
	}
	
	private interface Tables {
		String IDIOM_GROUP = "chengyu_group";
		String IDIOM_TYPE = "chengyu_type";
		String IDIOM_TYPE_LINK = "link_chengyu_type";
		String IDIOM_IDIOM = "idiomLib";
	}
	
}
