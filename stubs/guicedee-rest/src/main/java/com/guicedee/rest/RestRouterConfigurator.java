package com.guicedee.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.guicedee.client.IGuiceContext;
import com.guicedee.client.implementations.ObjectBinderKeys;
import com.guicedee.vertx.spi.VertxRouterConfigurator;

import io.smallrye.mutiny.Uni;
import io.vertx.core.http.HttpServerResponse;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stand-in for GuicedEE's REST module. Each @GET method of a scanned class carrying @Path is routed
 * at the class path plus the method path; @PathParam values are converted to the parameter's type
 * (404 when they do not convert), the instance comes from the injector, and the Uni's item is
 * written as JSON with the default mapper (204 for a null item, 500 for a failure).
 */
public class RestRouterConfigurator implements VertxRouterConfigurator
{
	private static final Logger log = LogManager.getLogger(RestRouterConfigurator.class);

	@Override
	public void configure(Router router)
	{
		ObjectMapper mapper = IGuiceContext.get(ObjectBinderKeys.DefaultObjectMapper);
		for (Class<?> resource : IGuiceContext.instance()
		                                      .getScannedClasses())
		{
			Path classPath = resource.getAnnotation(Path.class);
			if (classPath == null)
			{
				continue;
			}
			for (Method method : resource.getDeclaredMethods())
			{
				// Only @GET methods are routed here; a JAX-RS runtime also serves @POST, @PUT,
				// @DELETE and the rest.
				if (!method.isAnnotationPresent(GET.class))
				{
					continue;
				}
				Path methodPath = method.getAnnotation(Path.class);
				// Only plain {name} templates become Vert.x :name parameters; JAX-RS templates
				// with a regex, such as {id: \d+}, are not translated.
				String path = (classPath.value() + (methodPath == null ? "" : "/" + methodPath.value()))
						.replaceAll("/+", "/")
						.replaceAll("\\{(\\w+)}", ":$1");
				method.setAccessible(true);
				router.get(path)
				      .handler(context -> handle(context, resource, method, mapper));
				log.info("REST GET {} -> {}.{}", path, resource.getSimpleName(), method.getName());
			}
		}
	}

	private void handle(RoutingContext context, Class<?> resource, Method method, ObjectMapper mapper)
	{
		HttpServerResponse response = context.response();
		Parameter[] parameters = method.getParameters();
		Object[] arguments = new Object[parameters.length];
		for (int i = 0; i < parameters.length; i++)
		{
			PathParam pathParam = parameters[i].getAnnotation(PathParam.class);
			// Other parameters, @QueryParam included, stay null here; a JAX-RS runtime injects
			// them.
			if (pathParam != null)
			{
				try
				{
					arguments[i] = mapper.convertValue(context.pathParam(pathParam.value()), parameters[i].getType());
				}
				catch (IllegalArgumentException e)
				{
					response.setStatusCode(404)
					        .end();
					return;
				}
			}
		}
		Object result;
		try
		{
			result = method.invoke(IGuiceContext.get(resource), arguments);
		}
		catch (IllegalAccessException | InvocationTargetException | RuntimeException e)
		{
			fail(response, e instanceof InvocationTargetException ? e.getCause() : e);
			return;
		}
		((Uni<?>) result).subscribe()
		   .with(item -> {
			   if (item == null)
			   {
				   response.setStatusCode(204)
				           .end();
				   return;
			   }
			   try
			   {
				   response.putHeader("Content-Type", "application/json")
				           .end(mapper.writeValueAsString(item));
			   }
			   catch (Exception e)
			   {
				   fail(response, e);
			   }
		   }, failure -> fail(response, failure));
	}

	private void fail(HttpServerResponse response, Throwable failure)
	{
		log.error("REST call failed", failure);
		response.setStatusCode(500)
		        .end(String.valueOf(failure.getMessage()));
	}
}
