package com;

/**
 * Stand-in for the call that stands where the ad calls were taken out; it does nothing.
 */
public class Pinkamena {

    public static void DianePie() {
    }
}
