// Stand-in for xUtils 2 (com.lidroid.xutils) annotation db.annotation.Table, which Maven Central does not serve.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the table of a bean class; a class without it is stored under its simple name.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    /**
     * xUtils's Table also declares execAfterTableCreated; this stub lacks it.
     */
    String name();
}
