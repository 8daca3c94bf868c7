package com.lornelio.ruelala.core.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for use when the value of a property is stored encrypted and should be decrypted at runtime.
 * 
 * <p>
 * <b>Example:</b>
 * 
 * <pre>
 * {@code
 * public class ObjectWithFields {
 *          &#064;Property("someBackEndId")
 *          &#064;SecureProperty
 *          private SomeProperty myProperty;
 *      }
 *  }
 * </pre>
 * 
 * </p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SecureProperty {
}
