package com.jwebmp.core.base.ajax;

/**
 * Stand-in for JWebMP's AjaxResponse; the program only names it as a parameter type.
 */
public class AjaxResponse<J>
{
}
