/*
 * Empty interface that offers a type name and nothing to implement.
 */
package util.functional;

public interface FunctionMarker {}
