package com.jwebmp.core.base.html;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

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

	public Map<String, String> getAttributes()
	{
		return attributes;
	}

	/**
	 * The styles as the text of a style attribute.
	 */
	public String getStyleText()
	{
		StringBuilder text = new StringBuilder();
		styles.forEach((name, value) -> text.append(text.isEmpty() ? "" : ";")
		                                    .append(name)
		                                    .append(':')
		                                    .append(value));
		return text.toString();
	}

	/**
	 * Runs before the element is rendered; subclasses add or drop attributes here.
	 */
	protected void init()
	{
	}

	/**
	 * The element as Angular template markup after its init(): an attribute without a value is
	 * written bare (#chart), and a child for which childMarkup gives text (a component's tag) is
	 * written as that text instead of its own tree.
	 */
	public String toTemplate(Function<HtmlElement<?>, String> childMarkup)
	{
		init();
		StringBuilder html = new StringBuilder("<").append(tag);
		attributes.forEach((name, value) -> html.append(' ')
		                                        .append(name)
		                                        .append(value.isEmpty() ? "" : "=\"" + value.replace("\"", "&quot;") + "\""));
		if (!styles.isEmpty())
		{
			html.append(" style=\"")
			    .append(getStyleText())
			    .append('"');
		}
		html.append('>');
		for (HtmlElement<?> child : children)
		{
			String markup = childMarkup.apply(child);
			html.append(markup != null ? markup : child.toTemplate(childMarkup));
		}
		return html.append("</")
		           .append(tag)
		           .append('>')
		           .toString();
	}

	@SuppressWarnings("unchecked")
	private J me()
	{
		return (J) this;
	}
}
