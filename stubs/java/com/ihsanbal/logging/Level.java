/*
 * Stand-in for Level of ihsanbal's LoggingInterceptor (com.github.ihsanbal:LoggingInterceptor; no
 * registry here serves it): what LoggingInterceptor writes to the log.
 */
package com.ihsanbal.logging;

public enum Level {
    /** The request line and headers, then the response status, time taken and headers. */
    HEADERS
}
