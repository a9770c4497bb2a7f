// Stand-in for Realm Java's io.realm.exceptions.RealmMigrationNeededException (the library needs native code that can't run on a JVM).
package io.realm.exceptions;

/**
 * Thrown when a stored table does not match its class.
 */
public class RealmMigrationNeededException extends RuntimeException {

	public RealmMigrationNeededException(String path, String message) {
		super(message);
	}
}
