/*
 * Declares no methods, so any class can implement it without extra code.
 */
package util.functional;

public interface FilterMarker {}
