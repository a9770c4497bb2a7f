// Stand-in for Realm Java's io.realm.internal.Row (the library needs native code that can't run on a JVM).
// Only the generated proxy uses it; the stand-in store keeps plain objects and has no rows.
package io.realm.internal;

/**
 * One row of a table, read and written by column index.
 */
public interface Row {
	long getLong(long columnIndex);

	void setLong(long columnIndex, long value);

	String getString(long columnIndex);

	void setString(long columnIndex, String value);

	void setNull(long columnIndex);

	Table getTable();

	long getIndex();
}
