/*
 * An enum constant with the number it is sent as.
 */
package proto;

public interface NumberedEnum {
    int getNumber();
}
