/**
 * Stand-in for JWebMP 2's com.jwebmp.core.angular: the HTML element tree, the Angular annotations,
 * interfaces and application types the program's page classes use.
 */
module com.jwebmp.core.angular
{
	exports com.jwebmp.core.base.ajax;
	exports com.jwebmp.core.base.html;
	exports com.jwebmp.core.base.angular.client.annotations.angular;
	exports com.jwebmp.core.base.angular.client.annotations.boot;
	exports com.jwebmp.core.base.angular.client.annotations.components;
	exports com.jwebmp.core.base.angular.client.annotations.constructors;
	exports com.jwebmp.core.base.angular.client.annotations.functions;
	exports com.jwebmp.core.base.angular.client.annotations.references;
	exports com.jwebmp.core.base.angular.client.annotations.routing;
	exports com.jwebmp.core.base.angular.client.annotations.structures;
	exports com.jwebmp.core.base.angular.client.services.interfaces;
	exports com.jwebmp.core.base.angular.modules.services.angular;
	exports com.jwebmp.core.base.angular.services;
}
