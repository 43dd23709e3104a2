/*
 * Empty interface without methods, usable only as a type that classes implement.
 */
package util.functional;

public interface ApplyMarker {}
