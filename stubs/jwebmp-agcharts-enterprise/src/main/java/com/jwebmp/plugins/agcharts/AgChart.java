package com.jwebmp.plugins.agcharts;

import com.jwebmp.core.base.html.HtmlElement;

/**
 * Stand-in for JWebMP's AG Charts element (ag-charts); the given name becomes its id.
 */
public class AgChart<J> extends HtmlElement<J>
{
	public AgChart(String id)
	{
		super("ag-charts");
		addAttribute("id", id);
	}
}
