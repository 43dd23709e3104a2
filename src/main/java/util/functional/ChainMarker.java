/*
 * Interface with no members, serving only as a type for implementers.
 */
package util.functional;

public interface ChainMarker {}
