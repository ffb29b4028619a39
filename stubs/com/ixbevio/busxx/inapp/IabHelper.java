// Stand-in for the in-app billing helper (not rebuilt): the configure screen only declares a field
// of this type and calls no member, so it has none.
package com.ixbevio.busxx.inapp;

public class IabHelper {
}
