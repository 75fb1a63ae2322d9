package com.facebook.ads;

/**
 * Stand-in for the ad network SDK's ad type, the ad handed to the listener callbacks.
 */
public interface Ad {
}
