// Compile stand-in for media3 session's MediaSessionStub (used by the library copies only; no job).
package session;

import connections.ControllerRegistry;

public class SessionStub {
    public ControllerRegistry controllers;
}
