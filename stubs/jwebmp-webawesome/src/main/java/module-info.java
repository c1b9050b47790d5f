/**
 * Stand-in for JWebMP 2's com.jwebmp.webawesome: the Web Awesome carousel elements and page settings.
 */
module com.jwebmp.webawesome
{
	requires transitive com.jwebmp.core.angular;

	exports com.jwebmp.webawesome.components;
	exports com.jwebmp.webawesome.components.carousel;
}
