/*
 * Annotation that carries a reference name, readable by reflection at runtime and placeable on
 * fields, methods and other annotation types.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime-retained reference name; "defaultReference" when not given.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.FIELD, ElementType.METHOD})
public @interface DefaultReference {
    // An annotation written without a value reads back defaultReference.
    String value() default "defaultReference";
}
