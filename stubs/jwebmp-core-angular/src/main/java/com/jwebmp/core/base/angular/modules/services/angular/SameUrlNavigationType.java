package com.jwebmp.core.base.angular.modules.services.angular;

/**
 * Stand-in for JWebMP's choice of what Angular's router does on navigation to the current URL.
 */
public enum SameUrlNavigationType
{
	Reload,
	Ignore
}
