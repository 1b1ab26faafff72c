// Stand-in for the maker's SPI SDK, which can't be had here: marks a class as an implementation
// of the interface `value` names. The loader finds implementations through the service files
// under META-INF/services (src/main/resources), listed by hand.
package com.didichuxing.foundation.spi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
    Class<?> value() default Void.class;
}
