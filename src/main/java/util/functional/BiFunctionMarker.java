/*
 * Method-less interface that classes can implement purely as a shared type.
 */
package util.functional;

public interface BiFunctionMarker {}
