/*
 * Method-less type that classes may implement without providing any code.
 */
package util.functional;

public interface ComposeMarker {}
