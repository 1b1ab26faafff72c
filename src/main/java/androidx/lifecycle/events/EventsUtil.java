/*
 * Final class with only a private constructor, so outside code cannot instantiate it.
 */
package androidx.lifecycle.events;

public final class EventsUtil {
    private EventsUtil() {
    }
}
