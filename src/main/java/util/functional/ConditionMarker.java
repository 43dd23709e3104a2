/*
 * Empty interface declaring no methods, so it only names a type.
 */
package util.functional;

public interface ConditionMarker {}
