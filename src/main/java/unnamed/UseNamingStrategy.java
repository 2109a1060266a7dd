package unnamed;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the property naming strategy to use for the annotated type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.ANNOTATION_TYPE, ElementType.TYPE })
public @interface UseNamingStrategy {
    /**
     * Class that defines the naming strategy to use.
     */
    public Class<? extends PropertyNamingStrategy> value();
}
