package com.guicedee.vertxpersistence;

/**
 * Stand-in for GuicedEE's connection settings of a persistence unit.
 */
public abstract class ConnectionBaseInfo
{
	/**
	 * Stored but never read here; GuicedEE's class also has getters.
	 */
	private boolean reactive;
	private String username;
	private String password;
	private String serverName;
	private String databaseName;

	public void setReactive(boolean reactive)
	{
		this.reactive = reactive;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	public void setDatabaseName(String databaseName)
	{
		this.databaseName = databaseName;
	}
}
