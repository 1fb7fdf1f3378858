package com.galtetia.tools.gui;

import com.galtetia.tools.PropertiesManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.rules.ExternalResource;

/** Works the program's windows from a test, as a user would with the mouse. */
public final class Swing {
	private Swing() {}

	/** Every component below c, the items of its menus included. */
	public static List<Component> all(Component c) {
		List<Component> out = new ArrayList<>();
		out.add(c);
		Component[] kids = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
			: c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (Component k : kids)
			out.addAll(all(k));
		return out;
	}

	@SuppressWarnings("unchecked")
	public static <T extends Component> T find(Component root, Class<T> type, Predicate<T> p) {
		for (Component c : all(root))
			if (type.isInstance(c) && p.test((T) c))
				return (T) c;
		return null;
	}

	public static Component named(Component root, String name) {
		return find(root, Component.class, c -> name.equals(c.getName()));
	}

	/** The button whose text or name is given. */
	public static AbstractButton button(Component root, String label) {
		return find(root, AbstractButton.class, b -> label.equals(b.getText()) || label.equals(b.getName()));
	}

	public static void until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
		}
	}

	/** Waits for a showing window that matches. */
	public static Window window(Predicate<Window> p) {
		Window[] found = new Window[1];
		until(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && p.test(w))
					return (found[0] = w) != null;
			return false;
		});
		return found[0];
	}

	/** Waits for a showing window with the button, then clicks it. */
	public static Window press(String label) {
		Window w = window(x -> button(x, label) != null && button(x, label).isShowing());
		click(w, label);
		return w;
	}

	public static void click(Component root, String label) {
		AbstractButton b = button(root, label);
		SwingUtilities.invokeLater(() -> b.doClick());
	}

	/** Answers the file chooser that comes next with the given file. */
	public static void choose(File f) {
		JFileChooser fc = find(window(w -> find(w, JFileChooser.class, x -> true) != null), JFileChooser.class, x -> true);
		SwingUtilities.invokeLater(() -> { fc.setSelectedFile(f); fc.approveSelection(); });
	}

	public static void async(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}

	public static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** A browser program that writes the address it was given next to itself. */
	public static File browser(File dir) throws Exception {
		File f = new File(dir, "browser.sh");
		Files.writeString(f.toPath(), "#!/bin/sh\necho \"$1\" > \"$0.out\"\n");
		f.setExecutable(true);
		return f;
	}

	/** Answers the browser question with OK and that browser; the page the browser was given. */
	public static File openedPage(File browser) throws Exception {
		press("OK");
		choose(browser);
		File out = new File(browser.getPath() + ".out");
		until(() -> out.length() > 0);
		return new File(Files.readString(out.toPath()).trim());
	}

	/** Keeps the settings and ./metrics.properties as they were before the test. */
	public static class Settings extends ExternalResource {
		private final File file = new File("metrics.properties");
		private Properties saved;
		private byte[] bytes;

		protected void before() throws Exception {
			saved = (Properties) PropertiesManager.getProperties().clone();
			bytes = file.exists() ? Files.readAllBytes(file.toPath()) : null;
		}

		/** Also closes the dialogs a failed test left open; the main window is only hidden. */
		protected void after() {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					SwingUtilities.invokeLater(w::dispose);
			PropertiesManager.getProperties().clear();
			PropertiesManager.getProperties().putAll(saved);
			try {
				if (bytes == null)
					Files.deleteIfExists(file.toPath());
				else
					Files.write(file.toPath(), bytes);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}

		public Properties saved() {
			return saved;
		}
	}
}
