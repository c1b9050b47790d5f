package com.jwebmp.core.base.angular.modules.services.angular;

/**
 * Stand-in for JWebMP's Angular routing module settings.
 */
public final class AngularRoutingModule
{
	private static final RoutingOptions options = new RoutingOptions();

	private AngularRoutingModule()
	{
	}

	public static RoutingOptions getOptions()
	{
		return options;
	}

	public static final class RoutingOptions
	{
		private SameUrlNavigationType onSameUrlNavigation = SameUrlNavigationType.Ignore;

		public void setOnSameUrlNavigation(SameUrlNavigationType onSameUrlNavigation)
		{
			this.onSameUrlNavigation = onSameUrlNavigation;
		}

		public SameUrlNavigationType getOnSameUrlNavigation()
		{
			return onSameUrlNavigation;
		}
	}
}
