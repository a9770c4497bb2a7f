// Stand-in for Realm Java's io.realm.internal.Table (the library needs native code that can't run on a JVM).
// Only the generated proxy uses it; it keeps the column schema and no data.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of one table: names, types and nullability, by index.
 */
public class Table {

	private final String name;
	private final List<String> names = new ArrayList<String>();
	private final List<RealmFieldType> types = new ArrayList<RealmFieldType>();
	private final List<Boolean> nullables = new ArrayList<Boolean>();

	public Table(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public long addColumn(RealmFieldType type, String columnName, boolean isNullable) {
		names.add(columnName);
		types.add(type);
		nullables.add(isNullable);
		return names.size() - 1;
	}

	/** The proxy passes "" (no primary key); nothing is kept. */
	public void setPrimaryKey(String columnName) {
	}

	public long getColumnCount() {
		return names.size();
	}

	public String getColumnName(long columnIndex) {
		return names.get((int) columnIndex);
	}

	/** -1 when there is no such column. */
	public long getColumnIndex(String columnName) {
		return names.indexOf(columnName);
	}

	public RealmFieldType getColumnType(long columnIndex) {
		return types.get((int) columnIndex);
	}

	public boolean isColumnNullable(long columnIndex) {
		return nullables.get((int) columnIndex);
	}
}
