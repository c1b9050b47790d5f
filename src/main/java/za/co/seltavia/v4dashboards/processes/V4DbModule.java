/*
 * Supplies the persistence unit name and the connection settings that GuicedEE's vertx persistence
 * DatabaseModule uses to set up the SQL Server database binding.
 */
package za.co.seltavia.v4dashboards.processes;

import com.guicedee.client.services.lifecycle.IGuiceModule;
import com.guicedee.vertxpersistence.ConnectionBaseInfo;
import com.guicedee.vertxpersistence.DatabaseModule;
import com.guicedee.vertxpersistence.implementations.sqlserver.SqlServerConnectionBaseInfo;

import jakarta.validation.constraints.NotNull;

import java.util.Properties;

import org.hibernate.jpa.boot.spi.PersistenceUnitDescriptor;

public class V4DbModule extends DatabaseModule<V4DbModule> implements IGuiceModule<V4DbModule>
{

	@NotNull
	@Override
	protected String getPersistenceUnitName()
	{
		// This name selects which declared persistence unit the module configures.
		return "v4DashboardsPU";
	}

	/**
	 * The unit descriptor and filtered properties are not read; each call builds a new connection
	 * info from fixed values.
	 */
	@NotNull
	@Override
	protected ConnectionBaseInfo getConnectionBaseInfo(PersistenceUnitDescriptor unit, Properties filteredProperties)
	{
		// Uses the reactive SQL Server driver against the pelbeTo database on localhost.
		SqlServerConnectionBaseInfo cbi = new SqlServerConnectionBaseInfo();
		cbi.setReactive(true);
		cbi.setUsername("dashboard");
		cbi.setPassword("<DB_PASSWORD>");
		cbi.setServerName("localhost");
		cbi.setDatabaseName("pelbeTo");
		cbi.setTrustServerCertificate(true);
		return cbi;
	}
}
