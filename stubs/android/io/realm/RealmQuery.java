// Stand-in for Realm Java's io.realm.RealmQuery (the library needs native code that can't run on a JVM).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Selects the stored objects of one class whose named fields equal the given values (null matches null).
 */
public class RealmQuery<E extends RealmObject> {

	final Realm realm;
	final Class<E> clazz;
	private final List<Field> fields = new ArrayList<Field>();
	private final List<Object> values = new ArrayList<Object>();

	RealmQuery(Realm realm, Class<E> clazz) {
		this.realm = realm;
		this.clazz = clazz;
	}

	public RealmQuery<E> equalTo(String fieldName, String value) {
		return condition(fieldName, value);
	}

	public RealmQuery<E> equalTo(String fieldName, Integer value) {
		return condition(fieldName, value);
	}

	private RealmQuery<E> condition(String fieldName, Object value) {
		fields.add(Realm.field(clazz, fieldName));
		values.add(value);
		return this;
	}

	/** The first match in insertion order, or null. */
	public E findFirst() {
		List<E> found = find();
		return found.isEmpty() ? null : found.get(0);
	}

	/** Live results: the query runs again on every read. */
	public RealmResults<E> findAll() {
		return new RealmResults<E>(this);
	}

	List<E> find() {
		List<E> found = new ArrayList<E>();
		for (RealmObject object : realm.store.objects(clazz)) {
			if (matches(object)) {
				found.add(clazz.cast(object));
			}
		}
		return found;
	}

	private boolean matches(RealmObject object) {
		for (int i = 0; i < fields.size(); i++) {
			if (!Objects.equals(Realm.read(fields.get(i), object), values.get(i))) {
				return false;
			}
		}
		return true;
	}
}
