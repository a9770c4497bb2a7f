// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (the library needs native code that can't run on a JVM).
// Only the generated proxy uses it.
package io.realm.internal;

import io.realm.RealmObject;

/**
 * Marks a generated proxy class.
 */
public interface RealmObjectProxy {

	/**
	 * A detached copy and the shallowest depth it was made at.
	 */
	class CacheData<E extends RealmObject> {
		public int minDepth;
		public final E object;

		public CacheData(int minDepth, E object) {
			this.minDepth = minDepth;
			this.object = object;
		}
	}
}
