package com.jwebmp.core.base.angular.client.annotations.boot;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Target;

/**
 * Stand-in for JWebMP's @NgBootImportProvider annotation, kept at run time for the page builder.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Repeatable(NgBootImportProviders.class)
public @interface NgBootImportProvider
{
	String value();
}
