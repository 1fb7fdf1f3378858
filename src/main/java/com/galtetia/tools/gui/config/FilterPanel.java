/*
 * Lets the user pick filters from six templates, give each a parameter string, and save the chosen
 * filters with their parameters through PropertiesManager. The left list holds the templates built
 * once in initFilters. Add, or a double click there, asks for a parameter and puts a filled-in
 * copy into the right list. A double click in the right list edits that item's parameter in place,
 * and Remove deletes it. One IvjEventHandler instance gets every list, mouse and button event and
 * forwards it by source to a connEtoC method, which runs the handler and passes any Throwable to
 * ErrorManager. initValues fills the right list from stored settings, and storeValues writes it
 * back as parallel vectors of class names and parameters.
 */
package com.galtetia.tools.gui.config;

import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.PropertiesManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Panel to configure filters.
 * 
 */
@SuppressWarnings("rawtypes")
public class FilterPanel extends JPanel implements ConfigurationPanel {
	/**
	 * Starts disabled and is enabled only while the left list has a selection, so the add handler
	 * can assume a selected template.
	 */
	private JButton ivjAddButton = null;

	private JPanel ivjButtonPanel = null;

	private JButton ivjRemoveButton = null;

	protected JList ivjSelectedList = null;

	/**
	 * A single listener shared by both lists and both buttons; each callback tells the sources
	 * apart by comparing against the lazy getters, which return the same instances once built.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private JLabel ivjSelectedLabel = null;

	private JLabel ivjSelectionLabel = null;

	/**
	 * Model of the left list, holding the template items taken from filterItems.
	 */
	private DefaultListModel selectionModel;

