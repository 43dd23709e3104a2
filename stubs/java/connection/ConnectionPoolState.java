// Compile stand-in for OkHttp's RealConnectionPool (used by the library copies only; no job).
package connection;

import tasks.TaskScheduler;

public class ConnectionPoolState {
    public ConnectionPoolState(TaskScheduler scheduler) {}
}
