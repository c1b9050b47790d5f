/*
 * Adds the application's own package name to GuicedEE's scan inclusions, so classpath scanning
 * covers the classes under that name; each call returns that single name in a new set.
 */
package za.co.seltavia.v4dashboards.implementations;

import com.guicedee.client.services.config.IGuiceScanModuleInclusions;

import jakarta.validation.constraints.NotNull;

import java.util.HashSet;
import java.util.Set;

/**
 * GuicedEE scan-module wiring for the V4 dashboards application.
 */
public class v4DashboardsScanModule implements IGuiceScanModuleInclusions<v4DashboardsScanModule>
{

	@NotNull
	@Override
	public Set<String> includeModules()
	{
		Set<String> out = new HashSet<>();
		out.add("za.co.seltavia.v4dashboards");
		return out;
	}
}
