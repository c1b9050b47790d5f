package com.jwebmp.core.base.angular.client.services.interfaces;

/**
 * Stand-in for JWebMP's INgComponent marker interface.
 */
public interface INgComponent<J>
{
}
