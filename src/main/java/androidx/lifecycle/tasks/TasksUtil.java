/*
 * Private constructor plus final modifier means no subclass and no outside instances.
 */
package androidx.lifecycle.tasks;

public final class TasksUtil {
    private TasksUtil() {
    }
}
