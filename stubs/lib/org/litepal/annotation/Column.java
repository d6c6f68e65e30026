// Stand-in for LitePal's org.litepal.annotation.Column (LitePal is not served by any registry here).
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks how a model field maps to its column: ignored (not stored) or indexed. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean ignore() default false;

    boolean index() default false;
}
