/*
 * Differs from the parent only in order: setInTestMode has to come before super.onCreate, where
 * the application's own start runs.
 */
package com.cyrevel.wisdom.application;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric starts this in place of WisDomApplication (its "Test" prefix): Fresco's native loader is
 * put in test mode first, as no Android .so loads on a host JVM.
 */
public class TestWisDomApplication extends WisDomApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
