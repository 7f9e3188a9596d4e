package com.dortelor.sdk;

import com.dortelor.sdk.processguard.Guard;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class that the Injector builds: componentName names the component in errors and logs (the
 * class name when empty), cacheName the key it is kept under (the class name when empty). The
 * Injector keeps one instance of each class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InjectUsing {
    String componentName() default "";

    String cacheName() default "";

    Guard.Type guardType() default Guard.Type.NONE;
}
