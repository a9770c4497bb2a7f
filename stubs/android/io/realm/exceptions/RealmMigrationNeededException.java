// Stand-in for Realm Java's io.realm.exceptions.RealmMigrationNeededException (the library needs native code that can't run on a JVM).
package io.realm.exceptions;

/**
 * Thrown when a stored table does not match its class.
 */
public class RealmMigrationNeededException extends RuntimeException {

	private final String path;

	public RealmMigrationNeededException(String path, String message) {
		super(message);
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
