/*
 * Empty interface with no methods, usable only as an implementable type.
 */
package util.functional;

public interface ProviderMarker {}
