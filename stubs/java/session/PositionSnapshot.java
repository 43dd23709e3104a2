// Compile stand-in for media3 session's SessionPositionInfo (used by the library copies only; no job).
package session;

public class PositionSnapshot {}
