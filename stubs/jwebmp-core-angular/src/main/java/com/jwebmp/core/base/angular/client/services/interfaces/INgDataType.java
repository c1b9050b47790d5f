package com.jwebmp.core.base.angular.client.services.interfaces;

/**
 * Stand-in for JWebMP's INgDataType marker interface.
 */
public interface INgDataType<J>
{
}