	/*pp*/class IvjEventHandler implements java.awt.event.ActionListener,
			java.awt.event.MouseListener,
			javax.swing.event.ListSelectionListener {
		/**
		 * Only events from the Add or Remove button are forwarded; any other source is ignored.
		 */
		public void actionPerformed(
				java.awt.event.ActionEvent e) {
			if (e.getSource() == FilterPanel.this
					.getAddButton())
				connEtoC3(e);
			if (e.getSource() == FilterPanel.this
					.getRemoveButton())
				connEtoC4(e);
		}

		/**
		 * A click on either list is forwarded; the handlers themselves decide which click counts
		 * matter.
		 */
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == FilterPanel.this
					.getSelectedList())
				connEtoC5(e);
			if (e.getSource() == FilterPanel.this
					.getSelectionList())
				connEtoC6(e);
		}

		public void mouseEntered(
				java.awt.event.MouseEvent e) {
		}

		public void mouseExited(java.awt.event.MouseEvent e) {
		}

		public void mousePressed(
				java.awt.event.MouseEvent e) {
		}

		public void mouseReleased(
				java.awt.event.MouseEvent e) {
		}

		/**
		 * Keeps the two buttons' enabled state in step with the selection of their own list.
		 */
		public void valueChanged(
				javax.swing.event.ListSelectionEvent e) {
			if (e.getSource() == FilterPanel.this
					.getSelectionList())
				connEtoC1(e);
			if (e.getSource() == FilterPanel.this
					.getSelectedList())
				connEtoC2(e);
		}
	}

	/**
	 * Model of the right list, holding the filled-in copies the user has chosen; storeValues reads
	 * from it.
	 */
	protected DefaultListModel selectedModel;

	/**
	 * A filter entry. With params null it is a template from the left list; with params set it is
	 * a chosen filter in the right list.
	 */
	public class FilterListItem implements Cloneable {
		protected final String name;

		protected final String detailedName;

		protected final String question;

		public final String className;

		/**
		 * Null marks a template; retrieveParams and initValues set it on copies, never on the
		 * templates in filterItems.
		 */
		public String params = null;

		protected FilterListItem(
				final String name,
				final String detailedName,
				final String question,
				final String className) {
			super();
			this.name = name;
			this.detailedName = detailedName;
			this.question = question;
			this.className = className;
		}

		/**
		 * The list text shows which kind the item is, e.g. the Pre Filter template reads "Pre
		 * Filter", and a copy with params "Test" reads "Classes starting with: Test".
		 */
		public String toString() {
			if (params == null)
				return name;
			return detailedName + ": " + params;
		}

		/**
		 * A shallow copy, which is enough here because every field is a String.
		 */
		public Object clone() {
			try {
				return super.clone();
			} catch (CloneNotSupportedException ex) {
				return null;
			}
		}

		/**
		 * Asks for a parameter until the user enters a non-blank one or cancels. On cancel it
		 * returns null and changes nothing. For a template it returns a new copy holding the
		 * value, so the template keeps params null. For an item that already has params, the
		 * current value is offered as the default and the same object is updated and returned.
		 */
		public FilterListItem retrieveParams() {

			String tmpParam = null;

			do {
				if (params == null)
					tmpParam = JOptionPane.showInputDialog(
							FilterPanel.this,
							question,
							"Parameters",
							JOptionPane.QUESTION_MESSAGE);
				else
					tmpParam =
							(String) JOptionPane
									.showInputDialog(
											FilterPanel.this,
											question,
											"Parameters",
											JOptionPane.QUESTION_MESSAGE,
											null,
											null,
											params);

				// A null answer means the dialog was cancelled or closed.
				if (tmpParam == null)
					return null;

				// Blank input such as "  " shows an error and asks again; the value is stored
				// untrimmed, so " x " stays as typed.
				if (tmpParam.trim().length() == 0) {
					JOptionPane.showMessageDialog(FilterPanel.this,
							"The parameter must not be empty", "Error",
							JOptionPane.ERROR_MESSAGE);
					continue;
				}

				break;

			} while (true);

			final FilterListItem item;

			// Cloning here keeps the template in filterItems and the left list free of params.
			if (params == null)
				item = (FilterListItem) this.clone();
			else
				item = this;

			item.params = tmpParam;
			return item;
		}
	}

	/**
	 * Template items keyed by filter class name; initValues looks stored filters up by this key,
	 * so the keys must match the class names kept in the settings.
	 */
	private Map filterItems = new HashMap();

	private JScrollPane ivjSelectedScrollPane = null;

	private JScrollPane ivjSelectionScrollPane = null;

	private JList ivjSelectionList = null;

	/**
	 * Both models must exist before initialize, which fills the left one.
	 */
	public FilterPanel() {
		super();
		selectionModel = new DefaultListModel();
		selectedModel = new DefaultListModel();
		initialize();
	}

	/**
	 * Adds nothing when the dialog is cancelled; the same template can be added more than once,
	 * each time as a separate copy.
	 */
	private void addButton_ActionPerformed() {
		final FilterListItem item =
				((FilterListItem) ivjSelectionList.getSelectedValue())
						.retrieveParams();

		if (item != null)
			selectedModel.addElement(item);
	}

	/**
	 * Each connEtoC method wraps one handler so that any Throwable it throws goes to ErrorManager
	 * instead of up into the Swing event dispatch.
	 */
	private void connEtoC1(
			javax.swing.event.ListSelectionEvent arg1) {
		try {
			selectionList_ValueChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(
			javax.swing.event.ListSelectionEvent arg1) {
		try {
			selectedList_ValueChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.ActionEvent arg1) {
		try {
			addButton_ActionPerformed();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(java.awt.event.ActionEvent arg1) {
		try {
			removeButton_ActionPerformed();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(java.awt.event.MouseEvent arg1) {
		try {
			selectedList_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(java.awt.event.MouseEvent arg1) {
		try {
			selectionList_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Factory for template items, used by initFilters.
	 */
	protected FilterListItem createFilters(String name, String detailedName,
			String question, String className) {
		return new FilterListItem(name, detailedName, question, className);
	}

	private JButton getAddButton() {
		if (ivjAddButton == null) {
			try {
				ivjAddButton = new javax.swing.JButton();
				ivjAddButton.setName("AddButton");
				ivjAddButton.setText("Add");
				ivjAddButton.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAddButton;
	}

	/**
	 * The Add button sits above the Remove button in one column; only Add stretches to the column
	 * width.
	 */
	private JPanel getButtonPanel() {
		if (ivjButtonPanel == null) {
			try {
				ivjButtonPanel = new javax.swing.JPanel();
				ivjButtonPanel.setName("ButtonPanel");
				ivjButtonPanel.setLayout(new GridBagLayout());

				GridBagConstraints con;

				con = new GridBagConstraints();
				con.gridx = 0;
				con.gridy = 0;
				con.fill = GridBagConstraints.HORIZONTAL;
				con.insets = new Insets(4, 4, 4, 4);
				getButtonPanel().add(getAddButton(), con);

				con = new GridBagConstraints();
				con.gridx = 0;
				con.gridy = 1;
				con.insets = new Insets(4, 4, 4, 4);
				getButtonPanel().add(getRemoveButton(), con);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonPanel;
	}

	public String getName() {
		return "Filtering";
	}

	public ConfigurationPanel[] getPanels() {
		return new ConfigurationPanel[] { this };
	}

	private JButton getRemoveButton() {
		if (ivjRemoveButton == null) {
			try {
				ivjRemoveButton = new javax.swing.JButton();
				ivjRemoveButton.setName("RemoveButton");
				ivjRemoveButton.setText("Remove");
				ivjRemoveButton.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRemoveButton;
	}

	private JLabel getSelectedLabel() {
		if (ivjSelectedLabel == null) {
			try {
				ivjSelectedLabel = new javax.swing.JLabel();
				ivjSelectedLabel.setName("SelectedLabel");
				ivjSelectedLabel.setText("Filters selected");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSelectedLabel;
	}

	private JList getSelectedList() {
		if (ivjSelectedList == null) {
			try {
				ivjSelectedList = new javax.swing.JList();
				ivjSelectedList.setName("SelectedList");
				ivjSelectedList.setBounds(0, 0, 97, 331);
				ivjSelectedList
						.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				// A 20-character prototype makes the list size its cells from that text rather
				// than from each item.
				ivjSelectedList.setPrototypeCellValue("01234567890123456789");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSelectedList;
	}

	private JScrollPane getSelectedScrollPane() {
		if (ivjSelectedScrollPane == null) {
			try {
				ivjSelectedScrollPane = new javax.swing.JScrollPane();
				ivjSelectedScrollPane.setName("SelectedScrollPane");
				getSelectedScrollPane().setViewportView(getSelectedList());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSelectedScrollPane;
	}

	private JLabel getSelectionLabel() {
		if (ivjSelectionLabel == null) {
			try {
				ivjSelectionLabel = new javax.swing.JLabel();
				ivjSelectionLabel.setName("SelectionLabel");
				ivjSelectionLabel.setText("Filters possible");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSelectionLabel;
	}

	private JList getSelectionList() {
		if (ivjSelectionList == null) {
			try {
				ivjSelectionList = new javax.swing.JList();
				ivjSelectionList.setName("SelectionList");
				ivjSelectionList.setBounds(0, 0, 182, 331);
				ivjSelectionList
						.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				ivjSelectionList.setPrototypeCellValue("01234567890123456789");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSelectionList;
	}

	private JScrollPane getSelectionScrollPane() {
		if (ivjSelectionScrollPane == null) {
			try {
				ivjSelectionScrollPane = new JScrollPane();
				ivjSelectionScrollPane.setName("SelectionScrollPane");
				getSelectionScrollPane().setViewportView(getSelectionList());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSelectionScrollPane;
	}

	private void handleException(Throwable exception) {
		ErrorManager.handleException(exception);
	}

	/**
	 * Registers the shared handler for list selection, button and mouse events on both lists and
	 * both buttons.
	 */
	private void initConnections() throws java.lang.Exception {
		getSelectionList().addListSelectionListener(ivjEventHandler);
		getSelectedList().addListSelectionListener(ivjEventHandler);
		getAddButton().addActionListener(ivjEventHandler);
		getRemoveButton().addActionListener(ivjEventHandler);
		getSelectedList().addMouseListener(ivjEventHandler);
		getSelectionList().addMouseListener(ivjEventHandler);
	}

	/**
	 * Builds the six templates, each keyed by and holding the filter class name that storeValues
	 * later writes.
	 */
	private void initFilters() {
		filterItems.put("com.galtetia.tools.ParentFilter", createFilters(
				"Parent Filter", "Classes descending from",
				"The parent of the classes to be filtered",
				"com.galtetia.tools.ParentFilter"));

		filterItems.put("com.galtetia.tools.PostFilter", createFilters(
				"Post Filter", "Classes ending with",
				"The ending of the classes to be filtered",
				"com.galtetia.tools.PostFilter"));

		filterItems.put("com.galtetia.tools.PostPackageFilter", createFilters(
				"Post Package Filter", "Packages ending with",
				"The ending of the packages of the classes to be filtered",
				"com.galtetia.tools.PostPackageFilter"));

		filterItems.put("com.galtetia.tools.PreFilter", createFilters("Pre Filter",
				"Classes starting with",
				"The beginning of the classes to be filtered",
				"com.galtetia.tools.PreFilter"));

		filterItems.put("com.galtetia.tools.PrePackageFilter", createFilters(
				"Pre Package Filter", "Packages starting with",
				"The beginning of the packages of the classes to be filtered",
				"com.galtetia.tools.PrePackageFilter"));

		filterItems.put("com.galtetia.tools.ProjectFilter", createFilters(
				"Project Filter", "Classes belonging to",
				"The project of the classes to be filtered",
				"com.galtetia.tools.ProjectFilter"));
	}

	/**
	 * Lays out a three-column grid: possible filters on the left, the button panel in the middle,
	 * selected filters on the right. Only the label cells carry horizontal weight, and only the
	 * scroll panes' row carries vertical weight, so the two lists share any extra space. The
	 * templates are loaded after the widgets exist, because filling the list needs
	 * ivjSelectionList to be set.
	 */
	private void initialize() {
		try {
			setName("ReporterPanel");
			setLayout(new GridBagLayout());
			setSize(453, 393);

			GridBagConstraints con;

			con = new GridBagConstraints();
			con.gridx = 1;
			con.gridy = 1;
			con.fill = GridBagConstraints.BOTH;
			con.insets = new Insets(4, 4, 4, 4);
			add(getButtonPanel(), con);

			con = new GridBagConstraints();
			con.gridx = 0;
			con.gridy = 0;
			con.fill = GridBagConstraints.HORIZONTAL;
			con.anchor = GridBagConstraints.NORTHWEST;
			con.weightx = 1;
			con.insets = new Insets(4, 4, 0, 4);
			add(getSelectionLabel(), con);

			con = new GridBagConstraints();
			con.gridx = 2;
			con.gridy = 0;
			con.fill = GridBagConstraints.HORIZONTAL;
			con.anchor = GridBagConstraints.NORTHWEST;
			con.weightx = 1;
			con.insets = new Insets(4, 4, 0, 4);
			add(getSelectedLabel(), con);

			con = new GridBagConstraints();
			con.gridx = 0;
			con.gridy = 1;
			con.fill = GridBagConstraints.BOTH;
			con.weighty = 1;
			con.insets = new Insets(4, 4, 4, 4);
			add(getSelectionScrollPane(), con);

			con = new GridBagConstraints();
			con.gridx = 2;
			con.gridy = 1;
			con.fill = GridBagConstraints.BOTH;
			con.weighty = 1;
			con.insets = new Insets(4, 4, 4, 4);
			add(getSelectedScrollPane(), con);
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		initFilters();

		// The left list follows HashMap iteration order, which need not match the order of the put
		// calls in initFilters.
		for (final Iterator it = filterItems.values().iterator(); it.hasNext();) {
			selectionModel.addElement(it.next());
		}
		ivjSelectionList.setModel(selectionModel);
	}

	/**
	 * 	 
	 * @see com.galtetia.tools.gui.config.ConfigurationPanel#initValues()
	 */
	public void initValues() {
		// Reads the global filter settings and shows them in the right list.
		initValues(PropertiesManager.getGlobalFiltersAsString());
	}

	/**
	 * Populates values to panel.
	 * @param keys Vector
	 */
	public void initValues(
			final Vector keys) {
		// Each key is resolved through PropertiesManager.getData. Element 0 is used as the
		// filterItems key, and the first string of element 1 becomes the copy's parameter. Items
		// are appended to whatever selectedModel already holds; it is not cleared first. A null
		// vector leaves the list as it is.
		if (keys != null)
			for (final Enumeration en = keys.elements(); en.hasMoreElements();) {
				final Object[] data =
						PropertiesManager.getData((String) en.nextElement());
				final FilterListItem item =
						(FilterListItem) ((FilterListItem) filterItems
								.get(data[0])).clone();
				item.params = ((String[]) data[1])[0];
				selectedModel.addElement(item);
			}

		// The right list gets its model here rather than in initialize.
		ivjSelectedList.setModel(selectedModel);
	}

	private void removeButton_ActionPerformed() {
		// FilterListItem keeps Object equality, so this removes the selected copy itself even when
		// another copy shows the same text.
		selectedModel.removeElement(ivjSelectedList.getSelectedValue());
	}

	private void selectedList_MouseClicked(MouseEvent evt) {
		// Every even click count triggers editing, so counts 2 and 4 each open the dialog and
		// count 3 does not. The result is ignored because a selected item is edited in place. With
		// nothing selected, nothing is edited.
		if ((evt.getClickCount() % 2) == 0 && ivjSelectedList.getSelectedIndex() != -1)
			((FilterListItem) ivjSelectedList.getSelectedValue()).retrieveParams();
	}

	private void selectedList_ValueChanged(
			javax.swing.event.ListSelectionEvent e) {
		// Adjusting events are skipped, so the button state changes only once the selection has
		// settled.
		if (!e.getValueIsAdjusting())
			ivjRemoveButton.setEnabled(ivjSelectedList.getSelectedIndex() != -1);
	}

	/**
	 * An even click count presses Add. This runs the add handler only when a template is selected
	 * and Add is therefore enabled.
	 */
	private void selectionList_MouseClicked(MouseEvent evt) {
		if ((evt.getClickCount() % 2) == 0)
			ivjAddButton.doClick();
	}

	private void selectionList_ValueChanged(
			javax.swing.event.ListSelectionEvent e) {
		if (!e.getValueIsAdjusting())
			ivjAddButton.setEnabled(ivjSelectionList.getSelectedIndex() != -1);
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#setEnabled(boolean)
	 */
	public void setEnabled(boolean enabled) {
		// The buttons also follow their list's selection, as the selection handlers do.
		ivjAddButton.setEnabled(enabled && ivjSelectionList.getSelectedIndex() != -1);
		ivjRemoveButton.setEnabled(enabled && ivjSelectedList.getSelectedIndex() != -1);
		ivjSelectedLabel.setEnabled(enabled);
		ivjSelectedList.setEnabled(enabled);
		ivjSelectionLabel.setEnabled(enabled);
		ivjSelectionList.setEnabled(enabled);
	}

	/**
	 * 
	 * @see com.galtetia.tools.gui.config.ConfigurationPanel#storeValues()
	 */
	public void storeValues() {
		// Builds two parallel vectors: entry i of classes is a filter class name and entry i of
		// params is its parameter wrapped as a one-by-one String array, e.g. {{"Test"}}.
		final Vector classes = new Vector();
		final Vector params = new Vector();

		for (final Enumeration en = selectedModel.elements(); en
				.hasMoreElements();) {
			final FilterListItem item = (FilterListItem) en.nextElement();
			classes.addElement(item.className);
			params.addElement(new String[][] { new String[] { item.params } });
		}

		// Writes the chosen filters as the global filter setting; an empty right list gives two
		// empty vectors.
		PropertiesManager.setGlobalFiltersVector(classes, params);
	}

	/**
	 * Stores values set in panel.
	 * @param reporterClass String
	 */
	public void storeValues(String reporterClass) {
		// Same collection as storeValues(), but the result is stored for the given reporter class
		// instead of globally.
		final Vector classes = new Vector();
		final Vector params = new Vector();

		for (final Enumeration en = selectedModel.elements(); en
				.hasMoreElements();) {
			final FilterListItem item = (FilterListItem) en.nextElement();
			classes.addElement(item.className);
			params.addElement(new String[][] { new String[] { item.params } });
		}

		PropertiesManager.setGlobalFiltersForVector(reporterClass, classes,
				params);
	}
}
