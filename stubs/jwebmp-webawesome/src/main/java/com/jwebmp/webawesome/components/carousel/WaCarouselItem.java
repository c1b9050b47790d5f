package com.jwebmp.webawesome.components.carousel;

import com.jwebmp.core.base.html.HtmlElement;

/**
 * Stand-in for JWebMP's Web Awesome wa-carousel-item element.
 */
public class WaCarouselItem<J> extends HtmlElement<J>
{
	public WaCarouselItem()
	{
		super("wa-carousel-item");
	}
}
