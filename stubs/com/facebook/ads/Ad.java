// Stand-in for Facebook Audience Network SDK: an ad object handed to listeners.
package com.facebook.ads;

public interface Ad {
}
