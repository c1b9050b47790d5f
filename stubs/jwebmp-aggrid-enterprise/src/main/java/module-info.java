/**
 * Stand-in for JWebMP 2's com.jwebmp.plugins.aggridenterprise: the AG Grid Enterprise page setting.
 */
module com.jwebmp.plugins.aggridenterprise
{
	requires transitive com.jwebmp.core.angular;

	exports com.jwebmp.plugins.aggridenterprise;
}
