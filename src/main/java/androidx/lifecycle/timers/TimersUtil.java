/*
 * Final class whose only member is a private constructor that does nothing.
 */
package androidx.lifecycle.timers;

public final class TimersUtil {
    private TimersUtil() {
    }
}
