/*
 * One decoded metadata entry, such as an AitEntry or an EventRecord.
 */
package media;

public interface MetadataListener {
}
