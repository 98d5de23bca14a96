package com.tallatix.ad.enums;

/**
 * Ad networks. value is matched as text against a pid's platform in the config.
 */
public enum AdType {
    FAN(1),
    ADMOB(2);

    private final int value;

    AdType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * The network with this value, or null when none has it.
     */
    public static AdType valueOf(int value) {
        for (AdType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
