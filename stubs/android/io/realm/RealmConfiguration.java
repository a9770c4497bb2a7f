// Stand-in for Realm Java's io.realm.RealmConfiguration (the library needs native code that can't run on a JVM).
package io.realm;

import android.content.Context;

import java.io.File;

/**
 * Only the path matters to the stand-in: default.realm in the app's files dir.
 */
public class RealmConfiguration {

	private final String path;

	private RealmConfiguration(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public static class Builder {
		private final File file;

		public Builder(Context context) {
			this.file = new File(context.getFilesDir(), "default.realm");
		}

		public RealmConfiguration build() {
			return new RealmConfiguration(file.getAbsolutePath());
		}
	}
}
