package com.jwebmp.core.base.angular.client.annotations.structures;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Target;

/**
 * Stand-in for JWebMP's @NgMethod annotation, kept at run time for the page builder.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Repeatable(NgMethods.class)
public @interface NgMethod
{
	String value();
}
