/*
 * Keeps search history as SearchEntity objects in Realm, opening a Realm from the given context on
 * each call. saveSearchWord skips words whose series name is already stored. deleteAllHistory
 * clears everything in one transaction. Both close their Realm before returning.
 */
package com.auto.topcars.db;

import android.content.Context;

import com.auto.topcars.ui.home.entity.SearchEntity;

import io.realm.Realm;
import io.realm.RealmResults;

public class SearchDb {

    /**
     * 保存搜索输入
     * 
     * @param context
     * @param searchWord
     */
    public static void saveSearchWord(Context context, SearchEntity searchWord) {
        Realm realm = Realm.getInstance(context);
        try {
            // Duplicates are judged on new_series_name alone, so an entry with the same name but
            // other differing fields is not saved.
            final SearchEntity hasword = realm.where(SearchEntity.class)
                    .equalTo("new_series_name", searchWord.getNew_series_name()).findFirst();
            // 是否保存过
            if (hasword == null) {
                realm.beginTransaction();
                // copyToRealm stores a managed copy. The caller's searchWord object itself stays
                // unmanaged after the commit.
                realm.copyToRealm(searchWord);
                realm.commitTransaction();
            }
        } finally {
            realm.close();
        }
    }

    /**
     * 获取所有搜索历史
     * 
     * @param context
     * @return
     */
    public static RealmResults<SearchEntity> getAllSearchWordsHistory(Context context) {
        // This Realm is not closed here because the returned RealmResults are live and read
        // through it. They stay usable only while it is open.
        Realm realm = Realm.getInstance(context);
        return realm.where(SearchEntity.class).findAll();
    }

    /**
     * 删除所有搜索历史
     * 
     * @param context
     */
    public static void deleteAllHistory(Context context) {
        Realm realm = Realm.getInstance(context);
        try {
            final RealmResults<SearchEntity> results = realm.where(SearchEntity.class)
                    .findAll();
            realm.beginTransaction();
            try {
                // On a RuntimeException the transaction is cancelled before rethrowing, so no
                // partial deletion is committed, and the outer finally still closes the Realm.
                results.clear();
                realm.commitTransaction();
            } catch (RuntimeException e) {
                realm.cancelTransaction();
                throw e;
            }
        } finally {
            realm.close();
        }
    }
}
