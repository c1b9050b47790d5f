package com.jwebmp.core.base.html;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the JWebMP stand-in: an element of the page tree, keeping its tag, styles, attributes and
 * children in the order they were set.
 */
public abstract class HtmlElement<J>
{
	private final String tag;
	private final Map<String, String> styles = new LinkedHashMap<>();
	private final Map<String, String> attributes = new LinkedHashMap<>();
	private final List<HtmlElement<?>> children = new ArrayList<>();

	protected HtmlElement(String tag)
	{
		this.tag = tag;
	}

	public J addStyle(String name, String value)
	{
		styles.put(name, value);
		return me();
	}

	public J addAttribute(String name, String value)
	{
		attributes.put(name, value);
		return me();
	}

	public J removeAttribute(String name)
	{
		attributes.remove(name);
		return me();
	}

	public J add(HtmlElement<?> child)
	{
		children.add(child);
		return me();
	}

	/**
	 * Runs once before the element is rendered; subclasses add or drop attributes here.
	 */
	protected void init()
	{
	}

	@SuppressWarnings("unchecked")
	private J me()
	{
		return (J) this;
	}
}
