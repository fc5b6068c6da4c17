// Stand-in for the SingSound evaluation SDK (native engine, not on Maven Central): enum com.constraint.OffLineSourceEnum.
package com.constraint;

/**
 * Which offline resource packs to use: English, Chinese or both.
 */
public enum OffLineSourceEnum {
    SOURCE_EN("en"),
    SOURCE_CH("cn"),
    SOURCE_BOTN("both");

    private final String value;

    OffLineSourceEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
