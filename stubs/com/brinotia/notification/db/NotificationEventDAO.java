// Stand-in for the maker's notification module (com.brinotia.notification.db.NotificationEventDAO):
// the events a device received, and whether each was read.
package com.brinotia.notification.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinotia.notification.model.NotificationEvent;

import java.util.List;

public class NotificationEventDAO extends SQLiteOpenHelper {
    private static NotificationEventDAO instance;

    public static synchronized NotificationEventDAO getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationEventDAO(context.getApplicationContext());
        }
        return instance;
    }

    private NotificationEventDAO(Context context) {
        super(context, "notification_event.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE event(id INTEGER PRIMARY KEY, type TEXT, amount INTEGER, createTime INTEGER, isRead INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores new events unread; an event already stored keeps its read state. */
    public void saveNotificationList(List<NotificationEvent> events) {
        if (events == null) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        for (NotificationEvent event : events) {
            ContentValues values = new ContentValues();
            values.put("id", event.getId());
            values.put("type", event.getNotificationType());
            values.put("amount", event.getReward() == null ? 0 : event.getReward().getAmount());
            values.put("createTime", event.getCreateTime());
            db.insertWithOnConflict("event", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    /** The time of the newest stored event, 0 for none: the next fetch asks for what came after. */
    public long findMaxSearchTime() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT max(createTime) FROM event", null);
        long time = cursor.moveToNext() ? cursor.getLong(0) : 0;
        cursor.close();
        return time;
    }

    public int findUnreadNotificationEventsAmount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "event", "isRead = 0");
    }
}
