// Stand-in for the SingSound evaluation SDK (native engine, not on Maven Central): enum com.constraint.CoreProvideTypeEnum.
package com.constraint;

/**
 * Where evaluation runs: cloud, on the device, or chosen by the engine.
 */
public enum CoreProvideTypeEnum {
    AUTO("auto"),
    CLOUD("cloud"),
    NATIVE("native");

    private final String value;

    CoreProvideTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
