/**
 * Stand-in for JWebMP 2's com.jwebmp.plugins.agchartsenterprise: the AG Charts element and options.
 */
module com.jwebmp.plugins.agchartsenterprise
{
	requires transitive com.jwebmp.core.angular;

	exports com.jwebmp.plugins.agcharts;
	exports com.jwebmp.plugins.agcharts.options;
}
