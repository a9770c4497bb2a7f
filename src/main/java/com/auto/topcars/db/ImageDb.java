/*
 * Maps image URLs to local file paths in the imgcache table of the MyDbHelper database, through
 * one lazily created instance. add stores a pair, search looks up the path for a URL, and delete
 * or clear remove pairs. Every failure is logged and then swallowed.
 */
package com.auto.topcars.db;

import android.database.Cursor;
import android.util.Log;

/**
 * 图片缓存
 * 
 */
public class ImageDb {

	private static ImageDb myImageDb = null;

	public synchronized static ImageDb getInstance() {
		if (myImageDb == null) {
			myImageDb = new ImageDb();
		}
		return myImageDb;
	}

	/**
	 * 添加ImageCache
	 * 
	 * @param url
	 * @param path
	 */
	public synchronized void add(String url, String path) {
		try {
			MyDbHelper.getInstance().getWritableDatabase()
			.execSQL("insert into imgcache(img_url, img_path) values (?, ?)", new String[] { url, path });
		} catch (Exception e) {
			Log.e(getClass().getName(), "add : url:" + url+"paht:"+path+"|||"+ e);
		}
	}

	/**
	 * 删除ImageCache
	 * 
	 * @param imgurl
	 */
	public synchronized void delete(String imgurl) {
		try {
			MyDbHelper.getInstance().getWritableDatabase().execSQL("delete from imgcache where img_url=?", new String[] { imgurl });
		} catch (Exception e) {
			Log.e(getClass().getName(),"delete : imgurl = " + imgurl + " (" + e);
		}
	}

	/**
	 * 根据img_url找到图片路径
	 * 
	 * @param imgurl
	 * @return
	 */
	public synchronized String search(String imgurl) {
		Cursor cursor = null;
		// An empty string, not null, comes back when no row matches or the query fails, so callers
		// must test for emptiness.
		String imgpath="";
		try {
			cursor = MyDbHelper.getInstance()
					.getWritableDatabase()
					.rawQuery(
							"select img_path from imgcache where img_url = ?",
							new String[] { imgurl });
		
			// When several rows share the URL, each one overwrites imgpath. The query has no order
			// by clause, so SQLite does not fix which row comes last.
			while (cursor.moveToNext()) {
				imgpath = cursor.getString(0);
			}
			return imgpath;
		} catch (Exception e) {
			Log.e(getClass().getName(),"search : imgurl = " + imgurl  + " (" + e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return imgpath;
	}
	public void clear(){
		try {
			MyDbHelper.getInstance().getWritableDatabase().execSQL("delete from imgcache ", new String[]{});
		} catch (Exception e) {
			Log.e(getClass().getName(), "imageDao delete : " + e);
		}
	}
}
