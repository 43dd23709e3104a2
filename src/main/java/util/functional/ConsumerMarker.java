/*
 * Interface with no methods, used only as an implementable type.
 */
package util.functional;

public interface ConsumerMarker {}
