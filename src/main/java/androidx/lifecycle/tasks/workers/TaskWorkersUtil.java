/*
 * Holds no fields or methods; the private constructor prevents outside instantiation.
 */
package androidx.lifecycle.tasks.workers;

public final class TaskWorkersUtil {
    private TaskWorkersUtil() {
    }
}
