// Stand-in for Realm Java's io.realm.annotations.PrimaryKey (the library needs native code that can't run on a JVM).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the field that copyToRealmOrUpdate matches rows by. Kept at runtime so the stand-in store can find it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
