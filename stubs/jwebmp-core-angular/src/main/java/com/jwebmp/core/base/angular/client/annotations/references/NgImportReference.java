package com.jwebmp.core.base.angular.client.annotations.references;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Target;

/**
 * Stand-in for JWebMP's @NgImportReference annotation, kept at run time for the page builder.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Repeatable(NgImportReferences.class)
public @interface NgImportReference
{
	String value();

	String reference();
}
