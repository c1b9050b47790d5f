package com.guicedee.client.services.config;

import java.util.Set;

/**
 * Stand-in for GuicedEE's scan inclusion service: names the modules whose classes are scanned.
 */
public interface IGuiceScanModuleInclusions<J extends IGuiceScanModuleInclusions<J>>
{
	Set<String> includeModules();
}
