/*
 * Stand-in for MoPub's MoPubErrorCode (com.mopub:mopub-sdk; no registry here serves it). The
 * stand-in SDK has no ad network, so its only outcome is "no fill".
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL("No ads found.");

    private final String message;

    MoPubErrorCode(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
