/*
 * Builds a Swing window that runs a metrics or validation pass in a background thread and shows
 * the results type by type. The launcher reports back through the Reporter callbacks log,
 * logProcessing, logSkipping and logTime. log merges each composite visitor's per-type data into
 * the shared types table and queues the newly seen type names onto the type list on the event
 * thread. Choosing a type fills the metrics list with the visitor names that produced data for it,
 * and choosing a metric loads that data into the sortable message table. The widgets are built
 * lazily by getFrame, whose getters create each component once and reuse it afterwards.
 */
package com.galtetia.tools.gui;

import com.galtetia.appl.ApplUtilities;
import com.galtetia.appl.ErrorManager;
import com.galtetia.appl.NullErrorHandler;
import com.galtetia.tools.ClassManager;
import com.galtetia.tools.ClassWrapper;
import com.galtetia.tools.PropertiesManager;
import com.galtetia.tools.Reporter;
import com.galtetia.tools.StoreManager;
import com.galtetia.tools.metrics.MetricsLauncher;
import com.galtetia.tools.metrics.ValidationLauncher;
import com.galtetia.tools.metrics.gui.config.MetricsConfiguration;
import com.galtetia.tools.parser.JavaTreeBuilderVisitor;
import com.galtetia.tools.parser.ParseException;
import com.galtetia.tools.visitor.CompositeTreeVisitor;
import com.galtetia.tools.visitor.DefaultTreeVisitor;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableModel;

/**
 * Swing front end that lists the processed types and shows their metrics
 * or validation results.
 */

public class GraphicalReporter implements Reporter {
	//Swing gui stuff
	private JPanel ivjContentPane = null;
	private JFrame ivjFrame = null;
	private JScrollPane ivjMessageScrollPane = null;
	JTable ivjMessageTable = null;
	private JList ivjTypeList = null;
	
	/**
	 * Set by logProcessing to the type most recently reported as being processed.
	 */
	private ClassWrapper currentType = null;
	/**
	 * Maps a full type name such as "a.b.C" to a Hashtable from visitor name to an Object[] of
	 * {Presenter, Vector data}; written by createTypesAndMetricsList and read by the list
	 * listeners and the save action.
	 */
	private Hashtable types = new Hashtable(43);
	
	private JList ivjMetricsList = null;
	private JScrollPane ivjMetricsScrollPane = null;
	private JScrollPane ivjTypeScrollPane = null;
	/**
	 * The table's initial model, kept so the table can be emptied again whenever no metric is
	 * selected.
	 */
	private TableModel empty;
	private JLabel ivjMetricsLabel = null;
	private JLabel ivjTypesLabel = null;
	
	private JTextField ivjMessageTextField = null;
	/**
	 * When true, visitors are asked for their invalid data instead of their plain data, and
	 * message-table row selection updates the message fields.
	 */
	private boolean validation = false;
	/**
	 * Number of distinct type names seen across all log calls of the current run, whether or not
	 * they produced data.
	 */
	private int treated = 0;
	/**
	 * Incremented by logSkipping and reported in the summary line built by logTime.
	 */
	private int skipped = 0;
	/**
	 * Summary text built by logTime; getMessageForRow falls back to it when the selected row has
	 * no message of its own.
	 */
	private String message = null;
	private javax.swing.JMenuItem ivjExitMenuItem = null;
	private javax.swing.JMenu ivjFileMenu = null;
	private javax.swing.JMenuBar ivjFrameJMenuBar = null;
	private javax.swing.JMenuItem ivjAboutMenuItem = null;
	private javax.swing.JMenu ivjHelpMenu = null;
	/**
	 * Counts calls to createTypesAndMetricsList (one per composite visitor), not individual types,
	 * for the 40 limit.
	 */
	private int nbrTypes = 0;
	private JSeparator ivjJSeparator1 = null;
	private javax.swing.JMenuItem ivjPropertiesMenuItem = null;
	private JMenu ivjLaunchMenu = null;
	private javax.swing.JMenuItem ivjMetricsMenuItem = null;
	private javax.swing.JMenuItem ivjValidationsMenuItem = null;
	/**
	 * Wraps the type list's renderer and marks, by index, the types added while a visitor reported
	 * an error.
	 */
	private com.galtetia.tools.gui.ErrorCellRenderer errorCellRenderer;
	/**
	 * Wraps the metrics list's renderer and marks, by index, the metrics whose model reports an
	 * error.
	 */
	private com.galtetia.tools.gui.ErrorCellRenderer metricsErrorCellRenderer;
	/**
	 * Number of visitors with a non-null error in the current run; logTime shows an error dialog
	 * when it is above zero.
	 */
	private int errorsFound = 0;
	private javax.swing.JMenuItem ivjHelpMenuItem = null;
	private JPanel ivjJPanel1 = null;
	private JPanel ivjJPanel2 = null;
	private JSplitPane ivjJSplitPane1 = null;
	private JSplitPane ivjJSplitPane2 = null;
	private JSeparator ivjJSeparator2 = null;
	private javax.swing.JMenuItem ivjSaveMenuItem = null;
	private JSeparator ivjJSeparator3 = null;
	private JTextField ivjErrorTextField = null;

	/**
	 * 
	 * GraphicalReporter constructor
	 */
	public GraphicalReporter() {
		// The frame and its components are not built here; they are built by the first getFrame
		// call.
		super();
		initialize();
	}


	/**
	 * 
	 * GraphicalReporter constructor
	 * @param args java.lang.String[]
	 */
	public GraphicalReporter(String[] args) {
		// The constructor above leaves validation false, so validation is enabled only when args
		// is non-null.
		this();
		
		// This only sets the starting mode: the Metrics and Validations menu actions set the flag
		// again before each run.
		validation = (args != null);
	}
	
	
	/**
	 * 
	 * @return boolean
	 */
	private boolean aboutMenuItem_ActionPerformed() {
		// The last argument is true when getAAA() differs from the fixed constant or BCD accepts
		// it, which is the same test that createTypesAndMetricsList uses for its 40 limit.
		WarningDialog dialog = new WarningDialog(
			"JQA", 
			"Copyright \u00A9 2001 by Example Software Ltd.",
			"www.vendor.example/JQA",
			!"7482674856586262536465676358676866746368757578687579817284798382".equals(PropertiesManager.getAAA()) ||
			RegistrationDialog.BCD(PropertiesManager.getAAA()));
		dialog.show();
					
		// getFrame uses this answer to decide whether to show the window or exit the program.
		return dialog.getAnswer();
	}

