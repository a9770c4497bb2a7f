// Stand-in for Realm Java's io.realm.internal.ColumnInfo (the library needs native code that can't run on a JVM).
// Only the generated proxy uses it.
package io.realm.internal;

import io.realm.exceptions.RealmMigrationNeededException;

import java.util.Map;

/**
 * Column indices of one class, resolved by name against its table.
 */
public abstract class ColumnInfo {

	private Map<String, Long> indicesMap;

	/** Throws RealmMigrationNeededException when the table has no such column. */
	protected final long getValidColumnIndex(String realmPath, Table table, String className, String columnName) {
		long index = table.getColumnIndex(columnName);
		if (index == -1) {
			throw new RealmMigrationNeededException(realmPath, "Field '" + columnName + "' not found for type " + className);
		}
		return index;
	}

	protected final void setIndicesMap(Map<String, Long> indicesMap) {
		this.indicesMap = indicesMap;
	}
}
