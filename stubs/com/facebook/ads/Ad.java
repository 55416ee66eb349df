// Stand-in for the Facebook Audience Network ad type that the listener is told about.
package com.facebook.ads;

public interface Ad {
}
