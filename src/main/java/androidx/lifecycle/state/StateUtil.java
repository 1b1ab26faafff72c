/*
 * Declares no members beyond a private constructor, so no instances exist outside.
 */
package androidx.lifecycle.state;

public final class StateUtil {
    private StateUtil() {
    }
}
