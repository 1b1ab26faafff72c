/*
 * Final, memberless class; its private constructor stops construction from other classes.
 */
package androidx.lifecycle.state.locks;

public final class StateSourcesUtil {
    private StateSourcesUtil() {
    }
}
