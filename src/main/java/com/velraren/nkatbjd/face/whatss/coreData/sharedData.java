package com.velraren.nkatbjd.face.whatss.coreData;

/**
 * State shared across the app's screens.
 */
public class sharedData {
    // Drawer menu clicks so far; every third one asks for an interstitial.
    public static int ClickCount = 0;
}
