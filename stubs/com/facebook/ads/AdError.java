package com.facebook.ads;

/**
 * Stand-in for the ad network SDK's load error, handed to the listener when no ad can be had.
 */
public class AdError {
}
