package com.lornelio.ruelala.core.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation that names the property a field maps to.
 * <p>
 * <b>Example:</b>
 *   {@code
 *      public class ObjectWithFields {
 *          &#64;Property("someBackEndId")
 *          private SomeProperty myProperty;
 *      }
 *  }
 * </p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Property {
    /**
     * Name of the property the field maps to. RUNTIME retention lets reflection read it from the
     * field.
     */
    String value() default "";
}
