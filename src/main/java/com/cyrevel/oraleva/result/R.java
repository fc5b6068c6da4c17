package com.cyrevel.oraleva.result;

public final class R {
    private R() {
    }
}
