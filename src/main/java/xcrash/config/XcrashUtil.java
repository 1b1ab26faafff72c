/*
 * Declares an empty utility class whose private constructor blocks instantiation from outside.
 */
package xcrash.config;

public final class XcrashUtil {

    private XcrashUtil() {

    }

}
