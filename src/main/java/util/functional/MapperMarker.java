/*
 * Interface without members; implementing it requires no methods at all.
 */
package util.functional;

public interface MapperMarker {}
