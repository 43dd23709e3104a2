// Compile stand-in for OkHttp's TaskRunner (used by the library copies only; no job).
package tasks;

public class TaskScheduler {
    public static TaskScheduler shared;
}
