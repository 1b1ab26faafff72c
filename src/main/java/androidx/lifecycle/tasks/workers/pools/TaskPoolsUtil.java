/*
 * A final, empty class that other code can neither construct nor extend.
 */
package androidx.lifecycle.tasks.workers.pools;

public final class TaskPoolsUtil {
    private TaskPoolsUtil() {
    }
}
