/*
 * Edits two ';'-separated path settings, the class path and the source path, as two editable
 * lists. initialize lays out a label, a scrolling list and Add/Remove buttons for each list, at
 * grid rows 0 and 3. initValues splits the stored strings into the two list models, and
 * storeValues joins the models back and writes them. The models are the only state the layout code
 * shares with the load/store pair. initValues therefore has to run before the lists show stored
 * values, and storeValues writes whatever the lists hold at that moment.
 */
package com.galtetia.tools.gui.config;

import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.ClassManager;
import com.galtetia.tools.PropertiesManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel to configure the class path, where the classes of the measured sources are loaded from,
 * and the source path, the roots that the Launch menu measures. Both are stored as ';'-separated
 * lists.
 * 
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ClasspathPanel extends JPanel implements ConfigurationPanel {
	// Holds the class path entries. A folder added with Add ends in '/'; an entry read by
	// initValues is kept as stored.
	protected DefaultListModel classpathModel = new DefaultListModel();

	protected DefaultListModel sourcepathModel = new DefaultListModel();

	/**
	 * Constructor for Panel.
	 */
	public ClasspathPanel() {
		super();
		// Field initializers run before this body, so both models exist when addList wraps them in
		// lists.
		initialize();
	}

	/**
	 * Adds a label, a list and its Add and Remove buttons at the given row. A class path folder
	 * ends with '/', as the class loader takes any other entry for a jar.
	 */
	private void addList(int row, final String title, final DefaultListModel model,
			final boolean classpath) {
		// The list shares the model, so Add and Remove show at once and storeValues reads the same
		// entries.
		final JList list = new JList(model);
		JButton addButton = new JButton("Add...");
		JButton removeButton = new JButton("Remove");

		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A null result leaves the list unchanged. Nothing checks for duplicates, so
				// choosing the same folder twice adds it twice.
				String dir = ClassManager.getInstance().openDirectoryBrowser(
						ClasspathPanel.this, title, System.getProperty("user.dir"));
				if (dir != null) {
					// For example, "/x/classes" becomes "/x/classes/", while a source path root is
					// stored as chosen.
					if (classpath && !dir.endsWith("/"))
						dir = dir + '/';
					model.addElement(dir);
				}
			}
		});
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each selected value is removed by equality, so of two equal entries the first
				// one goes; the remaining content is the same either way.
				Object[] values = list.getSelectedValues();
				for (int i = 0; i < values.length; i++)
					model.removeElement(values[i]);
			}
		});

		GridBagConstraints con = new GridBagConstraints();
		con.gridx = 0;
		con.gridy = row;
		con.gridwidth = 2;
		con.anchor = GridBagConstraints.WEST;
		con.insets = new Insets(4, 4, 0, 4);
		add(new JLabel(title), con);

		// The list spans rows row+1 and row+2 and takes all spare space. The class path list takes
		// rows 1–2, which is why the source path starts at row 3.
		con = new GridBagConstraints();
		con.gridx = 0;
		con.gridy = row + 1;
		con.gridheight = 2;
		con.fill = GridBagConstraints.BOTH;
		con.weightx = 1;
		con.weighty = 1;
		con.insets = new Insets(4, 4, 4, 4);
		add(new JScrollPane(list), con);

		con = new GridBagConstraints();
		con.gridx = 1;
		con.gridy = row + 1;
		con.fill = GridBagConstraints.HORIZONTAL;
		con.anchor = GridBagConstraints.NORTH;
		con.insets = new Insets(4, 4, 4, 4);
		add(addButton, con);

		// Weight on the Remove row gives it the leftover height, and NORTH keeps the button
		// directly under Add.
		con = new GridBagConstraints();
		con.gridx = 1;
		con.gridy = row + 2;
		con.fill = GridBagConstraints.HORIZONTAL;
		con.anchor = GridBagConstraints.NORTH;
		con.weighty = 1;
		con.insets = new Insets(4, 4, 4, 4);
		add(removeButton, con);
	}

	public String getName() {
		return "Classpath";
	}

	public ConfigurationPanel[] getPanels() {
		return new ConfigurationPanel[] { this };
	}

	private void initialize() {
		// Any failure while building the layout goes to ErrorManager instead of escaping the
		// constructor.
		try {
			setName("ClasspathPanel");
			setLayout(new GridBagLayout());
			setSize(479, 357);
			addList(0, "Class path", classpathModel, true);
			addList(3, "Source path", sourcepathModel, false);
		} catch (Throwable ivjExc) {
			ErrorManager.handleException(ivjExc);
		}
	}

	/**
	 * An absent key leaves its list empty.
	 */
	public void initValues() {
		setList(classpathModel, PropertiesManager.getClasspath());
		setList(sourcepathModel, PropertiesManager.getSourcepath());
	}

	private void setList(DefaultListModel model, String value) {
		// Clearing first lets initValues run again without duplicating entries.
		model.removeAllElements();
		if (value != null) {
			// StringTokenizer skips empty tokens, so "a;;b;" gives two entries and "" gives an
			// empty list.
			StringTokenizer tokenizer = new StringTokenizer(value, ";");
			while (tokenizer.hasMoreTokens())
				model.addElement(tokenizer.nextToken());
		}
	}

	public void storeValues() {
		PropertiesManager.setClasspath(getList(classpathModel));
		PropertiesManager.setSourcepath(getList(sourcepathModel));
	}

	private String getList(DefaultListModel model) {
		StringBuffer buf = new StringBuffer();
		// For example, ["a/", "b/"] gives "a/;b/". An empty list stores "", not null.
		for (int i = 0; i < model.size(); i++) {
			if (i > 0)
				buf.append(';');
			buf.append(model.get(i));
		}
		return buf.toString();
	}
}
