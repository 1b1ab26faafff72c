/*
 * Keeps a static map from class to cached instance; getInstance reads it without locking and locks
 * only on a miss, while remove and clear drop entries so the next getInstance builds a new
 * instance.
 */
package com.kf.universal.base.locator;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

// Lazily creates and caches one instance per class through its no-arg constructor.
public class ServiceLocator {

    private static final ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();

    public static <T> T getInstance(Class<T> clz) {
        Object result = instances.get(clz);
        if (result != null) {
            return (T) result;
        } else {
            //noinspection SynchronizationOnLocalVariableOrMethodParameter
            synchronized (clz) {
                // Re-check under the lock so two threads that miss at once still create a single
                // instance; locking on the Class object keeps different classes from blocking each
                // other.
                result = instances.get(clz);
                if (result != null) {
                    return (T) result;
                } else {
                    try {
                        Constructor<T> constructor = clz.getDeclaredConstructor();
                        // Lets a class with a private no-arg constructor be built; a class without
                        // one fails here and is wrapped below.
                        constructor.setAccessible(true);
                        result = constructor.newInstance();
                        instances.put(clz, result);
                    } catch (Exception e) {
                        throw new IllegalStateException("Cannot create " + clz.getName(), e);
                    }
                }
            }
        }
        return (T) result;
    }

    @SuppressWarnings("WeakerAccess")
    public static void remove(Class<?> clz) {
        instances.remove(clz);
    }

    @SuppressWarnings("WeakerAccess")
    public static void clear() {
        instances.clear();
    }
}
