/* Replacement for SwitchLayout (not served): the animation time the app sets; nothing animates with it. */
package com.tandong.swichlayout;

public class SwitchLayout {
	public static int animDuration = 500;
}
