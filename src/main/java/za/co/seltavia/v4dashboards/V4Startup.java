/*
 * Runs once after startup to open pooled connections and run three queries in sequence. postLoad()
 * returns a list holding one future. That future runs SELECT 1, then a query on sessions, then one
 * on vwProductionSummary. It completes with true in both the success and the failure branch, and a
 * failure is only logged.
 */
package za.co.seltavia.v4dashboards;

import com.google.inject.Inject;
import com.guicedee.client.services.lifecycle.IGuicePostStartup;

import io.vertx.core.Future;
import io.vertx.sqlclient.Pool;

import java.util.List;

import lombok.extern.log4j.Log4j2;

/// Warms up the SQL connection pool and prepared statement cache: executes basic queries to
/// establish initial connections
@Log4j2
public class V4Startup implements IGuicePostStartup<V4Startup>
{

	/**
	 * Filled by injection; postLoad reads it, so injection must have happened before postLoad
	 * runs.
	 */
	@Inject
	private Pool pool;

	@Override
	public List<Future<Boolean>> postLoad()
	{
		log.info("V4 Dashboards Startup: Warming up SQL connection pool and prepared statement cache...");

		return List.of(
				Future.future(promise -> {
					pool.preparedQuery("SELECT 1")
					    .execute()
					    .compose(result -> {
						    log.info("V4 Dashboards Startup: SELECT 1 succeeded. Warming up sessions query...");
						    // Warming up V4 sessions query
						    String sql = "SELECT TOP 1 session_id, description, session_start, session_end, session_state, created_date FROM sessions WITH (NOLOCK) ORDER BY session_id DESC";
						    return pool.preparedQuery(sql).execute();
					    })
					    .compose(result -> {
						    log.info("V4 Dashboards Startup: Sessions query succeeded. Warming up vwProductionSummary...");
						    // Warming up vwProductionSummary
						    String sql = "SELECT TOP 1 Station FROM vwProductionSummary WITH (NOLOCK)";
						    return pool.preparedQuery(sql).execute();
					    })
					    .onComplete(ar -> {
						    // ar holds either the outcome of the last query or the first failure
						    // in the chain.
						    if (ar.succeeded())
						    {
							    log.info("V4 Dashboards Startup: SQL connection pool and queries warmed up successfully.");
							    promise.complete(true);
						    }
						    else
						    {
							    // Don't fail startup, just log the error
							    log.error("V4 Dashboards Startup: Failed to warm up SQL connection pool or queries.", ar.cause());
							    promise.complete(true);
						    }
					    });
				}));
	}
}
