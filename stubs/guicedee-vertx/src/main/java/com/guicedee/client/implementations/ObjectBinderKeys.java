package com.guicedee.client.implementations;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Key;
import com.google.inject.name.Names;

/**
 * Stand-in for GuicedEE's binding keys: the key of the default Jackson mapper.
 */
public final class ObjectBinderKeys
{
	public static final Key<ObjectMapper> DefaultObjectMapper = Key.get(ObjectMapper.class, Names.named("DefaultObjectMapper"));

	private ObjectBinderKeys()
	{
	}
}
