/*
 * Stand-in for MoPub's MoPubLog (com.mopub:mopub-sdk; no registry here serves it): the level goes
 * to the "com.mopub" java.util.logging logger.
 */
package com.mopub.common.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class MoPubLog {

    private static final Logger LOGGER = Logger.getLogger("com.mopub");

    private MoPubLog() {
    }

    public static void setSdkHandlerLevel(Level level) {
        LOGGER.setLevel(level);
    }
}
