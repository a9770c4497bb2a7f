// Stand-in for Realm Java's io.realm.RealmFieldType (the library needs native code that can't run on a JVM).
package io.realm;

/**
 * Column types; only those the generated proxy names.
 */
public enum RealmFieldType {
	INTEGER,
	STRING
}
