/*
 * Forwards every method called on a dynamic proxy to one wrapped target object through reflection.
 * Java's Proxy machinery calls invoke for each proxied method, and the handler passes the same
 * Method and arguments on to the target.
 */
package com.sdk.poibase;

import com.google.gson.Gson;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ProxyHandler implements InvocationHandler {
    /**
     * The object every proxied call lands on; it is set once in the constructor and must implement
     * the proxied interface, or Method.invoke throws.
     */
    private Object target;

    public ProxyHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The target's result is handed back, and what the target throws reaches the caller as is.
        try {
            // For a method with no parameters, args arrives as null, which Method.invoke accepts
            // as an empty argument list.
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Reflection wraps whatever the target throws in InvocationTargetException, so the
            // cause is rethrown instead.
            throw e.getCause();
        }
    }

    // Walks the call's arguments; the results are not used.
    private void logInvocation(Method method, Object[] args) {
        String methodName = "null";
        if (method != null) {
            methodName = method.getName();
        }

        // A null args array is treated the same as zero arguments, so the loop below never runs
        // for it.
        int count = 0;
        if (args == null) {
            count = 0;
        } else {
            count = args.length;
        }
        if (count > 0) {
            Gson gson = new Gson();
            for (int i = 0; i < count; i++) {
                if (args[i] == null) {
                    continue;
                }
                boolean isCallback = args[i] instanceof com.didichuxing.foundation.rpc.RpcService.Callback;
            }
        }
    }
}