	/**
	 * Resets all per-run state before a new launch, so that counts and error marks from the
	 * previous run do not leak into the new list.
	 */
	private void clear() {
		// reinit
		ivjTypeList.clearSelection();
		((DefaultListModel) ivjTypeList.getModel()).clear();
		// message and currentType are not reset here; message is rebuilt by logTime at the end of
		// the run.
		treated = 0;
		skipped = 0;
		nbrTypes = 0;
		types.clear();
		// Both renderers key their marks by list index, so they must be cleared together with the
		// list models or old marks would land on new rows.
		errorCellRenderer.clear();
		metricsErrorCellRenderer.clear();
		errorsFound = 0;
	}

	/**
	 * 
	 * @param event java.awt.event.MouseEvent
	 */
	final void connEtoC1(java.awt.event.MouseEvent event) {
		// Each connEtoC wrapper catches any Throwable from its handler and passes it to
		// handleException, so a failure never propagates out of the Swing listener.
		try {
			this.typeList_MouseClicked(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * 
	 * @param event java.awt.event.ActionEvent
	 */
	private void connEtoC2(java.awt.event.ActionEvent event) {
		try {
			// The Exit menu item calls System.exit directly through this handler, and closing the
			// window reaches the same method through the windowClosed listener.
			this.frame_WindowClosed();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * 
	 * @param event java.awt.event.ActionEvent
	 */
	private void connEtoC3(java.awt.event.ActionEvent event) {
		try {
			this.aboutMenuItem_ActionPerformed();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * 
	 * @param event java.awt.event.ActionEvent
	 */
	private void connEtoC4(java.awt.event.ActionEvent event) {
		try {
			this.propertiesMenuItem_ActionPerformed();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * 
	 * @param event java.awt.event.ActionEvent
	 */
	private void connEtoC5(java.awt.event.ActionEvent event) {
		try {
			this.metricsMenuItem_ActionPerformed();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * 
	 * @param event java.awt.event.ActionEvent
	 */
	private void connEtoC6(java.awt.event.ActionEvent event) {
		try {
			this.validationsMenuItem_ActionPerformed();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * 
	 * @param event java.awt.event.ActionEvent
	 */
	private void connEtoC7(java.awt.event.ActionEvent event) {
		try {
			this.helpMenuItem_ActionPerformed();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * 
	 * @param event java.awt.event.ActionEvent
	 */
	private void connEtoC8(java.awt.event.ActionEvent event) {
		try {
			this.saveMenuItem_ActionPerformed();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	/**
	 * Turns the configured source path into launcher arguments: for example "src;lib" gives {"-P",
	 * "src", "-P", "lib"}.
	 */
	private String[] createArgs() {
		String sourcepath = PropertiesManager.getSourcepath();
		List args = new ArrayList();
		
		// With no source path configured, the result is an empty array rather than null.
		if (sourcepath != null) {
			// StringTokenizer skips empty tokens, so "src;;lib" still yields only two -P pairs.
			StringTokenizer tokenizer = new StringTokenizer(sourcepath, ";");
			
			while (tokenizer.hasMoreTokens()) {
				args.add("-P");
				args.add(tokenizer.nextToken());
			}
		}
		
		return (String[]) args.toArray(new String[0]);
	}
	
	
	/**
	 * Create the types list and compute the metrics table model
	 * @param ct CompositeTreeVisitor
	 */
	private void createTypesAndMetricsList(CompositeTreeVisitor ct) {
		// The evaluation version is limited to 40 types
		if (!"7482674856586262536465676358676866746368757578687579817284798382".equals(PropertiesManager.getAAA()) ||
			RegistrationDialog.BCD(PropertiesManager.getAAA())) {
			// When getAAA() differs from the fixed constant or BCD accepts it, each call counts
			// one toward nbrTypes before any type is collected.
			nbrTypes++;
			
			// The dialog is shown only on the 40th call, so the message appears once.
			if (nbrTypes == 40) {
				JOptionPane.showMessageDialog(
					getFrame(),
					"The evaluation version of JQA does not allow " + "to treat more then 40 types.");
			}
			
			// Calls 1 to 39 go on to collect their types; the 40th call and every later call
			// return without adding anything and without changing treated.
			if (nbrTypes >= 40) {
				return;
			}
		}
	
		// Every visitor in the composite is scanned, and the data for one type may come from
		// several visitors.
		JavaTreeBuilderVisitor[] visitors = ct.getVisitors();
		// Holds the full names that this call added to types for the first time; only these are
		// appended to the visible list, so a type reported by several visitors is listed once.
		HashSet temptypesmetric = new HashSet(7);
		// Holds every distinct full name seen in this call, including those without data, and its
		// size is added to treated.
		HashSet temptypestreated = new HashSet(7);
		// Set if any visitor in this composite reported an error; every type newly listed by this
		// call is then marked, not only the type of the failing visitor.
		boolean errorFound = false;
	
		// Example: two visitors named X and Y both return data for C in package a.b; X creates the
		// table for "a.b.C" and adds the name to temptypesmetric, Y reuses it, and types ends up
		// as {"a.b.C" -> {X: [pX, dX], Y: [pY, dY]}}.
		for (int i = 0; i < visitors.length; i++) {
			DefaultTreeVisitor visitor = (DefaultTreeVisitor) visitors[i];
			Presenter presenter = visitor.getPresenter();
			String name = visitor.getName();
			Enumeration enumeration = visitor.getTypes().elements();
	
			while (enumeration.hasMoreElements()) {
				try {
					String typename = (String) enumeration.nextElement();
					// The full name is the composite's package, a dot, then the simple name.
					String fullName = ct.getPackage() + '.' + typename;
					temptypestreated.add(fullName);

					// A null vector means this visitor has nothing to show for the type, so the
					// type is counted as treated but gets no entry from this visitor.
					Vector data = (validation) ? visitor.getInvalidData(typename) : visitor.getData(typename);

					if (data != null) {
						// A type already present from an earlier call keeps its table, and this
						// visitor's entry is added to it or replaces an older one with the same
						// visitor name.
						Hashtable temptype = (Hashtable) types.get(fullName);

						if (temptype == null) {
							temptype = new Hashtable(7);
							temptypesmetric.add(fullName);
						}
						// The key is the visitor's name, which later becomes an entry in the
						// metrics list.
						temptype.put(name, new Object[] { presenter, data });
						types.put(fullName, temptype);
					}
				} catch (Throwable exc) {
					// A failure on one type is handed to ErrorManager and the loop continues with
					// the next type.
					ErrorManager.handleException(exc);
				}
			}

			// Errors are tallied per visitor rather than per type.
			if (visitor.getError() != null) {
				errorFound = true;
				errorsFound++;
			}
		}
	
		// A final copy is needed so the anonymous Runnable can read the flag.
		final boolean errorFound1 = errorFound;
		
		// The list model is changed only on the event thread, and the types map has already been
		// filled, so a selection made after the rows appear finds the matching entries.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (Iterator h = temptypesmetric.iterator(); h.hasNext();) {
					if (errorFound1) {
						// The current size is the index that the next addElement will take, so the
						// error mark and the new row line up.
						errorCellRenderer.addError(ivjTypeList.getModel().getSize());
					}
					((DefaultListModel) ivjTypeList.getModel()).addElement(h.next());
				}
			}
		});
	
		// treated is updated right away, on the calling thread, even though the list rows are
		// added later on the event thread.
		treated += temptypestreated.size();
	}
	

	
	
	/**
	 * Queued after logTime's own invokeLater, so the launch items come back only after the summary
	 * text has been set.
	 */
	private void enableLaunchMenu() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ivjMetricsMenuItem.setEnabled(true);
				ivjValidationsMenuItem.setEnabled(true);
			}
		});		
	}
	
	
	/**
	 * This ends the whole JVM and not only this window.
	 */
	final void frame_WindowClosed() {
		System.exit(0);
	}

	/**
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private javax.swing.JMenuItem getAboutMenuItem() {
		// Like all the getters below, this one builds the component on the first call and returns
		// the same instance afterwards; a failure goes to handleException, and the getter then
		// returns whatever has been assigned so far.
		if (ivjAboutMenuItem == null) {
			try {
				ivjAboutMenuItem = new javax.swing.JMenuItem();
				ivjAboutMenuItem.setName("AboutMenuItem");

				ivjAboutMenuItem.setMnemonic('A');
				ivjAboutMenuItem.setText("About " + "JQA");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAboutMenuItem;
	}

	/**
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getContentPane() {
		if (ivjContentPane == null) {
			try {
				ivjContentPane = new javax.swing.JPanel();
				ivjContentPane.setName("ContentPane");
				// A single column of three rows: row 0 holds the split pane and takes all extra
				// space, rows 1 and 2 hold the message and error fields, which stretch only
				// horizontally.
				ivjContentPane.setLayout(new java.awt.GridBagLayout());
				java.awt.GridBagConstraints constraintsJTextField1 = new java.awt.GridBagConstraints();
				constraintsJTextField1.gridx = 0;
				constraintsJTextField1.gridy = 1;
				constraintsJTextField1.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJTextField1.weightx = 1.0;
				constraintsJTextField1.insets = new java.awt.Insets(0, 4, 4, 4);
				// The recursive getContentPane() call returns at once because the field was
				// already assigned above; the same pattern is used in the other getters.
				getContentPane().add(getMessageTextField(), constraintsJTextField1);
				
				java.awt.GridBagConstraints constraintsErrorTextField = new java.awt.GridBagConstraints();
				constraintsErrorTextField.gridx = 0;
				constraintsErrorTextField.gridy = 2;
				constraintsErrorTextField.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsErrorTextField.weightx = 1.0;
				constraintsErrorTextField.insets = new java.awt.Insets(0, 4, 4, 4);
				getContentPane().add(getErrorTextField(), constraintsErrorTextField);
				
				java.awt.GridBagConstraints constraintsProperties = new java.awt.GridBagConstraints();
				constraintsProperties.gridx = 0;
				constraintsProperties.gridy = 0;
				constraintsProperties.fill = java.awt.GridBagConstraints.BOTH;
				constraintsProperties.weightx = 1.0;
				constraintsProperties.weighty = 1.0;
				constraintsProperties.insets = new java.awt.Insets(0, 4, 4, 4);
				getContentPane().add(getJSplitPane1(), constraintsProperties);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjContentPane;
	}

	/**
	 * 
	 * @param row int
	 */
	private Throwable getErrorMessageForRow(int row) {
		// The row-count check also keeps the casts below from running on the empty default model,
		// which has no rows and is not a SortDecorator.
		if (ivjMessageTable.getModel().getRowCount() != 0) {
			SortDecorator model = (SortDecorator) ivjMessageTable.getModel();
			DataTableModel realModel = (DataTableModel) model.getRealModel();
			// A view row is mapped through the sort decorator to the model row; -1, meaning no
			// row, is passed on unchanged.
			row = (row != -1) ? model.getConvertedRow(row) : row;
			Throwable message = realModel.getErrorMessage(row);

			if (message != null) {
				return message;
			}
		}

		return null;
	}
	
	
	/**
	 * 
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getErrorTextField() {
		if (ivjErrorTextField == null) {
			try {
				ivjErrorTextField = new javax.swing.JTextField();
				ivjErrorTextField.setName("ErrorTextField");
				// Bold and red set error text apart from the message field.
				ivjErrorTextField.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjErrorTextField.setEditable(false);
				ivjErrorTextField.setForeground(Color.red);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrorTextField;
	}

	/**
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private javax.swing.JMenuItem getExitMenuItem() {
		if (ivjExitMenuItem == null) {
			try {
				ivjExitMenuItem = new javax.swing.JMenuItem();
				ivjExitMenuItem.setName("ExitMenuItem");

				ivjExitMenuItem.setMnemonic('x');
				ivjExitMenuItem.setText("Exit");
				// On a Mac the item reads Quit with mnemonic Q instead of Exit with x.
				if (ApplUtilities.isMac()) {
					ivjExitMenuItem.setMnemonic('Q');
					ivjExitMenuItem.setText("Quit");
				}
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjExitMenuItem;
	}

	/**
	 * 
	 * @return javax.swing.JMenu
	 */
	private javax.swing.JMenu getFileMenu() {
		if (ivjFileMenu == null) {
			try {
				ivjFileMenu = new javax.swing.JMenu();
				ivjFileMenu.setName("FileMenu");
				ivjFileMenu.setMnemonic('F');
				ivjFileMenu.setText("File");
				ivjFileMenu.add(getSaveMenuItem());
				ivjFileMenu.add(getJSeparator2());
				ivjFileMenu.add(getPropertiesMenuItem());
				ivjFileMenu.add(getJSeparator1());
				ivjFileMenu.add(getExitMenuItem());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFileMenu;
	}

	/**
	 * 
	 * @return javax.swing.JFrame
	 */
	private JFrame getFrame() {
		// The first call builds the whole window and shows it, or exits, so each Reporter callback
		// calls this first to make sure the widgets exist.
		if (ivjFrame == null) {
			try {
				ivjFrame = new JFrame();
				ivjFrame.setName("Frame");
				// After the window is disposed, the windowClosed listener below runs and ends the
				// program.
				ivjFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				// The menu bar is built before the content pane, so when getTypeList later calls
				// initConnections, the menu items already exist and only receive their listeners.
				ivjFrame.setJMenuBar(getFrameJMenuBar());
				ivjFrame.setBounds(23, 4, 809, 505);
				ivjFrame.setTitle("JQA - The Quality Assurance Solution for the Java (TM) Platform");
				// getFrame() returns the field assigned above, so this does not recurse.
				getFrame().setContentPane(getContentPane());
				ivjFrame.addWindowListener(new java.awt.event.WindowAdapter() {
					public void windowClosed(java.awt.event.WindowEvent e) {
						frame_WindowClosed();
					}
				});

				// The evaluation version has to accept the about dialog first
				if (("7482674856586262536465676358676866746368757578687579817284798382".equals(PropertiesManager.getAAA()) &&
					!RegistrationDialog.BCD(PropertiesManager.getAAA())) || aboutMenuItem_ActionPerformed())
				{
					// This branch runs when getAAA() equals the fixed constant and BCD rejects it;
					// otherwise the about dialog is shown and its answer decides between showing
					// the window and exiting.
					ivjFrame.setState(Frame.NORMAL);
					ivjFrame.show();
					
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							ivjFrame.setState(Frame.NORMAL);
							ivjFrame.show();
						}
					});
				} else {
					// Reached when the about dialog returns false, so the program ends before any
					// window is shown.
					System.exit(0);
				}
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFrame;
	}

	/**
	 * 
	 * @return javax.swing.JMenuBar
	 */
	private javax.swing.JMenuBar getFrameJMenuBar() {
		if (ivjFrameJMenuBar == null) {
			try {
				ivjFrameJMenuBar = new javax.swing.JMenuBar();
				ivjFrameJMenuBar.setName("FrameJMenuBar");
				// Menu order is File, Launch, Help.
				ivjFrameJMenuBar.add(getFileMenu());
				ivjFrameJMenuBar.add(getLaunchMenu());
				ivjFrameJMenuBar.add(getHelpMenu());
				// Under isVA the Launch menu is removed from the bar, although its items are still
				// built and wired.
				if (ApplUtilities.isVA()) {
					ivjFrameJMenuBar.remove(ivjLaunchMenu);
				}
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFrameJMenuBar;
	}

	/**
	 * 
	 * @return javax.swing.JMenu
	 */
	private javax.swing.JMenu getHelpMenu() {
		if (ivjHelpMenu == null) {
			try {
				ivjHelpMenu = new javax.swing.JMenu();
				ivjHelpMenu.setName("HelpMenu");
				ivjHelpMenu.setMnemonic('H');
				ivjHelpMenu.setText("Help");
				ivjHelpMenu.add(getHelpMenuItem());
				ivjHelpMenu.add(getJSeparator3());
				ivjHelpMenu.add(getAboutMenuItem());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHelpMenu;
	}

	/**
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private javax.swing.JMenuItem getHelpMenuItem() {
		if (ivjHelpMenuItem == null) {
			try {
				ivjHelpMenuItem = new javax.swing.JMenuItem();
				ivjHelpMenuItem.setName("HelpMenuItem");

				ivjHelpMenuItem.setText("Help Home Page");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHelpMenuItem;
	}

	/**
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new javax.swing.JPanel();
				ivjJPanel1.setName("JPanel1");
				ivjJPanel1.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsTypes = new java.awt.GridBagConstraints();
				constraintsTypes.gridx = 0;
				constraintsTypes.gridy = 0;
				constraintsTypes.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsTypes.anchor = java.awt.GridBagConstraints.WEST;
				constraintsTypes.insets = new java.awt.Insets(4, 4, 4, 4);
				// The label row does not stretch; the scroll pane in row 1 takes all the extra
				// space in the left panel.
				getJPanel1().add(getTypesLabel(), constraintsTypes);

				java.awt.GridBagConstraints constraintsTypeScrollPane = new java.awt.GridBagConstraints();
				constraintsTypeScrollPane.gridx = 0;
				constraintsTypeScrollPane.gridy = 1;
				constraintsTypeScrollPane.fill = java.awt.GridBagConstraints.BOTH;
				constraintsTypeScrollPane.weightx = 1.0;
				constraintsTypeScrollPane.weighty = 1.0;
				getJPanel1().add(getTypeScrollPane(), constraintsTypeScrollPane);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}

	/**
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel2() {
		if (ivjJPanel2 == null) {
			try {
				ivjJPanel2 = new javax.swing.JPanel();
				ivjJPanel2.setName("JPanel2");
				ivjJPanel2.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsMetricsLabel = new java.awt.GridBagConstraints();
				constraintsMetricsLabel.gridx = 0;
				constraintsMetricsLabel.gridy = 0;
				constraintsMetricsLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsMetricsLabel.insets = new java.awt.Insets(4, 4, 4, 4);
				// Top half of the right-hand split: the metrics label above the metrics list.
				getJPanel2().add(getMetricsLabel(), constraintsMetricsLabel);

				java.awt.GridBagConstraints constraintsMetricsScrollPane = new java.awt.GridBagConstraints();
				constraintsMetricsScrollPane.gridx = 0;
				constraintsMetricsScrollPane.gridy = 1;
				constraintsMetricsScrollPane.fill = java.awt.GridBagConstraints.BOTH;
				constraintsMetricsScrollPane.weightx = 1.0;
				constraintsMetricsScrollPane.weighty = 1.0;
				getJPanel2().add(getMetricsScrollPane(), constraintsMetricsScrollPane);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel2;
	}

	/**
	 * 
	 * @return javax.swing.JSeparator
	 */
	private JSeparator getJSeparator1() {
		if (ivjJSeparator1 == null) {
			try {
				ivjJSeparator1 = new javax.swing.JSeparator();
				ivjJSeparator1.setName("JSeparator1");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJSeparator1;
	}

	/**
	 * 
	 * @return javax.swing.JSeparator
	 */
	private JSeparator getJSeparator2() {
		if (ivjJSeparator2 == null) {
			try {
				ivjJSeparator2 = new javax.swing.JSeparator();
				ivjJSeparator2.setName("JSeparator2");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJSeparator2;
	}

	/**
	 * 
	 * @return javax.swing.JSeparator
	 */
	private JSeparator getJSeparator3() {
		if (ivjJSeparator3 == null) {
			try {
				ivjJSeparator3 = new javax.swing.JSeparator();
				ivjJSeparator3.setName("JSeparator3");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJSeparator3;
	}

	/**
	 * 
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getJSplitPane1() {
		if (ivjJSplitPane1 == null) {
			try {
				// Types on the left with the divider 300 pixels in, and the metrics list over the
				// message table on the right.
				ivjJSplitPane1 = new javax.swing.JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
				ivjJSplitPane1.setName("JSplitPane1");
				ivjJSplitPane1.setBorder(null);
				
				ivjJSplitPane1.setDividerLocation(300);
				getJSplitPane1().add(getJPanel1(), "left");
				getJSplitPane1().add(getJSplitPane2(), "right");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJSplitPane1;
	}

	/**
	 * 
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getJSplitPane2() {
		if (ivjJSplitPane2 == null) {
			try {
				// Splits the right-hand side into the metrics list above and the message table
				// below, with the divider 175 pixels down.
				ivjJSplitPane2 = new javax.swing.JSplitPane(JSplitPane.VERTICAL_SPLIT);
				ivjJSplitPane2.setName("JSplitPane2");
				
				ivjJSplitPane2.setDividerLocation(175);
				ivjJSplitPane2.setBorder(null);
				
				getJSplitPane2().add(getJPanel2(), "top");
				getJSplitPane2().add(getMessageScrollPane(), "bottom");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJSplitPane2;
	}

	/**
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getLaunchMenu() {
		if (ivjLaunchMenu == null) {
			try {
				ivjLaunchMenu = new javax.swing.JMenu();
				ivjLaunchMenu.setName("LaunchMenu");

				ivjLaunchMenu.setMnemonic('L');
				ivjLaunchMenu.setText("Launch");
				// Both items are enabled at start and are disabled while a run is in progress.
				ivjLaunchMenu.add(getMetricsMenuItem());
				ivjLaunchMenu.add(getValidationsMenuItem());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLaunchMenu;
	}

	/**
	 * 
	 * @param row int
	 */
	private String getMessageForRow(int row) {
		// Gives the selected row's message, or this.message when the table is empty or the row has
		// no message; row -1 asks the model for a message without a selected row.
		if (ivjMessageTable.getModel().getRowCount() != 0) {
			SortDecorator model = (SortDecorator) ivjMessageTable.getModel();
			DataTableModel realModel = (DataTableModel) model.getRealModel();
			row = (row != -1) ? model.getConvertedRow(row) : row;
			String message = realModel.getMessage(row);

			if (message != null) {
				return message;
			}
		}

		// Falls back to the logTime summary, which is null until the first run finishes.
		return this.message;
	}

	/**
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getMessageScrollPane() {
		if (ivjMessageScrollPane == null) {
			try {
				ivjMessageScrollPane = new javax.swing.JScrollPane();
				ivjMessageScrollPane.setName("MessageScrollPane");
				ivjMessageScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
				ivjMessageScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				// getMessageTable() calls getMessageScrollPane() back, which returns this pane
				// because the field is already set.
				getMessageScrollPane().setViewportView(getMessageTable());
				ivjMessageScrollPane.getViewport().setBackground(Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMessageScrollPane;
	}

	/**
	 * 
	 * @return javax.swing.JTable
	 */
	private javax.swing.JTable getMessageTable() {
		// The table starts with its default model, which is saved in empty and later swapped for a
		// SortDecorator for each selected metric.
		if (ivjMessageTable == null) {
			try {
				ivjMessageTable = new javax.swing.JTable();
				ivjMessageTable.setName("MessageTable");
				getMessageScrollPane().setColumnHeaderView(ivjMessageTable.getTableHeader());
				getMessageScrollPane().getViewport().setBackingStoreEnabled(true);
				ivjMessageTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
				ivjMessageTable.setBounds(0, 0, 200, 200);
				ivjMessageTable.setEnabled(true);
				ivjMessageTable.setRowSelectionAllowed(true);
				ivjMessageTable.setShowVerticalLines(true);

				// The header comes from SortDecorator and replaces the one installed on the scroll
				// pane at the start of this getter, so the column header view is set again.
				ivjMessageTable.setTableHeader(SortDecorator.createTableHeader());
				getMessageScrollPane().setColumnHeaderView(ivjMessageTable.getTableHeader());

				// The table then uses the header's column model, so the header and the table share
				// their columns.
				ivjMessageTable.setColumnModel(ivjMessageTable.getTableHeader().getColumnModel());
				
				empty = ivjMessageTable.getModel();
				
				// Row selection drives the message and error fields; see
				// messageTable_ListSelectionEvents.
				ivjMessageTable.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {
					public void valueChanged(javax.swing.event.ListSelectionEvent e) {
						messageTable_ListSelectionEvents(e);
					}
				});
				ivjMessageTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

				// Sort the table on the clicked column
				ivjMessageTable.getTableHeader().addMouseListener(new MouseAdapter() {
					public void mouseClicked(MouseEvent e) {
						// The click's x position gives the view column, which is then mapped to
						// the model column because columns can be reordered.
						int index = ivjMessageTable.getColumnModel().getColumnIndexAtX(e.getX());
						int column = ivjMessageTable.convertColumnIndexToModel(index);
	
						// Clicks made while the table shows the empty model do nothing.
						if (ivjMessageTable.getModel() instanceof SortDecorator) {
							((SortDecorator) ivjMessageTable.getModel()).sort(column);
						}
					}
				});
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMessageTable;
	}

	/**
	 * 
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getMessageTextField() {
		if (ivjMessageTextField == null) {
			try {
				ivjMessageTextField = new javax.swing.JTextField();
				ivjMessageTextField.setName("MessageTextField");
				ivjMessageTextField.setEditable(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMessageTextField;
	}

	/**
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getMetricsLabel() {
		if (ivjMetricsLabel == null) {
			try {
				ivjMetricsLabel = new javax.swing.JLabel();
				ivjMetricsLabel.setName("MetricsLabel");
				ivjMetricsLabel.setText("Metrics");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMetricsLabel;
	}

	/**
	 * 
	 * @return javax.swing.JList
	 */
	private javax.swing.JList getMetricsList() {
		if (ivjMetricsList == null) {
			try {
				ivjMetricsList = new javax.swing.JList();
				ivjMetricsList.setName("MetricsList");

				// A DefaultListModel is installed so typeList_ListSelectionEvents can add and
				// remove metric names directly.
				ivjMetricsList.setModel(new DefaultListModel());
				ivjMetricsList.setBounds(0, 0, 160, 120);

				ivjMetricsList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
					public void valueChanged(javax.swing.event.ListSelectionEvent e) {
						metricsList_ListSelectionEvents(e);
					}
				});

				// The wrapper is created from the list's own renderer and then installed in its
				// place.
				metricsErrorCellRenderer = new ErrorCellRenderer(ivjMetricsList.getCellRenderer());
				ivjMetricsList.setCellRenderer(metricsErrorCellRenderer);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMetricsList;
	}

	/**
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private javax.swing.JMenuItem getMetricsMenuItem() {
		if (ivjMetricsMenuItem == null) {
			try {
				ivjMetricsMenuItem = new javax.swing.JMenuItem();
				ivjMetricsMenuItem.setName("MetricsMenuItem");
				ivjMetricsMenuItem.setText("Metrics");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMetricsMenuItem;
	}

	/**
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getMetricsScrollPane() {
		if (ivjMetricsScrollPane == null) {
			try {
				ivjMetricsScrollPane = new javax.swing.JScrollPane();
				ivjMetricsScrollPane.setName("MetricsScrollPane");
				getMetricsScrollPane().setViewportView(getMetricsList());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMetricsScrollPane;
	}

	/**
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private javax.swing.JMenuItem getPropertiesMenuItem() {
		if (ivjPropertiesMenuItem == null) {
			try {
				ivjPropertiesMenuItem = new javax.swing.JMenuItem();
				ivjPropertiesMenuItem.setName("PropertiesMenuItem");

				ivjPropertiesMenuItem.setMnemonic('P');
				ivjPropertiesMenuItem.setText("Configuration");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPropertiesMenuItem;
	}

	/**
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private javax.swing.JMenuItem getSaveMenuItem() {
		if (ivjSaveMenuItem == null) {
			try {
				ivjSaveMenuItem = new javax.swing.JMenuItem();
				ivjSaveMenuItem.setName("SaveMenuItem");
				ivjSaveMenuItem.setMnemonic('S');
				ivjSaveMenuItem.setText("Save results");
				// Disabled until logTime reports a finished run.
				ivjSaveMenuItem.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSaveMenuItem;
	}

	/**
	 * 
	 * @return javax.swing.JList
	 */
	private javax.swing.JList getTypeList() {
		if (ivjTypeList == null) {
			try {
				ivjTypeList = new javax.swing.JList();
				ivjTypeList.setName("TypeList");

				// DefaultListModel lets createTypesAndMetricsList append type names and lets
				// clear() empty the list.
				ivjTypeList.setModel(new DefaultListModel());
				ivjTypeList.setBounds(0, 0, 255, 232);

				// The table and message logic assume at most one type is selected at a time.
				ivjTypeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				ivjTypeList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
					public void valueChanged(javax.swing.event.ListSelectionEvent e) {
						typeList_ListSelectionEvents(e);
					}
				});
				// All menu and mouse listeners are wired here, once, when the type list is first
				// built.
				initConnections();
				// Created after initConnections, so a failure in initConnections leaves
				// errorCellRenderer null, and clear() relies on it.
				errorCellRenderer = new ErrorCellRenderer(ivjTypeList.getCellRenderer());
				ivjTypeList.setCellRenderer(errorCellRenderer);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTypeList;
	}

	/**
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getTypeScrollPane() {
		if (ivjTypeScrollPane == null) {
			try {
				ivjTypeScrollPane = new javax.swing.JScrollPane();
				ivjTypeScrollPane.setName("TypeScrollPane");
				getTypeScrollPane().setViewportView(getTypeList());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTypeScrollPane;
	}

	/**
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getTypesLabel() {
		if (ivjTypesLabel == null) {
			try {
				ivjTypesLabel = new javax.swing.JLabel();
				ivjTypesLabel.setName("TypesLabel");
				ivjTypesLabel.setText("Types");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTypesLabel;
	}

	/**
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private javax.swing.JMenuItem getValidationsMenuItem() {
		if (ivjValidationsMenuItem == null) {
			try {
				ivjValidationsMenuItem = new javax.swing.JMenuItem();
				ivjValidationsMenuItem.setName("ValidationsMenuItem");
				ivjValidationsMenuItem.setText("Validations");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjValidationsMenuItem;
	}

	/*
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
		ErrorManager.handleException(exception);
	}

	private void helpMenuItem_ActionPerformed() {
		// Picks the help page path by platform: under isVA the path is relative to java.home, on a
		// Mac it is a relative "html/Metrics.html", and elsewhere it is under user.dir.
		String sep = System.getProperty("file.separator");

		if (ApplUtilities.isVA()) {
			WarningDialog.startBrowser(
				ivjContentPane,
				System.getProperty("java.home") + "\\..\\tools\\com-ism-tools-metrics\\html\\Metrics.html");
		} else if (ApplUtilities.isMac()) {
			WarningDialog.startBrowser(ivjContentPane, "html/Metrics.html");
		} else {
			WarningDialog.startBrowser(
				ivjContentPane,
				System.getProperty("user.dir")
					+ sep
					+ "html"
					+ sep
					+ "Metrics.html");
		}
	}

	/**
	 * 
	 * @throws Exception
	 */
	private void initConnections() throws Exception {
		// getTypeList() returns the list that is still being built, because its field is set
		// before this method is called.
		getTypeList().addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent e) {
				connEtoC1(e);
			}
		});
		getExitMenuItem().addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				connEtoC2(e);
			}
		});
		getAboutMenuItem().addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				connEtoC3(e);
			}
		});
		getPropertiesMenuItem().addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				connEtoC4(e);
			}
		});
		getMetricsMenuItem().addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				connEtoC5(e);
			}
		});
		getValidationsMenuItem().addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				connEtoC6(e);
			}
		});
		getHelpMenuItem().addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				connEtoC7(e);
			}
		});
		getSaveMenuItem().addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				connEtoC8(e);
			}
		});
	}

	/**
	 * Empty, so the window is built only when getFrame is first called.
	 */
	private void initialize() {}

	/**
	 * 
	 * @param composite CompositeTreeVisitor
	 */
	public void log(CompositeTreeVisitor composite) {
		// Makes sure the window and lists exist before any rows are queued for them.
		getFrame();
		createTypesAndMetricsList(composite);
	}

	/**
	 * 
	 * @param pe ParseException
	 * @param currentType ClassWrapper
	 */
	public void logError(ParseException pe, ClassWrapper currentType) {
		// Shown on the caller's thread, naming the type that failed and the parse exception text.
		javax.swing.JOptionPane.showMessageDialog(
			ivjFrame,
			"A syntax error has occurred while parsing: "
				+ currentType.getFullClassName()
				+ "\n\n"
				+ pe,
			"Syntax Error",
			javax.swing.JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * 
	 * @param currentType ClassWrapper
	 */
	public void logProcessing(ClassWrapper currentType) {
		// The launcher calls this before each type, so the frame is built if it does not exist
		// yet.
		getFrame();
		this.currentType = currentType;

		// A final copy is captured so the queued Runnable shows this type even if currentType
		// changes before it runs.
		final ClassWrapper name = currentType;
		 

		// The text is set on the event thread because this callback comes from the launcher
		// thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ivjMessageTextField.setText("Processing of " + name.getFullClassName());
			}
		});
	}

	/**
	 * 
	 * @param name ClassWrapper
	 */
	public void logSkipping(ClassWrapper name) {
		// Only the count is kept; the skipped type itself is not listed.
		skipped++;
	}

	/**
	 * 
	 * @param time long
	 */
	public void logTime(final long time) {
		// Called once per run by the launcher thread after launch returns, with the elapsed time
		// in milliseconds.
		getFrame();

		// Called from the launcher thread, so the widgets are updated on the event thread, where
		// the types that log queued there are listed first. Save is enabled only once a run has
		// finished.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (validation) {
					// In validation mode the list holds only types that returned invalid data, so
					// its size is the count of types that failed.
					int size = ivjTypeList.getModel().getSize();

					// Example: 3 listed types out of 10 treated gives "Types not
					// validated/controled: 3/10".
					message = "Types not validated/controled: " + size + '/' + treated;
				} else {
					message = "Types measured: " + treated;
				}

				// Example ending: "; Types skipped: 2; Time: 1534", where the time is in
				// milliseconds.
				message += "; Types skipped: " + skipped + "; Time: " + time;
				ivjMessageTextField.setText(message);
				ivjSaveMenuItem.setEnabled(true);
			}
		});
	
		// errorsFound is read on this thread, right after the run, and the dialog is shown from
		// here rather than from the event thread.
		if (errorsFound > 0) {
			// Only the advice differs: under isVA it says to load the missing classes into the
			// workspace, otherwise to add them to the classpath in the configuration panel.
			if (ApplUtilities.isVA()) {
				javax.swing.JOptionPane.showMessageDialog(
					ivjFrame,
					"Some errors have occured during the processing (classes are missing)!\n\n"
						+ "Please select the marked red lines to find out what these "
						+ "classes are."
						+ "\n\n"
						+ "To correct the errors you will have to load the missing classes in your workspace."
						+ "\n\n"
						+ "Otherwhise the marked metrics are not correct!",
					"Error",
					javax.swing.JOptionPane.ERROR_MESSAGE);
			} else {
				javax.swing.JOptionPane.showMessageDialog(
					ivjFrame,
					"Some errors have occured during the processing (classes are missing)!\n\n"
						+ "Please select the marked red lines to find out what these "
						+ "classes are."
						+ "\n\n"
						+ "To correct the errors you will have to include the missing classes in your classpath in the configuration panel."
						+ "\n\n"
						+ "Otherwhise the marked metrics are not correct!",
					"Error",
					javax.swing.JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * 
	 * @param args java.lang.String[]
	 */
	public static void main(String[] args) {
		try {
			// Command-line arguments are not passed on, so this entry point always starts in
			// metrics mode.
			new GraphicalReporter().getFrame();
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of java.lang.Object");
			exception.printStackTrace(System.out);

		}
	}

	/**
	 * 
	 * @param e ListSelectionEvent
	 */
	private void messageTable_ListSelectionEvents(ListSelectionEvent e) {
		// Row changes update the message fields only in validation mode and only once the
		// selection has settled.
		if (!e.getValueIsAdjusting() && validation) {
			// getSelectedRow is a view index and is -1 when nothing is selected; the helpers
			// convert it through the sort decorator.
			int row = ivjMessageTable.getSelectedRow();
			// set the message 
			ivjMessageTextField.setText(getMessageForRow(row));
			// The error field is cleared when the row has no error, so an older error does not
			// stay on screen.
			Throwable error = getErrorMessageForRow(row);
			if (error != null) {
				ivjErrorTextField.setText(error.toString());	
			} else {
				ivjErrorTextField.setText("");	
			}
		}
	}

	/**
	 * 
	 * @param e ListSelectionEvent
	 */
	private void metricsList_ListSelectionEvents(ListSelectionEvent e) {
		// Intermediate events fired during a drag are ignored.
		if (!e.getValueIsAdjusting()) {
			// A null value comes from a cleared or emptied metrics list, and the else branch then
			// empties the table.
			Object metric = ivjMetricsList.getSelectedValue();

			if (metric != null) {
				// A metric can only be selected after typeList_ListSelectionEvents has filled the
				// list for a selected type, so types has an entry for this type.
				Object type = ivjTypeList.getSelectedValue();
				Object[] valuesErrors = (Object[]) ((Dictionary) types.get(type)).get(metric);
				Presenter presenter = (Presenter) valuesErrors[0];
				// The presenter's single model is reloaded with this metric's data each time, so
				// it always reflects the most recent selection.
				presenter.getModel().setDataVector((Vector) valuesErrors[1]);
				// A new SortDecorator is created for each selection and sorted on column 0 before
				// any row is selected.
				SortDecorator model = new SortDecorator(presenter.getModel());
				 
				ivjMessageTable.setModel(model);
				model.sort(0);
				 
				ivjMessageTable.sizeColumnsToFit(-1);
				// Clearing the selection makes the message and error fields show the values for no
				// row.
				ivjMessageTable.clearSelection();
				 
				ivjMessageTextField.setText(getMessageForRow(-1));
				Throwable error = getErrorMessageForRow(-1);
				if (error != null) {
					ivjErrorTextField.setText(error.toString());	
				} else {
					ivjErrorTextField.setText("");	
				}
			} else {
				ivjMessageTable.setModel(empty);
				ivjErrorTextField.setText("");	
			}
		}
	}	


	/**
	 * Runs the metrics pass on a new thread so the event thread stays free; logTime and
	 * enableLaunchMenu are called after launch returns.
	 */
	private void metricsMenuItem_ActionPerformed() {
		// Disable menu items
		clear();
		// Set after clear() and before the thread starts, so createTypesAndMetricsList reads plain
		// data for the whole run.
		validation = false;
		// Disabling both launch items and Save stops a second run or a save from starting before
		// this one ends.
		ivjMetricsMenuItem.setEnabled(false);
		ivjValidationsMenuItem.setEnabled(false);
		ivjSaveMenuItem.setEnabled(false);
	
		// metrics
		new Thread(new Runnable() {
			public void run() {
				// The start time is taken before the arguments are built, so the reported time
				// includes that step.
				long time = System.currentTimeMillis();
				// The source path is read at launch time, so changes made in the configuration
				// dialog apply to the next run.
				String[] args = createArgs();
				MetricsLauncher metrics = new MetricsLauncher(GraphicalReporter.this);

				// The whole run executes on this low-priority thread, and the callbacks into this
				// reporter come from it.
				Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
				metrics.launch(args);

				// logTime must come before enableLaunchMenu so that Save is enabled and the
				// summary is queued before the launch items.
				logTime(System.currentTimeMillis() - time);
				enableLaunchMenu();
			}
		}).start();
	}


	/**
	 * Opens the configuration dialog with the main window as its owner.
	 */
	private void propertiesMenuItem_ActionPerformed() {
		new MetricsConfiguration(ivjFrame);
	}


	/**
	 * The directory browser is opened on its own thread and the save runs on another one, so the
	 * event thread never waits on either.
	 */
	private void saveMenuItem_ActionPerformed() {
		new Thread(new Runnable() {
			public void run() {
				// The last directory used serves as the browser's starting point.
				String lastDirectory = PropertiesManager.getLastDirectory();
				
				lastDirectory = ClassManager.getInstance().openDirectoryBrowser(ivjFrame, "Select an output directory", lastDirectory);
				
				// A null result, such as a cancelled browser, skips saving entirely.
				if (lastDirectory != null) {
					PropertiesManager.setLastDirectory(lastDirectory);
					PropertiesManager.saveProperties();
					// Hashtable.clone is shallow: StoreManager gets its own outer map, so a later
					// clear() does not empty it, but the per-type tables are still shared.
					new Thread(new StoreManager(lastDirectory, (Hashtable) types.clone())).start();
				}
			}
		}).start();
	}


	/**
	 * 
	 * @param e ListSelectionEvent
	 */
	private void typeList_ListSelectionEvents(ListSelectionEvent e) {
		// Rebuilds the metrics list each time the selected type changes.
		if (!e.getValueIsAdjusting()) {
			// Null means the type list was cleared or emptied, and the else branch then empties
			// the metrics list and the table.
			Object type = ivjTypeList.getSelectedValue();

			if (type != null) {
				// The metric name is read before the list is emptied, because removing all
				// elements also drops the selection.
				Object metric = ivjMetricsList.getSelectedValue();
				((DefaultListModel) ivjMetricsList.getModel()).removeAllElements();
				// Error marks are by index, so they are reset together with the list.
				metricsErrorCellRenderer.clear();
				ivjErrorTextField.setText("");	
				// Keys are the visitor names that produced data for this type; Hashtable key order
				// decides the order of the rows.
				Object values = types.get(type);
	
				for (Enumeration enumeration = ((Dictionary) values).keys(); enumeration.hasMoreElements();) {
					Object name = enumeration.nextElement();
					Object[] valuesErrors = (Object[]) ((Dictionary) values).get(name);
					Presenter presenter = (Presenter) valuesErrors[0];
					// Each presenter's model is loaded here only so it can be asked for its error.
					presenter.getModel().setDataVector((Vector) valuesErrors[1]);
					// When several metrics have errors, each one overwrites the field, so the last
					// one enumerated is shown.
					Throwable error = presenter.getModel().getErrorMessage(-1);
					if (error != null) {
						ivjErrorTextField.setText(error.toString());	
						// The current size is the index that this metric will take once it is
						// added below.
						metricsErrorCellRenderer.addError(ivjMetricsList.getModel().getSize());
					}
					((DefaultListModel) ivjMetricsList.getModel()).addElement(name);
				}
	
				// Keeps the same metric selected when moving to another type that has it;
				// setSelectedValue then triggers metricsList_ListSelectionEvents, which loads the
				// table.
				if (metric != null) {
					ivjMetricsList.setSelectedValue(metric, true);
				}
				
				// Either the metric is null (no metric selected), or unavailable
				// in this type
				if (ivjMetricsList.getSelectedValue() == null) {
					// And there is a single metric => OK
					if (ivjMetricsList.getModel().getSize() == 1) {
						// With exactly one metric it is selected automatically, which loads its
						// table.
						ivjMetricsList.setSelectedIndex(0);
					} else {
						// With no metrics or with several, the table is emptied until the user
						// picks one.
						ivjMessageTable.setModel(empty);
					}
				}

				// Shows the message for no selected row, which falls back to the run summary when
				// the table is empty.
				ivjMessageTextField.setText(getMessageForRow(-1));
			} else {
				((DefaultListModel) ivjMetricsList.getModel()).removeAllElements();
				// The table is reset because emptying the metrics list alone may not leave it
				// empty.
				ivjMessageTable.setModel(empty);
				ivjErrorTextField.setText("");	
			}
		}
	}

	/**
	 * 
	 * @param mouseevent MouseEvent
	 */
	private void typeList_MouseClicked(MouseEvent mouseevent) {
		// open the selected type on a double click
		if (mouseevent.getClickCount() > 1) {
			// The list holds full type names as strings, so the cast matches what
			// createTypesAndMetricsList adds.
			final String type = (String) ivjTypeList.getSelectedValue();

			if (type != null) {
				//create a class browser
				Thread t  = new Thread(new Runnable() {
					public void run() {					
						ClassManager.getInstance().openClassBrowser(type);
					}
				});
					
				// The class browser opens on a separate low-priority thread, so a double click
				// does not block the event thread.
				t.setPriority(Thread.MIN_PRIORITY);
				t.start();				
			}
		}
	}

	/**
	 * Runs a validation pass only when getAAA() equals the fixed constant and BCD rejects it; in
	 * every other case it only calls WarningDialog.main.
	 */
	private void validationsMenuItem_ActionPerformed() {
		// Validations are not available in the evaluation version
		if (!"7482674856586262536465676358676866746368757578687579817284798382".equals(PropertiesManager.getAAA()) ||
			RegistrationDialog.BCD(PropertiesManager.getAAA()))
		{
			// Nothing is cleared or disabled on this path, so the previous results stay on screen.
			WarningDialog.main(null);
		} else {
			// Disable menu items
			clear();
			// Set after clear() and before the thread starts, so createTypesAndMetricsList reads
			// invalid data for the whole run.
			validation = true;
			ivjMetricsMenuItem.setEnabled(false);
			ivjValidationsMenuItem.setEnabled(false);
			ivjSaveMenuItem.setEnabled(false);
	
			// metrics
			new Thread(new Runnable() {
				public void run() {
					// The timing and sequence match the metrics run; only the launcher class
					// differs.
					long time = System.currentTimeMillis();
					String[] args = createArgs();
					// ValidationLauncher is used through the MetricsLauncher type, so launch is
					// called the same way as in the metrics run.
					MetricsLauncher metrics = new ValidationLauncher(GraphicalReporter.this);
	
					Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
					metrics.launch(args);
	
					// logTime builds the validation form of the summary, because validation is
					// still true.
					logTime(System.currentTimeMillis() - time);
					enableLaunchMenu();
				}
			}).start();
		}
	}


	static {
		// Runs once when the class is loaded, before any frame is built, so the look and feel and
		// the Mac menu setting apply to every component.
		try {
			// The error handler is installed first, so the failures caught below are reported
			// through it.
			ErrorManager.setHandler(new NullErrorHandler());
	
			if (ApplUtilities.isMac()) {
				// Asks for the Mac screen-top menu bar; this has to be set before the first frame
				// is created.
				System.setProperty("com.apple.macos.useScreenMenuBar", "true");
			} else {
				// Every platform other than the Mac gets the Windows look and feel.
				UIManager.setLookAndFeel(new WindowsLookAndFeel());
			}
		} catch (Throwable exc) {
			// If the look and feel cannot be set, the error is reported and the window is built
			// with the default look and feel.
			ErrorManager.handleException(exc);
		}
	}
}
