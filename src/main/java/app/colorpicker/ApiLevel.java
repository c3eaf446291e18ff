/*
 * Annotation holding one int for types, methods and constructors; it is kept in class files but is
 * not visible to reflection at run time.
 */
package app.colorpicker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR })
@Retention(RetentionPolicy.CLASS)
public @interface ApiLevel {
    int value();
}
