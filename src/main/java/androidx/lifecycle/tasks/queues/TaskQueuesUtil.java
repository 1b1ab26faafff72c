/*
 * Final class exposing no members; only its own code could construct it.
 */
package androidx.lifecycle.tasks.queues;

public final class TaskQueuesUtil {
    private TaskQueuesUtil() {
    }
}
