package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The API levels on which a check's result counts. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiLevelAnnotation {
    int minApiLevel() default 0;

    int maxApiLevel() default Integer.MAX_VALUE;
}
