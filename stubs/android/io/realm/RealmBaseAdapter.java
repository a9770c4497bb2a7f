// Stand-in for Realm Java's io.realm.RealmBaseAdapter (the library needs native code that can't run on a JVM).
package io.realm;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * A list adapter over live results. With automaticUpdate it redraws after every commit on the results' realm.
 */
public abstract class RealmBaseAdapter<T extends RealmObject> extends BaseAdapter {

	protected Context context;
	protected RealmResults<T> realmResults;

	public RealmBaseAdapter(Context context, RealmResults<T> realmResults, boolean automaticUpdate) {
		this.context = context;
		this.realmResults = realmResults;
		if (automaticUpdate && realmResults != null) {
			realmResults.getRealm().addChangeListener(new RealmChangeListener() {
				@Override
				public void onChange() {
					notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	public int getCount() {
		return realmResults == null ? 0 : realmResults.size();
	}

	@Override
	public T getItem(int i) {
		return realmResults == null ? null : realmResults.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}
}
