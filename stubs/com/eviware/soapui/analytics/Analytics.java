// Stand-in for the analytics service: records nothing / logs at debug.
package com.eviware.soapui.analytics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Arrays;

public class Analytics {
    private static final Logger log = LoggerFactory.getLogger(Analytics.class);

    public static void trackAction(ReadyApiActions action, String... params) {
        log.debug("analytics action {} {}", action, Arrays.toString(params));
    }
}
