/*
 * Runtime method annotation with a required method string, an optional path that defaults to
 * empty, and a hasBody flag that defaults to false.
 */
package app.route;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Route {
    String method();

    String path() default "";

    boolean hasBody() default false;
}
