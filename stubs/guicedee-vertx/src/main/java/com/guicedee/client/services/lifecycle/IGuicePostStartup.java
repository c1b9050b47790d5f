package com.guicedee.client.services.lifecycle;

import io.vertx.core.Future;

import java.util.List;

/**
 * Stand-in for GuicedEE's post-startup service: run with its members injected once the injector
 * and the web server are up; startup waits for its futures.
 */
public interface IGuicePostStartup<J extends IGuicePostStartup<J>>
{
	List<Future<Boolean>> postLoad();
}
