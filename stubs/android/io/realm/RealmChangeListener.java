// Stand-in for Realm Java's io.realm.RealmChangeListener (the library needs native code that can't run on a JVM).
package io.realm;

/**
 * Told after each commit on the realm path it was added for.
 */
public interface RealmChangeListener {
	void onChange();
}
