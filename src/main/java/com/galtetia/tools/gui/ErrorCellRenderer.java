/*
 * Wraps another list renderer and draws in bold red the entries whose indexes were marked through
 * addError, leaving all other entries as the wrapped renderer drew them; marks stay until clear is
 * called.
 */
package com.galtetia.tools.gui;

import com.galtetia.appl.IntegerFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.HashMap;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ErrorCellRenderer implements ListCellRenderer {
	private ListCellRenderer renderer;
	private HashMap errors = new HashMap();
	private final static Font FONT = new Font("dialog", Font.BOLD, 12);

	public ErrorCellRenderer(ListCellRenderer renderer) {
		this.renderer = renderer;
	}

	public void addError(int tabIndex) {
		errors.put(IntegerFactory.getInteger(tabIndex), Boolean.TRUE);
	}

	public void clear() {
		errors.clear();
	}
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		Component c = renderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

		// Only the key's presence matters, so marking the same index twice changes nothing.
		if (errors.get(IntegerFactory.getInteger(index)) != null) {
			c.setForeground(Color.red);
			c.setFont(FONT);
		}
		return c;
	}
}
