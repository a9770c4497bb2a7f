/*
 * Reads and writes the baseinfo table of the database opened through MyDbHelper. Each row pairs an
 * id and a name with one of the four type codes declared below. Every method fetches the shared
 * helper and only logs errors, so callers get no failure signal. search returns the rows of one
 * type as SelectEntity objects in insertion order.
 */
package com.auto.topcars.db;

import android.database.Cursor;
import android.util.Log;

import com.auto.topcars.ui.publish.entity.SelectEntity;

import java.util.ArrayList;

/**
 * 基本信息缓存
 *
 */
public class BaseInfoDb {
	/**
	 * Type codes stored in the type column. MyDbHelper.initBaseInfo seeds rows for all four, so an
	 * id is unique only within one type; id 1 exists under each of them.
	 */
	public static final  int ImportType = 1;
	public static final  int CarState = 2;
	public static final  int Color= 3;
	public static final  int ShouXu = 4;

	private static BaseInfoDb mBaseInfoDb = null;

	/**
	 * Lazily creates the single instance. It is synchronized on the class so two threads cannot
	 * each build one.
	 */
	public synchronized static BaseInfoDb getInstance() {
		if (mBaseInfoDb == null) {
			mBaseInfoDb = new BaseInfoDb();
		}
		return mBaseInfoDb;
	}
	/**
	 * Any exception is only logged, so the caller cannot tell whether the row was
	 * written. The table has no unique key on id and type, so a repeated call stores a second row.
	 */
	public synchronized void add(int id ,String name,int type) {
		try {
			MyDbHelper.getInstance().getWritableDatabase().execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
					new String[] { id+"", name,type+"" });
		} catch (Exception e) {
			Log.e(getClass().getName(), "baseinfo add : " + e);
		}
	}
	
	public synchronized void delete(String id,int type) {
		try {
			MyDbHelper.getInstance().getWritableDatabase().execSQL("delete from baseinfo where id=? and type=?", new String[] {id,type+"" });
		} catch (Exception e) {
			Log.e(getClass().getName(), "baseinfo delete : " + e);
		}
	}
	/**
	 * 按类型搜索名字
	 * @param type
	 * @return
	 */
	public synchronized ArrayList<SelectEntity> search(int type){
		Cursor cursor = null;
		ArrayList<SelectEntity> result = new ArrayList<SelectEntity>();
		try {
			// Ordering by the autoincrement _id returns rows in insertion order, so the seeded
			// lists keep their written order. For example, type Color yields ids 1 through 12.
			cursor = MyDbHelper.getInstance()
					.getWritableDatabase()
					.rawQuery(
							"select id,name from baseinfo where type=? order by _id asc",
							new String[] {type+"" });

			while (cursor.moveToNext()) {
				SelectEntity se = new SelectEntity();
				se.setId(cursor.getInt(0));
				se.setName(cursor.getString(1));
				result.add(se);
			}
			return result;
		} catch (Exception e) {
			Log.e(getClass().getName(), "search "
					+ " (" + e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Reached only after an exception. result then holds whatever rows were read before the
		// failure, possibly none, but never null.
		return result;
	}

	public void clear(){
		try {
			// Removes every row of all types, including the seeded ones. They come back only when
			// onCreate runs again, since that is the only caller of initBaseInfo.
			MyDbHelper.getInstance().getWritableDatabase().execSQL("delete from baseinfo ", new String[]{});
		} catch (Exception e) {
			Log.e(getClass().getName(), "baseinfo delete : " + e);
		}
	}
}
