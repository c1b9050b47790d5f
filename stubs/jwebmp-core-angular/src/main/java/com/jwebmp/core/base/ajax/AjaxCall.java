package com.jwebmp.core.base.ajax;

/**
 * Stand-in for JWebMP's AjaxCall; the program only names it as a parameter type.
 */
public class AjaxCall<J>
{
}
