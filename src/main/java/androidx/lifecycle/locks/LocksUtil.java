/*
 * A final class whose sole private constructor blocks instantiation and subclassing.
 */
package androidx.lifecycle.locks;

public final class LocksUtil {
    private LocksUtil() {
    }
}
