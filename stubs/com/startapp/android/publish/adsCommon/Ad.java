// Stand-in for the StartApp SDK's com.startapp.android.publish.adsCommon.Ad (the SDK is not served).
// Only the members the app calls; see StartAppAd.
package com.startapp.android.publish.adsCommon;

/**
 * An ad of the StartApp stand-in, passed to the listeners; it never holds ad content.
 */
public class Ad {
}
