/*
 * Stand-in for MoPub's SdkInitializationListener (com.mopub:mopub-sdk; no registry here serves it).
 */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
