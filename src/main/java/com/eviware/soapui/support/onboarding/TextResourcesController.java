/*
 * Loads onboarding HTML and text fragments from the classpath and keeps each in a static cache
 * keyed by Resource. getTextResource returns stored text when present; otherwise it reads the
 * resource through OnBoarding's class loader and stores the result, and clear() empties the cache
 * so later calls read again.
 */
package com.eviware.soapui.support.onboarding;

import com.welvitro.ready.core.Logging;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;

import org.apache.commons.io.IOUtils;

public class TextResourcesController {

	/**
	 * Each constant carries the absolute classpath location of one fragment.
	 */
	public enum Resource {
		PAGE("/onboarding/step.html"),
		PROJECT_IMG("/onboarding/icons/project_icon.txt"),
		TEST_SUITE_IMG("/onboarding/icons/test_suite_icon.txt"),
		TEST_CASE_IMG("/onboarding/icons/test_case_icon.txt"),
		REST_REQUEST_STEP("/onboarding/icons/rest_request_step.txt"),
		VALID_REST_REQUEST_STEP("/onboarding/icons/valid_rest_request_step.txt"),
		REPORT_IMG("/onboarding/icons/report_icon.txt"),
		DONE_PROGRESS_ELEMENT("/onboarding/progressbar/done_element.txt"),
		CURRENT_PROGRESS_ELEMENT("/onboarding/progressbar/current_element.txt"),
		FUTURE_PROGRESS_ELEMENT("/onboarding/progressbar/future_element.txt"),
		START_PROGRESS_ELEMENT("/onboarding/progressbar/first_element.txt"),
		LAST_PROGRESS_ELEMENT("/onboarding/progressbar/last_element.txt");

		private final String path;

		Resource(String path) {
			this.path = path;
		}

		public String getPath() {
			return path;
		}
	}

	private static final EnumMap<Resource, String> cache = new EnumMap<>(Resource.class);

	public static String getTextResource(Resource resource) {
		String cached = cache.get(resource);
		if (cached == null) {
			// A missing resource or a failed read leaves an empty string, which callers get
			// instead of null.
			cached = "";
			InputStream resourceAsStream = OnBoarding.class.getResourceAsStream(resource.getPath());
			if (resourceAsStream != null) {
				try {
					cached = IOUtils.toString(resourceAsStream);
				} catch (IOException e) {
					Logging.logError(e);
				}
			}
			// The empty string is cached too, so a failed resource is not retried until clear()
			// runs.
			cache.put(resource, cached);
		}
		return cached;
	}

	public static void clear() {
		cache.clear();
	}
}
