package com.guicedee.vertxpersistence.implementations.sqlserver;

import com.guicedee.vertxpersistence.ConnectionBaseInfo;

/**
 * Stand-in for GuicedEE's SQL Server connection settings.
 */
public class SqlServerConnectionBaseInfo extends ConnectionBaseInfo
{
	private boolean trustServerCertificate;

	/**
	 * This stub only stores the flag, and nothing reads it, whereas GuicedEE's SQL Server settings
	 * pass it on to the connection they build.
	 */
	public void setTrustServerCertificate(boolean trustServerCertificate)
	{
		this.trustServerCertificate = trustServerCertificate;
	}
}
