package com.jwebmp.webawesome.components.carousel;

import com.jwebmp.core.base.html.HtmlElement;

/**
 * Stand-in for JWebMP's Web Awesome wa-carousel element.
 */
public class WaCarousel<J> extends HtmlElement<J>
{
	public WaCarousel()
	{
		super("wa-carousel");
	}
}
