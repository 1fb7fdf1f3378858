package com.ibm.ivj.util.base;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Stands in for the host IDE: a type, a .java file of a package's folder.
 */
public class Type extends Model {
	private final Package pack;

	Type(Package pack, String name) {
		super(name, new File(pack.getFile(), name + ".java"));
		this.pack = pack;
	}
	public String getQualifiedName() {
		return pack.getName() + '.' + getName();
	}
	/** Shows the type's source in a plain window. */
	public void openBrowser() throws IvjException {
		try {
			JFrame frame = new JFrame(getQualifiedName());
			frame.getContentPane().add(new JScrollPane(new JTextArea(Files.readString(getFile().toPath()), 25, 80)));
			frame.pack();
			frame.setVisible(true);
		} catch (Exception e) {
			throw new IvjException(e);
		}
	}
}
