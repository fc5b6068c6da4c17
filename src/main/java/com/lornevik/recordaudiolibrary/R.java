package com.lornevik.recordaudiolibrary;

public final class R {
    private R() {
    }
}
