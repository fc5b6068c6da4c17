package com.cyrevel.oraleva.st;

public final class R {
    private R() {
    }
}
