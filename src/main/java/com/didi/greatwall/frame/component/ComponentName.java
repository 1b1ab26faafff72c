/*
 * Wraps a single component name string, set in the constructor and read back through getName.
 */
package com.didi.greatwall.frame.component;

public class ComponentName {

    private String name;

    public ComponentName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
