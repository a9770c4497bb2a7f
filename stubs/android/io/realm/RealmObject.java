// Stand-in for Realm Java's io.realm.RealmObject (the library needs native code that can't run on a JVM).
package io.realm;

import io.realm.internal.Row;

/**
 * Base of stored classes. A managed object is the stored instance itself, so its setters write through;
 * realm is null for a standalone or removed object.
 */
public abstract class RealmObject {

	/** Only the generated proxy reads it; the stand-in store leaves it null. */
	protected Row row;
	protected Realm realm;

	/**
	 * Removes this object from its store; needs an open transaction.
	 */
	public void removeFromRealm() {
		realm.store.checkInTransaction();
		realm.store.remove(this);
		realm = null;
	}

	public boolean isValid() {
		return realm != null;
	}
}
