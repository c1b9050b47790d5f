package com.guicedee.client.services.lifecycle;

import com.google.inject.Module;

/**
 * Stand-in for GuicedEE's module service: every provider found by ServiceLoader is installed into
 * the one injector.
 */
public interface IGuiceModule<J extends IGuiceModule<J>> extends Module
{
}
