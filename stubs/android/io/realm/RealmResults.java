// Stand-in for Realm Java's io.realm.RealmResults (the library needs native code that can't run on a JVM).
package io.realm;

import java.util.AbstractList;

/**
 * A live list: every read runs its query again, so it shows later commits.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

	private final RealmQuery<E> query;

	RealmResults(RealmQuery<E> query) {
		this.query = query;
	}

	Realm getRealm() {
		return query.realm;
	}

	@Override
	public E get(int location) {
		return query.find().get(location);
	}

	@Override
	public int size() {
		return query.find().size();
	}

	/**
	 * Removes every matching object from the store; needs an open transaction.
	 */
	@Override
	public void clear() {
		Realm.Store store = query.realm.store;
		store.checkInTransaction();
		for (E object : query.find()) {
			store.remove(object);
			object.realm = null;
		}
	}
}
