// Stand-in for Realm Java's io.realm.internal.ImplicitTransaction (the library needs native code that can't run on a JVM).
// Only the generated proxy uses it.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * The tables of one realm path by name; getTable creates a missing one.
 */
public class ImplicitTransaction {

	private final String path;
	private final Map<String, Table> tables = new HashMap<String, Table>();

	public ImplicitTransaction(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public boolean hasTable(String name) {
		return tables.containsKey(name);
	}

	public Table getTable(String name) {
		Table table = tables.get(name);
		if (table == null) {
			table = new Table(name);
			tables.put(name, table);
		}
		return table;
	}
}
