/**
 * Stand-in for JWebMP 2's com.jwebmp.vertx, which serves the JWebMP Angular page on the Vert.x web
 * server. The page is not built yet: for now the module only brings the GuicedEE and JWebMP
 * stand-ins it builds on.
 */
module com.jwebmp.vertx
{
	requires transitive com.guicedee.vertx;
	requires transitive com.jwebmp.core.angular;
}
