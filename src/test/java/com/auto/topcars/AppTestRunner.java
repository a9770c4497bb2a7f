package com.auto.topcars;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the backend replacement (package backend) loaded once for the whole JVM:
 * it binds one port, whatever sandbox a test runs in. The Apache HTTP client comes whole from its
 * jar (httpclient, with httpmime), not partly from android-all's few org.apache.http classes:
 * mixed, its https scheme does not link.
 */
public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("backend").doNotAcquirePackage("org.apache.http.").build();
	}
}
