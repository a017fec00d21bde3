/*
 * Integer-numbered kinds of messaging event, with 0 as the unknown default; getNumber returns each
 * constant's assigned value.
 */
package messaging.proto;

import proto.NumberedEnum;

public enum MessagingEvent implements NumberedEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int value;

    MessagingEvent(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
