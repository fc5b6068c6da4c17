package com.lornevik.librarymediacache;

public final class R {

    private R() {
    }

}
