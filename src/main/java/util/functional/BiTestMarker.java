/*
 * Empty interface; implementers gain only this type, with no methods to provide.
 */
package util.functional;

public interface BiTestMarker {}
