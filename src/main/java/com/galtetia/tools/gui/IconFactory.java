package com.galtetia.tools.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Factory for the arrow icons.
 *
 */
public class IconFactory {
	/**
	 * Each icon is created on first request and shared afterwards.
	 */
	private static Icon upArrow;
	private static Icon downArrow; 

	private IconFactory () {
		// no instances
	}

	private static class DownArrowIcon implements Icon {
DownArrowIcon() {
	super();
}
/**
 * Returns the icon's height.
 * @return int
 */
public int getIconHeight() {
	// The lines drawn run from x to x+8, nine pixels, one more than the reported size.
	return 8;
}
/**
 * Returns the icon's width.
 * @return int
 */
public int getIconWidth() {
	return 8;
}
/**
 * Draw the icon at the specified location.
 * Icon implementations may use the Component argument to get
 * properties useful for painting, e.g. the foreground or background color.
 * @param c The component to paint on
 * @param g The graphics to paint with
 */
public void paintIcon(Component c, Graphics g, int x, int y) {
	// Gray top edge and left side down to the tip at (x+4, y+8). The right side is white.
	g.setColor(Color.gray);
	g.drawLine(x, y, x + 8, y);
	g.drawLine(x, y, x + 4, y + 8);
	g.setColor(Color.white);
	g.drawLine(x + 4, y + 8, x + 8, y);
}
}
	private static class UpArrowIcon implements Icon {
UpArrowIcon() {
	super();
}
/**
 * Returns the icon's height.
 * @return int
 */
public int getIconHeight() {
	return 8;
}
/**
 * Returns the icon's width.
 * @return int
 */
public int getIconWidth() {
	return 8;
}
/**
 * Draw the icon at the specified location.
 * Icon implementations may use the Component argument to get
 * properties useful for painting, e.g. the foreground or background color.
 * @param c The component to paint on
 * @param g The graphics to paint with
 */
public void paintIcon(Component c, Graphics g, int x, int y) {
	// Gray left side up to the tip at (x+4, y). The base and right side are white.
	g.setColor(Color.gray);
	g.drawLine(x, y + 8, x + 4, y);
	g.setColor(Color.white);
	g.drawLine(x, y + 8, x + 8, y + 8);
	g.drawLine(x + 8, y + 8, x + 4, y);
}
}
	public static Icon getDownArrowIcon() {
		if (downArrow == null) {
			downArrow = new DownArrowIcon();
		}
		return downArrow;
	}
	public static Icon getUpArrowIcon() {
		if (upArrow == null) {
			upArrow = new UpArrowIcon();
		}
		return upArrow;
	}

}
