/*
 * Holds an untyped payload and an int code, both fixed at construction. Because the payload's type
 * depends on the code, a reader should check getCode before casting getMessage.
 */
package com.cyrevel.wisdom.event;

/**
 * EventBus message of the picture-book reader: code 0 carries the loaded config, -1 an error text,
 * other codes the audio player state.
 */
public class ReadingBookEventMessage {

    private Object message;
    private int code;

    public ReadingBookEventMessage(Object message, int code) {
        this.message = message;
        this.code = code;
    }

    public Object getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
