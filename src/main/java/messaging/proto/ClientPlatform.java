/*
 * Integer-numbered client platforms, with 0 as the unknown OS; getNumber returns the value each
 * constant was declared with.
 */
package messaging.proto;

import proto.NumberedEnum;

public enum ClientPlatform implements NumberedEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int value;

    ClientPlatform(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
