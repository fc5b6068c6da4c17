// Stand-in for xUtils 2 (com.lidroid.xutils) annotation db.annotation.Column, which Maven Central does not serve.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the column of a bean field; a field without it is stored under its own name.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    /**
     * xUtils's Column also declares defaultValue, which this stub lacks.
     */
    String column();
}
