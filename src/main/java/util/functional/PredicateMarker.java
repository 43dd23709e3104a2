/*
 * Declares nothing to implement, giving classes just an additional type.
 */
package util.functional;

public interface PredicateMarker {}
