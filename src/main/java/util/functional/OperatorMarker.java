/*
 * Method-less interface, so it only works as a type for implementers.
 */
package util.functional;

public interface OperatorMarker {}
