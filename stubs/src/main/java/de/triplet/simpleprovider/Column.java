/*
 * Stand-in for de.triplet.simpleprovider (not served): marks a static String field whose value is
 * a column name of its table.
 */
package de.triplet.simpleprovider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    FieldType value();

    boolean primaryKey() default false;

    enum FieldType {
        INTEGER, REAL, TEXT, BLOB
    }
}
