// Stand-in for the maker's hybrid web SDK (OneHybrid), which can't be had here: marks a JS module
// method as exported to the page under the name it gives.
package com.didi.onehybrid.jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsInterface {
    /** The name the page's JS calls the method by. */
    String value();
}
