package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a callback method.
 */
@Target(ElementType.METHOD)
public @interface Marker {
}
