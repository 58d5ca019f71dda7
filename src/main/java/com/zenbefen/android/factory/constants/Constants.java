package com.zenbefen.android.factory.constants;

/**
 * Keys shared between screens.
 */
public class Constants {

	/** Argument key of the bottom menu's height (px) that a module fragment leaves free. */
	public static final String MENU_HEIGHT = "menu_height";
}
