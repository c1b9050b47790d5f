package com.jwebmp.core.base.angular.services;

import com.jwebmp.core.base.html.HtmlElement;

/**
 * Stand-in for JWebMP's Angular application: its page options and the styles of its page body.
 */
public abstract class NGApplication<J> extends HtmlElement<J>
{
	private final ApplicationOptions options = new ApplicationOptions();

	protected NGApplication()
	{
		super("body");
	}

	public ApplicationOptions getOptions()
	{
		return options;
	}

	public static final class ApplicationOptions
	{
		private String title;
		private String favIcon;
		private String author;

		public void setTitle(String title)
		{
			this.title = title;
		}

		public String getTitle()
		{
			return title;
		}

		public void setFavIcon(String favIcon)
		{
			this.favIcon = favIcon;
		}

		public String getFavIcon()
		{
			return favIcon;
		}

		public void setAuthor(String author)
		{
			this.author = author;
		}

		public String getAuthor()
		{
			return author;
		}
	}
}
