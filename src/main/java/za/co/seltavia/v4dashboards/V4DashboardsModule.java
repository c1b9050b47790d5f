/*
 * Registers a Guice binding that supplies one shared Vert.x SQL Pool, created by
 * V4SqlClientPoolProvider, to anything that injects it, including V4DataService.
 */
package za.co.seltavia.v4dashboards;

import com.google.inject.Binder;
import com.google.inject.Singleton;
import com.guicedee.client.services.lifecycle.IGuiceModule;

import io.vertx.sqlclient.Pool;

public class V4DashboardsModule implements IGuiceModule<V4DashboardsModule> {
    @Override
    public void configure(Binder binder) {
        // Bind the Pool
        binder.bind(Pool.class)
                .toProvider(V4SqlClientPoolProvider.class)
                .in(Singleton.class);
    }
}
