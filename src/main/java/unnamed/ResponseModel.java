package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class that models a server response. Nothing reads it at run time. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ResponseModel {
}
