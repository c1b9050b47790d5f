/*
 * Holds each page setting in a static field shared by the whole program, stored and returned as
 * given; a setting that was never set reads as null.
 */
package com.jwebmp.webawesome.components;

/**
 * Stand-in for JWebMP's Web Awesome page configurator: keeps the base path, theme stylesheet and
 * the palette, theme and brand class names the page is given.
 */
public final class WebAwesomePageConfigurator
{
	private static String themePath;
	private static String basePath;
	private static String themePalletName;
	private static String themeClassName;
	private static String themeBrandName;

	private WebAwesomePageConfigurator()
	{
	}

	public static void setThemePath(String themePath)
	{
		WebAwesomePageConfigurator.themePath = themePath;
	}

	public static String getThemePath()
	{
		return themePath;
	}

	public static void setBasePath(String basePath)
	{
		WebAwesomePageConfigurator.basePath = basePath;
	}

	public static String getBasePath()
	{
		return basePath;
	}

	public static void setThemePalletName(String themePalletName)
	{
		WebAwesomePageConfigurator.themePalletName = themePalletName;
	}

	public static String getThemePalletName()
	{
		return themePalletName;
	}

	public static void setThemeClassName(String themeClassName)
	{
		WebAwesomePageConfigurator.themeClassName = themeClassName;
	}

	public static String getThemeClassName()
	{
		return themeClassName;
	}

	public static void setThemeBrandName(String themeBrandName)
	{
		WebAwesomePageConfigurator.themeBrandName = themeBrandName;
	}

	public static String getThemeBrandName()
	{
		return themeBrandName;
	}
}
