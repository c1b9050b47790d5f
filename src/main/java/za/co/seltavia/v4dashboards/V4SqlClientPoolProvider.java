/*
 * Builds a Vert.x connection pool for SQL Server in its single method, get(). get() takes the
 * Vertx instance from the Guice context and fills MSSQLConnectOptions with a fixed local target,
 * read-only and session-setting properties, SSL and reconnect retries. It then joins these with
 * PoolOptions through MSSQLBuilder. Each call builds a new pool; the class and get() both carry
 * singleton annotations.
 */
package za.co.seltavia.v4dashboards;

import com.google.inject.Provider;
import com.guicedee.client.IGuiceContext;

import io.vertx.core.Vertx;
import io.vertx.core.net.ClientSSLOptions;
import io.vertx.mssqlclient.MSSQLBuilder;
import io.vertx.mssqlclient.MSSQLConnectOptions;
import io.vertx.sqlclient.Pool;
import io.vertx.sqlclient.PoolOptions;

import jakarta.inject.Singleton;

import java.util.concurrent.TimeUnit;

import lombok.extern.log4j.Log4j2;

/// Provides the Vert.x SQL Pool for the V4 database
@Singleton
@Log4j2
public class V4SqlClientPoolProvider
		implements Provider<Pool>
{
	/**
	 * Added as the sessionSetting connection property and also written to the log before the pool
	 * is built.
	 */
	private static final String SESSION_SETTING_ARITHABORT_OFF = "SET ARITHABORT OFF;";

	@Override
	@com.google.inject.Singleton
	public Pool get()
	{
		// The pool runs on the Vertx instance held by the Guice context rather than on a new one.
		var vertx = IGuiceContext.get(Vertx.class);
		
		String host = "localhost";
		int port = 1433;
		String database = "pelbeTo";
		String user = "dashboard";
		
		log.info("Creating V4 SQL Client Pool for {}:{}/{}", host, port, database);
		var connectOptions = new MSSQLConnectOptions()
		                             .setHost(host)
		                             .setPort(port)
		                             .setDatabase(database)
		                             .setUser(user)
		                             .setPassword("<password>")
		                             .addProperty("readOnly", "true")
		                             .addProperty("sessionSetting", SESSION_SETTING_ARITHABORT_OFF);
		
		// SSL is switched on with a default ClientSSLOptions, so no trust store or key settings
		// are supplied here.
		connectOptions.setSsl(true);
		connectOptions.setSslOptions(new ClientSSLOptions());
		
		// A failed connection attempt is retried up to 2 more times, 1000 ms apart.
		connectOptions.setReconnectAttempts(2)
				.setReconnectInterval(1000);
		
		// With all 10 connections in use, up to 20 more requests wait for one, and a 31st
		// concurrent request is rejected. A waiting request gives up after 5000 ms, and a
		// connection left idle for 5000 ms is closed.
		PoolOptions poolOptions = new PoolOptions()
		                                  .setMaxSize(10)
		                                  .setConnectionTimeout(5000)
		                                  .setConnectionTimeoutUnit(TimeUnit.MILLISECONDS)
		                                  .setIdleTimeout(5000)
		                                  .setIdleTimeoutUnit(TimeUnit.MILLISECONDS)
		                                  .setMaxWaitQueueSize(20);
		
		log.info("V4 SQL Pool Options: maxSize={}, connectionTimeout={}ms, idleTimeout={}ms, maxWaitQueueSize={}", 
		         poolOptions.getMaxSize(), 
		         poolOptions.getConnectionTimeout(), 
		         poolOptions.getIdleTimeout(), 
		         poolOptions.getMaxWaitQueueSize());
		
		log.info("Applying session setting: {}", SESSION_SETTING_ARITHABORT_OFF);
		
		return MSSQLBuilder.pool()
		                            .with(poolOptions)
		                            .connectingTo(connectOptions)
		                            .using(vertx)
				                        .build();
	}

}
