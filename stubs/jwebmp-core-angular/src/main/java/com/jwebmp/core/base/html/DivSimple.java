package com.jwebmp.core.base.html;

/**
 * Stand-in for JWebMP's plain div element.
 */
public class DivSimple<J> extends HtmlElement<J>
{
	public DivSimple()
	{
		super("div");
	}
}
