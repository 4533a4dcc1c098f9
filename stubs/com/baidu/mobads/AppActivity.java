// Stand-in for the Baidu ad SDK (not served by any registry): the theme of the SDK's ad pages.
package com.baidu.mobads;

public class AppActivity {

	public enum ActionBarColorTheme {
		ACTION_BAR_WHITE_THEME
	}

	static ActionBarColorTheme theme;

	public static void setActionBarColorTheme(ActionBarColorTheme colorTheme) {
		theme = colorTheme;
	}
}
