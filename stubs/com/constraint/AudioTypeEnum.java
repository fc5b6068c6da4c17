// Stand-in for the SingSound evaluation SDK (native engine, not on Maven Central): enum com.constraint.AudioTypeEnum.
package com.constraint;

/**
 * Format of the audio fed to the engine.
 */
public enum AudioTypeEnum {
    PCM("pcm"),
    WAV("wav");

    private final String value;

    AudioTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
