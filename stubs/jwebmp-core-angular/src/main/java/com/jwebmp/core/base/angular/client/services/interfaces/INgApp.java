package com.jwebmp.core.base.angular.client.services.interfaces;

/**
 * Stand-in for JWebMP's INgApp marker interface.
 */
public interface INgApp<J>
{
}
