// Stand-in for the ads library's ad request (not rebuilt): it carries nothing.
package com.google.ads;

public class AdRequest {
}
