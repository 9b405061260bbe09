/*
 * Reads and writes play-position rows in the VIDEO_POSITION table of playinfo.db. One database
 * handle, opened in a static initializer from the app context, is shared by every instance, so the
 * constructor's context and release() have no effect on it. insert picks the next vid itself,
 * update and the delete methods match on vid or uid, and the find methods map the first matching
 * row's columns by position into a BreakPoint. Every method catches its exceptions, prints them
 * and returns 0, null or nothing instead of throwing.
 */
package com.rallerel.player.a;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.util.Logger2;

/**
 * 观看记录数据操作类
 */
public class BreakPointDao{

    private static final String TAG = "BreakPointDao";
    private static final PlayInfoOpenHelper helper;
    /**
     * Obtained with getReadableDatabase, which returns the writable database unless it cannot be
     * opened for writing; all writes below go through this handle.
     */
    private static final SQLiteDatabase database;

    static {
        // Runs once when the class is first loaded, so AppContextHolder must already hold a
        // context by then.
        helper = new PlayInfoOpenHelper(AppContextHolder.getContext(), PlayInfoOpenHelper.DB_NAME, null, PlayInfoOpenHelper.DB_VERSION);
        database = helper.getReadableDatabase();
    }


    public BreakPointDao(Context context) {
    }

    /**
     * 存储历史记录信息
     * @return  0 失败
     */
    public int insert(BreakPoint breakPoint) {
        if (database == null){
            return 0;
        }
        Cursor c = null;
        try {
            // The next vid is one more than the largest stored vid and overwrites any vid the
            // caller set; for example, with vids 3 and 7 stored, the new row gets vid 8.
            c =database.rawQuery("select max(vid) from " + PlayInfoOpenHelper.TABLE_NAME, new String[]{});
            if (c != null && c.moveToNext()) {
                int maxVid = c.getInt(0);
                breakPoint.setVid(maxVid + 1);
            }
            // vdate goes through getVdate, so an unset date is stored as the current time.
            database.execSQL("insert into " + PlayInfoOpenHelper.TABLE_NAME + " (vid, uid, url, pos, vdate, duration) values(?,?,?,?,?,?)",
                    new Object[]{breakPoint.getVid(), breakPoint.getUid(),breakPoint.getUrl(), breakPoint.getPos(), breakPoint.getVdate(), breakPoint.getDuration()});
            Logger2.debug(TAG, "-----------saved BreakPoint : " + breakPoint.getVid());
            // The returned vid is the key that findByVid, update and deleteByVid take later.
            return breakPoint.getVid();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (c != null){
                c.close();
            }
        }
        // Reached only after an exception, giving the 0 failure value.
        return 0;
    }

    public void update(BreakPoint breakPoint) {
        if (database == null){
            return ;
        }
        try {
            // Overwrites every column but vid of the row whose vid matches; if none matches,
            // nothing changes and no error is raised.
            database.execSQL("update " + PlayInfoOpenHelper.TABLE_NAME + " set uid=?,url=?,pos=?,vdate=?,duration=? where vid=?",
                    new Object[]{breakPoint.getUid(), breakPoint.getUrl(), breakPoint.getPos(), breakPoint.getVdate(), breakPoint.getDuration(), breakPoint.getVid()});
            Logger2.debug(TAG, "-----------update breakpoint:" + breakPoint.getPos());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public BreakPoint findByVid(int vid) {
        if (database == null){
            return null;
        }
        BreakPoint breakPoint = null;
        Cursor cursor = null;
        try {
            // Columns are read by index, so the mapping below relies on select * returning them in
            // the create order vid, uid, url, pos, vdate, duration.
            cursor = database.rawQuery("select * from " + PlayInfoOpenHelper.TABLE_NAME + " where vid=?",
                    new String[]{String.valueOf(vid)});
            // Only the first matching row is used; null is returned when none matches.
            if (cursor.moveToNext()) {
                breakPoint = new BreakPoint();
                breakPoint.setVid(cursor.getInt(0));
                breakPoint.setUid(cursor.getString(1));
                breakPoint.setUrl(cursor.getString(2));
                breakPoint.setPos(cursor.getInt(3));
                breakPoint.setVdate(cursor.getLong(4));
                breakPoint.setDuration(cursor.getInt(5));
            }
            if (breakPoint != null) {
                Logger2.debug(TAG, "-----------find breakpoint : " + breakPoint.getPos());
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return breakPoint;
    }

    public BreakPoint findByUid(String uid) {
        if (database == null){
            return null;
        }
        BreakPoint breakPoint = null;
        Cursor cursor = null;
        try {
            // uid is not unique in the schema, so with several matching rows only the first one
            // returned is mapped.
            cursor = database.rawQuery("select * from " + PlayInfoOpenHelper.TABLE_NAME + " where uid=?",
                    new String[]{uid});
            if (cursor.moveToNext()) {
                breakPoint = new BreakPoint();
                breakPoint.setVid(cursor.getInt(0));
                breakPoint.setUid(cursor.getString(1));
                breakPoint.setUrl(cursor.getString(2));
                breakPoint.setPos(cursor.getInt(3));
                breakPoint.setVdate(cursor.getLong(4));
                breakPoint.setDuration(cursor.getInt(5));
            }
            if (breakPoint != null) {
                Logger2.debug(TAG, "-----------find breakpoint : " + breakPoint.getPos());
            } else {
                Logger2.debug(TAG, "-----------find breakpoint : null");
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return breakPoint;
    }

    public void deleteByVid(int vid) {
        if (database == null){
            return ;
        }
        try {
            database.execSQL("delete from " + PlayInfoOpenHelper.TABLE_NAME + " where vid=?", new Object[]{vid});
            Logger2.debug(TAG, "-----------remove breakpoint : " + vid);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void deleteByName(String name) {
        if (database == null){
            return ;
        }
        try {
            // Removes every row whose uid equals name, not only the first.
            database.execSQL("delete from " + PlayInfoOpenHelper.TABLE_NAME + " where uid=?", new Object[]{name});
            Logger2.debug(TAG, "-----------remove breakpoint : " + name);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void clearAll() {
        if (database == null){
            return ;
        }
        try {
            // Empties the table but keeps it and its schema.
            database.execSQL("DELETE FROM " + PlayInfoOpenHelper.TABLE_NAME);
            Logger2.debug(TAG, "-----------remove all");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Holds no per-instance resources to free; the static database stays open for other instances.
     */
    public void release() {
    }

}
