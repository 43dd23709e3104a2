/*
 * Declares nothing, so implementing it adds a type but no behaviour.
 */
package util.functional;

public interface BiPredicateMarker {}
