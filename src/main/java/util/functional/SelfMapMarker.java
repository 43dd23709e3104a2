/*
 * Interface with no members, serving only as a type classes can implement.
 */
package util.functional;

public interface SelfMapMarker {}
