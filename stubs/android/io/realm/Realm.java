// Stand-in for Realm Java's io.realm.Realm (the library needs native code that can't run on a JVM).
// An in-memory object store, one per realm path, kept for the life of the process.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A handle on the store of one realm path. Every getInstance gives a new handle; close ends only that handle.
 */
public final class Realm {

	private static final Map<String, Store> STORES = new HashMap<String, Store>();
	private static RealmConfiguration defaultConfiguration;

	final Store store;
	private final List<RealmChangeListener> listeners = new ArrayList<RealmChangeListener>();
	private boolean closed;

	private Realm(Store store) {
		this.store = store;
	}

	public static synchronized Realm getInstance(Context context) {
		String path = new RealmConfiguration.Builder(context).build().getPath();
		Store store = STORES.get(path);
		if (store == null) {
			store = new Store(path);
			STORES.put(path, store);
		}
		Realm realm = new Realm(store);
		store.handles.add(realm);
		return realm;
	}

	/** Only kept; getInstance(Context) always opens the default path. */
	public static void setDefaultConfiguration(RealmConfiguration configuration) {
		defaultConfiguration = configuration;
	}

	public String getPath() {
		return store.path;
	}

	void checkIfValid() {
		if (closed) {
			throw new IllegalStateException("This Realm instance has already been closed.");
		}
	}

	public void close() {
		closed = true;
		store.handles.remove(this);
	}

	public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
		checkIfValid();
		return new RealmQuery<E>(this, clazz);
	}

	public void beginTransaction() {
		checkIfValid();
		if (store.inTransaction) {
			throw new IllegalStateException("Nested transactions are not allowed.");
		}
		store.inTransaction = true;
		store.saved = new LinkedHashMap<Class<?>, List<RealmObject>>();
		for (Map.Entry<Class<?>, List<RealmObject>> table : store.tables.entrySet()) {
			store.saved.put(table.getKey(), new ArrayList<RealmObject>(table.getValue()));
		}
	}

	/** Ends the transaction and puts back the rows each table held at its start. */
	public void cancelTransaction() {
		checkIfValid();
		store.checkInTransaction();
		store.inTransaction = false;
		store.tables.clear();
		store.tables.putAll(store.saved);
	}

	/**
	 * Ends the transaction and tells the listeners of every open handle on this path.
	 */
	public void commitTransaction() {
		checkIfValid();
		store.checkInTransaction();
		store.inTransaction = false;
		for (Realm handle : new ArrayList<Realm>(store.handles)) {
			for (RealmChangeListener listener : new ArrayList<RealmChangeListener>(handle.listeners)) {
				listener.onChange();
			}
		}
	}

	public void addChangeListener(RealmChangeListener listener) {
		listeners.add(listener);
	}

	public <E extends RealmObject> E createObject(Class<E> clazz) {
		checkIfValid();
		store.checkInTransaction();
		E object = newInstance(clazz);
		add(object);
		return object;
	}

	/**
	 * Stores a copy of a standalone object and returns the copy; the argument stays standalone.
	 */
	public <E extends RealmObject> E copyToRealm(E object) {
		checkIfValid();
		store.checkInTransaction();
		if (isManagedHere(object)) {
			return object;
		}
		@SuppressWarnings("unchecked")
		E copy = newInstance((Class<E>) object.getClass());
		copyFields(object, copy);
		add(copy);
		return copy;
	}

	/**
	 * Updates the stored object with the same @PrimaryKey value, or stores a copy when there is none.
	 */
	public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
		checkIfValid();
		store.checkInTransaction();
		if (isManagedHere(object)) {
			return object;
		}
		Field key = primaryKey(object.getClass());
		if (key == null) {
			throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
		}
		Object value = read(key, object);
		for (RealmObject stored : store.objects(object.getClass())) {
			if (Objects.equals(read(key, stored), value)) {
				copyFields(object, stored);
				@SuppressWarnings("unchecked")
				E updated = (E) stored;
				return updated;
			}
		}
		return copyToRealm(object);
	}

	private boolean isManagedHere(RealmObject object) {
		return object.realm != null && object.realm.store == store;
	}

	private void add(RealmObject object) {
		object.realm = this;
		store.objects(object.getClass()).add(object);
	}

	private static <E> E newInstance(Class<E> clazz) {
		try {
			Constructor<E> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot create " + clazz, e);
		}
	}

	/** Copies the instance fields declared below RealmObject. */
	private static void copyFields(Object from, Object to) {
		for (Class<?> c = from.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					try {
						field.set(to, field.get(from));
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}

	private static Field primaryKey(Class<?> clazz) {
		for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(PrimaryKey.class)) {
					return field;
				}
			}
		}
		return null;
	}

	/** Finds a field by name, walking up the superclasses. */
	static Field field(Class<?> clazz, String name) {
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz);
	}

	static Object read(Field field, Object object) {
		field.setAccessible(true);
		try {
			return field.get(object);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The stored objects of one realm path, by class in insertion order, and its transaction state.
	 */
	static final class Store {
		final String path;
		final List<Realm> handles = new ArrayList<Realm>();
		private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<Class<?>, List<RealmObject>>();
		private Map<Class<?>, List<RealmObject>> saved;
		boolean inTransaction;

		Store(String path) {
			this.path = path;
		}

		List<RealmObject> objects(Class<?> clazz) {
			List<RealmObject> list = tables.get(clazz);
			if (list == null) {
				list = new ArrayList<RealmObject>();
				tables.put(clazz, list);
			}
			return list;
		}

		/** Removes by identity, whatever the class's equals says. */
		void remove(RealmObject object) {
			for (Iterator<RealmObject> it = objects(object.getClass()).iterator(); it.hasNext();) {
				if (it.next() == object) {
					it.remove();
				}
			}
		}

		void checkInTransaction() {
			if (!inTransaction) {
				throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
			}
		}
	}
}
