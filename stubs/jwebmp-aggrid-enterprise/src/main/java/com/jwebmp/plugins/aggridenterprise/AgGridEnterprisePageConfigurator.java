package com.jwebmp.plugins.aggridenterprise;

/**
 * Stand-in for JWebMP's AG Grid Enterprise page configurator: keeps the licence key the page is
 * given, exactly as set.
 */
public final class AgGridEnterprisePageConfigurator
{
	private static String AG_GRID_LICENSE_KEY;

	private AgGridEnterprisePageConfigurator()
	{
	}

	public static void setAG_GRID_LICENSE_KEY(String licenseKey)
	{
		AG_GRID_LICENSE_KEY = licenseKey;
	}

	public static String getAG_GRID_LICENSE_KEY()
	{
		return AG_GRID_LICENSE_KEY;
	}
}
