/*
 * A final class with nothing but a private, empty constructor.
 */
package androidx.lifecycle.state.tasks;

public final class StateObserversUtil {
    private StateObserversUtil() {
    }
}
