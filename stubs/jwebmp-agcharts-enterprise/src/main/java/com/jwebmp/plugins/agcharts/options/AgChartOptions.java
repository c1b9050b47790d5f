package com.jwebmp.plugins.agcharts.options;

/**
 * Stand-in for JWebMP's AG Charts options; the program only creates empty options.
 */
public class AgChartOptions<J>
{
}
