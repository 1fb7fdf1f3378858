/*
 * Shows a fixed-size, modal About dialog, centred on screen, that tells the user whether they run
 * an evaluation or a licensed copy. It offers buttons to visit the site, open a license page,
 * register, confirm or cancel. Each widget is built lazily by its own getter and cached in a
 * field; initialize builds the whole tree through the content-pane getter, then hooks one shared
 * listener to the five buttons. The public constructors run initialize first and then change the
 * text of labels or hide them for the trial or licensed case. Clicks pass from EventHandler
 * through a connEtoC wrapper to a per-button handler: Ok and Cancel record the answer and dispose
 * the dialog, while the others start an external browser or a registration dialog.
 */
package com.galtetia.tools.gui;

import com.galtetia.appl.ApplUtilities;
import com.galtetia.tools.PropertiesManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Callers construct the dialog, call show(), which blocks until the dialog is disposed because it
 * is modal, and then read getAnswer.
 */
public class WarningDialog extends JDialog {
	private JButton buyButton = null;
	private JLabel buyLabel = null;
	private JButton cancelButton = null;
	private JLabel copyrightLabel = null;
	private JLabel evaluationLabel = null;
	private JPanel jDialogContentPane = null;
	private JButton licenseButton = null;
	private JButton okButton = null;
	private JLabel standardLicensedLabel = null;
	private JPanel buttonPanel = null;
	private JPanel fillerPanel = null;

	/**
	 * Set to true only by Ok and to false by Cancel; closing through the window frame disposes
	 * without touching it, so a fresh dialog closed that way reports false.
	 */
	private boolean answer = false;
	/**
	 * Chooses the eval or full license page; the no-arg constructor leaves it false, so that path
	 * opens the full page.
	 */
	private boolean trial;
	/**
	 * A single listener instance serves all five buttons and dispatches on the event source.
	 */
	EventHandler eventHandler = new EventHandler();
	private JLabel titleLabel = null;
	private JLabel functionLabel1 = null;
	private JLabel functionLabel2 = null;
	private JLabel siteLabel = null;
	private JLabel findLabel = null;
	private JButton registerButton = null;

/**
 * Builds and wires every component, but the labels keep their default texts, including the site
 * label's "JLabel1", until another constructor overwrites them.
 */
public WarningDialog() {
	super();

	initialize();
}

/**
 * Depends on this() having created every label through initialize, otherwise the setText calls
 * below would hit null fields. For title "JQA" the heading becomes "JQA®", and in trial mode the
 * evaluation line reads "You are using an evaluation version of JQA". Both function lines start
 * hidden here.
 */
public WarningDialog(String title, String copyright, String site, boolean trial) {
	this();
	this.trial = trial;
	titleLabel.setText(title + '®');
	copyrightLabel.setText(copyright);
	siteLabel.setText(site);

	functionLabel1.setVisible(false);
	functionLabel2.setVisible(false);
	// Trial copy: the "find us" line and the licensed line are hidden, leaving the evaluation line
	// and the buy prompt above the site label.
	if (trial) {
		evaluationLabel.setText(evaluationLabel.getText() + title);
		findLabel.setVisible(false);
		standardLicensedLabel.setVisible(false);
	} else {
		// Licensed copy: the buy and evaluation lines are hidden and the Order now button is
		// relabelled Site; it still runs the same site-opening handler.
		standardLicensedLabel.setText(standardLicensedLabel.getText() + title);
		buyLabel.setVisible(false);
		evaluationLabel.setVisible(false);
		buyButton.setText("Site");
	}
}


/**
 * Function-only mode shows the two "not available in the evaluation copy" lines and hides Cancel,
 * so Ok (or the window frame) is the only way to close the dialog.
 */
private WarningDialog(String title, String copyright, String site, boolean trial, boolean functionOnly) {
	this(title, copyright, site, trial);
	functionLabel1.setVisible(functionOnly);
	functionLabel2.setVisible(functionOnly);
	cancelButton.setVisible(!functionOnly);
}

/**
 * On macOS the browser is given the fixed string "site.url"; elsewhere it gets whatever text the
 * site label holds, which is the site argument of the constructor.
 */
private void buyButton_ActionPerformed() {
if(ApplUtilities.isMac())	
	startBrowser(this,"site.url");
	else
startBrowser(this,siteLabel.getText());
}

/**
 * Records a negative answer before disposing, so a caller reading getAnswer after show returns
 * sees false.
 */
private void cancelButton_ActionPerformed() {
	answer = false;
	dispose();
}

/**
 * Each connEtoC wrapper runs one handler and sends any Throwable to handleException, so nothing
 * thrown by a handler reaches the event dispatch thread.
 */
private void connEtoC1(java.awt.event.ActionEvent event) {
	try {
		this.buyButton_ActionPerformed();
	} catch (Throwable exception) {
		this.handleException(exception);
	}
}

private void connEtoC2(java.awt.event.ActionEvent event) {
	try {
		this.licenseButton_ActionPerformed();
	} catch (Throwable exception) {
		this.handleException(exception);
	}
}

private void connEtoC3(java.awt.event.ActionEvent event) {
	try {
		this.okButton_ActionPerformed();
	} catch (Throwable exception) {
		this.handleException(exception);
	}
}

private void connEtoC4(java.awt.event.ActionEvent event) {
	try {
		this.cancelButton_ActionPerformed();
	} catch (Throwable exception) {
		this.handleException(exception);
	}
}

private void connEtoC5(java.awt.event.ActionEvent event) {
	try {
		this.registerButton_ActionPerformed();
	} catch (Throwable exception) {
		this.handleException(exception);
	}
}

/**
 * Only meaningful after show has returned, since the modal dialog blocks the caller until Ok,
 * Cancel or the window frame disposes it.
 */
public boolean getAnswer() {
	return answer;
}

/**
 * Creates the button row once. The field is assigned before the nested getButtonPanel() calls, so
 * those calls return this same panel instead of building a new one. Left to right the buttons are
 * Register, Buy, View License, Ok and Cancel, in grid columns 0 to 4.
 */
private JPanel getButtonPanel() {
	if (buttonPanel == null) {
		try {
			buttonPanel = new JPanel();
			buttonPanel.setName("ButtonPanel");
			buttonPanel.setLayout(new GridBagLayout());
			GridBagConstraints constraintsOkButton = new GridBagConstraints();

			constraintsOkButton.gridx = 3;
			constraintsOkButton.gridy = 0;
			constraintsOkButton.fill = GridBagConstraints.HORIZONTAL;
			// Every button has weightx 1, so spare width is split evenly among the visible
			// buttons.
			constraintsOkButton.weightx = 1.0D;
			constraintsOkButton.insets = new Insets(4, 4, 4, 4);
			getButtonPanel().add(getOkButton(), constraintsOkButton);

			GridBagConstraints constraintsCancelButton = new GridBagConstraints();

			constraintsCancelButton.gridx = 4;
			constraintsCancelButton.gridy = 0;
			constraintsCancelButton.fill = GridBagConstraints.HORIZONTAL;
			constraintsCancelButton.weightx = 1.0D;
			constraintsCancelButton.insets = new Insets(4, 4, 4, 4);
			getButtonPanel().add(getCancelButton(), constraintsCancelButton);

			GridBagConstraints constraintsBuyButton = new GridBagConstraints();

			constraintsBuyButton.gridx = 1;
			constraintsBuyButton.gridy = 0;
			constraintsBuyButton.fill = GridBagConstraints.HORIZONTAL;
			constraintsBuyButton.weightx = 1.0D;
			constraintsBuyButton.insets = new Insets(4, 4, 4, 4);
			getButtonPanel().add(getBuyButton(), constraintsBuyButton);

			GridBagConstraints constraintsLicenseButton = new GridBagConstraints();

			constraintsLicenseButton.gridx = 2;
			constraintsLicenseButton.gridy = 0;
			constraintsLicenseButton.fill = GridBagConstraints.HORIZONTAL;
			constraintsLicenseButton.weightx = 1.0D;
			constraintsLicenseButton.insets = new Insets(4, 4, 4, 4);
			getButtonPanel().add(getLicenseButton(), constraintsLicenseButton);

			GridBagConstraints constraintsRegisterButton = new GridBagConstraints();

			constraintsRegisterButton.gridx = 0;
			constraintsRegisterButton.gridy = 0;
			constraintsRegisterButton.fill = GridBagConstraints.HORIZONTAL;
			constraintsRegisterButton.weightx = 1.0D;
			constraintsRegisterButton.insets = new Insets(4, 4, 4, 4);
			getButtonPanel().add(getRegisterButton(), constraintsRegisterButton);
		} catch (Throwable exception) {
			this.handleException(exception);
		}
	}
	return buttonPanel;
}

/**
 * "Order now" is the trial wording; the four-argument constructor renames it Site for licensed
 * copies.
 */
private JButton getBuyButton() {
	if (buyButton == null) {
		try {
			buyButton = new JButton();
			buyButton.setName("BuyButton");
			buyButton.setPreferredSize(new Dimension(55, 25));
			buyButton.setText("Order now");
		} catch (Throwable exception) {
			this.handleException(exception);
		}
	}
	return buyButton;
}

private JLabel getBuyLabel() {
	if (buyLabel == null) {
		try {
			buyLabel = new JLabel();
			buyLabel.setName("BuyLabel");
			buyLabel.setText("You can buy a full version on the internet site ");
		} catch (Throwable exception) {
			this.handleException(exception);
		}
	}
	return buyLabel;
}

private JButton getCancelButton() {
	if (cancelButton == null) {
		try {
			cancelButton = new JButton();
			cancelButton.setName("CancelButton");
			cancelButton.setPreferredSize(new Dimension(55, 25));
			cancelButton.setText("Cancel");
		} catch (Throwable exception) {
			this.handleException(exception);
		}
	}
	return cancelButton;
}

private JLabel getCopyrightLabel() {
	if (copyrightLabel == null) {
		try {
			copyrightLabel = new JLabel();
			copyrightLabel.setName("CopyrightLabel");
			copyrightLabel.setText("Copyright");
		} catch (Throwable exception) {
			this.handleException(exception);
		}
	}
	return copyrightLabel;
}

private JLabel getEvaluationLabel() {
	if (evaluationLabel == null) {
		try {
			evaluationLabel = new JLabel();
			evaluationLabel.setName("EvaluationLabel");
			evaluationLabel.setText("You are using an evaluation version of ");
		} catch (Throwable exception) {
			this.handleException(exception);
		}
	}
	return evaluationLabel;
}

/**
 * A child-less panel with no layout manager; it holds the left column of the content pane and
 * takes up the spare space.
 */
private JPanel getFillerPanel() {
	if (fillerPanel == null) {
		try {
			fillerPanel = new JPanel();
			fillerPanel.setName("FillerPanel");
			fillerPanel.setLayout(null);
		} catch (Throwable exception) {
			this.handleException(exception);
		}
	}
	return fillerPanel;
}

private JLabel getFindLabel() {
	if (findLabel == null) {
		try {
			findLabel = new JLabel();
			findLabel.setName("FindLabel");
			findLabel.setText("You can find us on the internet site");
		} catch (Throwable exception) {
			this.handleException(exception);
		}
	}
	return findLabel;
}

private JLabel getFunctionLabel1() {
	if (functionLabel1 == null) {
		try {
			functionLabel1 = new JLabel();
			functionLabel1.setName("FunctionLabel1");
			functionLabel1.setText("The function you have just selected is not available");
		} catch (Throwable exception) {
			this.handleException(exception);
		}
	}
	return functionLabel1;
}

private JLabel getFunctionLabel2() {
	if (functionLabel2 == null) {
		try {
			functionLabel2 = new JLabel();
			functionLabel2.setName("FunctionLabel2");
			functionLabel2.setText("in the evaluation copy.");
		} catch (Throwable exception) {
			this.handleException(exception);
		}
	}
	return functionLabel2;
}

private JPanel getJDialogContentPane() {
	if (jDialogContentPane == null) {
		try {
			jDialogContentPane = new JPanel();
			jDialogContentPane.setName("JDialogContentPane");
			jDialogContentPane.setLayout(new GridBagLayout());
			GridBagConstraints constraintsEvaluationLabel = new GridBagConstraints();

			constraintsEvaluationLabel.gridx = 1;
			constraintsEvaluationLabel.gridy = 2;
			constraintsEvaluationLabel.anchor = GridBagConstraints.NORTHWEST;
			constraintsEvaluationLabel.insets = new Insets(4, 4, 4, 4);
			getJDialogContentPane().add(getEvaluationLabel(), constraintsEvaluationLabel);

			GridBagConstraints constraintsStandardLicensedLabel = new GridBagConstraints();

			constraintsStandardLicensedLabel.gridx = 1;
			constraintsStandardLicensedLabel.gridy = 5;
			constraintsStandardLicensedLabel.anchor = GridBagConstraints.NORTHWEST;
			constraintsStandardLicensedLabel.insets = new Insets(4, 4, 4, 4);
			getJDialogContentPane().add(getStandardLicensedLabel(), constraintsStandardLicensedLabel);

			GridBagConstraints constraintsButtonPanel = new GridBagConstraints();

			// The button panel spans both columns under the text so the row uses the full dialog
			// width.
			constraintsButtonPanel.gridx = 0;
			constraintsButtonPanel.gridy = 9;
			constraintsButtonPanel.gridwidth = 2;
			constraintsButtonPanel.fill = GridBagConstraints.BOTH;
			constraintsButtonPanel.weightx = 1.0D;
			constraintsButtonPanel.insets = new Insets(4, 4, 4, 4);
			getJDialogContentPane().add(getButtonPanel(), constraintsButtonPanel);

			GridBagConstraints constraintsCopyrightLabel = new GridBagConstraints();

			constraintsCopyrightLabel.gridx = 1;
			constraintsCopyrightLabel.gridy = 1;
			constraintsCopyrightLabel.anchor = GridBagConstraints.NORTHWEST;
			constraintsCopyrightLabel.insets = new Insets(0, 4, 12, 12);
			getJDialogContentPane().add(getCopyrightLabel(), constraintsCopyrightLabel);

			GridBagConstraints constraintsBuyLabel = new GridBagConstraints();

			constraintsBuyLabel.gridx = 1;
			constraintsBuyLabel.gridy = 7;
			constraintsBuyLabel.anchor = GridBagConstraints.NORTHWEST;
			constraintsBuyLabel.insets = new Insets(4, 4, 0, 4);
			getJDialogContentPane().add(getBuyLabel(), constraintsBuyLabel);

			GridBagConstraints constraintsFillerPanel = new GridBagConstraints();

			constraintsFillerPanel.gridx = 0;
			constraintsFillerPanel.gridy = 0;
			// Spanning rows 0 to 8 with both weights at 1 gives column 0 all the extra width and
			// the text rows all the extra height, so the labels stay packed to the top-left.
			constraintsFillerPanel.gridheight = 9;
			constraintsFillerPanel.fill = GridBagConstraints.BOTH;
			constraintsFillerPanel.weightx = 1.0D;
			constraintsFillerPanel.weighty = 1.0D;
			constraintsFillerPanel.insets = new Insets(4, 4, 4, 4);
			getJDialogContentPane().add(getFillerPanel(), constraintsFillerPanel);

			GridBagConstraints constraintsTitleLabel = new GridBagConstraints();

			constraintsTitleLabel.gridx = 1;
			constraintsTitleLabel.gridy = 0;
			constraintsTitleLabel.anchor = GridBagConstraints.NORTHWEST;
			constraintsTitleLabel.insets = new Insets(4, 4, 4, 4);
			getJDialogContentPane().add(getTitleLabel(), constraintsTitleLabel);

			GridBagConstraints constraintsFunctionLabel1 = new GridBagConstraints();

			constraintsFunctionLabel1.gridx = 1;
			constraintsFunctionLabel1.gridy = 3;
			constraintsFunctionLabel1.anchor = GridBagConstraints.NORTHWEST;
			constraintsFunctionLabel1.insets = new Insets(4, 4, 0, 4);
			getJDialogContentPane().add(getFunctionLabel1(), constraintsFunctionLabel1);

			GridBagConstraints constraintsFunctionLabel2 = new GridBagConstraints();

			constraintsFunctionLabel2.gridx = 1;
			constraintsFunctionLabel2.gridy = 4;
			constraintsFunctionLabel2.anchor = GridBagConstraints.NORTHWEST;
			// The left inset of 12 rather than 4 indents the second function line under the first;
			// the site label uses the same indent.
			constraintsFunctionLabel2.insets = new Insets(4, 12, 4, 4);
			getJDialogContentPane().add(getFunctionLabel2(), constraintsFunctionLabel2);

			GridBagConstraints constraintsSiteLabel = new GridBagConstraints();

			constraintsSiteLabel.gridx = 1;
			constraintsSiteLabel.gridy = 8;
			constraintsSiteLabel.anchor = GridBagConstraints.NORTHWEST;
			constraintsSiteLabel.insets = new Insets(4, 12, 4, 4);
			getJDialogContentPane().add(getSiteLabel(), constraintsSiteLabel);

			GridBagConstraints constraintsFindLabel = new GridBagConstraints();

			constraintsFindLabel.gridx = 1;
			constraintsFindLabel.gridy = 6;
			constraintsFindLabel.anchor = GridBagConstraints.NORTHWEST;
			constraintsFindLabel.insets = new Insets(4, 4, 4, 4);
			getJDialogContentPane().add(getFindLabel(), constraintsFindLabel);
		} catch (Throwable exception) {
			this.handleException(exception);
		}
	}
	return jDialogContentPane;
}

private JButton getLicenseButton() {
	if (licenseButton == null) {
		try {
			licenseButton = new JButton();
			licenseButton.setName("LicenseButton");
			licenseButton.setPreferredSize(new Dimension(55, 25));
			licenseButton.setText("View License");
		} catch (Throwable exception) {
			this.handleException(exception);
		}
	}
	return licenseButton;
}

private JButton getOkButton() {
	if (okButton == null) {
		try {
			okButton = new JButton();
			okButton.setName("OkButton");
			okButton.setPreferredSize(new Dimension(55, 25));
			okButton.setText("Ok");
		} catch (Throwable exception) {
			this.handleException(exception);
		}
	}
	return okButton;
}

/**
 * Builds the Register button once, so its visibility is fixed when it is created; for any stored
 * value other than the one compared below it is always visible.
 */
private JButton getRegisterButton() {
	if (registerButton == null) {
		try {
			registerButton = new JButton();
			registerButton.setName("RegisterButton");
			registerButton.setPreferredSize(new Dimension(55, 25));
			registerButton.setText("Register");
			// With the stored key equal to this value, the button shows only if the key validates
			registerButton.setVisible("7482674856586262536465676358676866746368757578687579817284798382".equals(PropertiesManager.getAAA()) ? RegistrationDialog.BCD(PropertiesManager.getAAA()) : true);
		} catch (Throwable exception) {
			this.handleException(exception);
		}
	}
	return registerButton;
}

/**
 * Its text is overwritten by the four-argument constructor, and the buy handler passes this text
 * to the browser on non-Mac systems.
 */
private JLabel getSiteLabel() {
	if (siteLabel == null) {
		try {
			siteLabel = new JLabel();
			siteLabel.setName("SiteLabel");
			siteLabel.setFont(new java.awt.Font("Arial", java.awt.Font.ITALIC, 12));
			siteLabel.setText("JLabel1");
			siteLabel.setForeground(java.awt.Color.black);
		} catch (Throwable exception) {
			this.handleException(exception);
		}
	}
	return siteLabel;
}

private JLabel getStandardLicensedLabel() {
	if (standardLicensedLabel == null) {
		try {
			standardLicensedLabel = new JLabel();
			standardLicensedLabel.setName("StandardLicensedLabel");
			standardLicensedLabel.setText("You are using the standard licensed version of ");
		} catch (Throwable exception) {
			this.handleException(exception);
		}
	}
	return standardLicensedLabel;
}

private JLabel getTitleLabel() {
	if (titleLabel == null) {
		try {
			titleLabel = new JLabel();
			titleLabel.setName("TitleLabel");
			titleLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 18));
			titleLabel.setText("Title");
		} catch (Throwable exception) {
			this.handleException(exception);
		}
	}
	return titleLabel;
}

/**
 * Has an empty body, so exceptions routed here produce no output and execution continues after the
 * catching block.
 */
private void handleException(Throwable exception) {}

/**
 * Must run after the buttons exist; because the getters cache, the listener is attached to the
 * same instances placed in the layout, which EventHandler later compares by identity.
 */
private void initConnections() throws Exception {
	this.getBuyButton().addActionListener(eventHandler);
	this.getLicenseButton().addActionListener(eventHandler);
	this.getOkButton().addActionListener(eventHandler);
	this.getCancelButton().addActionListener(eventHandler);
	this.getRegisterButton().addActionListener(eventHandler);
}

/**
 * Order matters: the content pane is built before the listeners are connected, and the location is
 * computed after setSize so that getWidth and getHeight return 600 and 240.
 */
private void initialize() {
	try {
		setName("WarningDialog");
		setDefaultCloseOperation(
		javax.swing.JDialog.DISPOSE_ON_CLOSE);
		setTitle("About");
		setSize(600, 240);
		setModal(true);
		setResizable(false);
		setContentPane(getJDialogContentPane());
		initConnections();
	} catch (Throwable exception) {
		handleException(exception);
	}
	// Runs outside the try block, so the dialog is centred even if setup failed. On a 1920 by 1080
	// screen this gives ((1920 − 600) / 2, (1080 − 240) / 2) = (660, 420).
	this.setLocation((int) (getToolkit().getScreenSize().getWidth() - getWidth()) / 2, (int) (getToolkit().getScreenSize().getHeight() - getHeight()) / 2);
}

/**
 * Picks the license file by platform and by trial: the first branch builds a path under the parent
 * of java.home with fixed backslashes, macOS uses a relative path, and other systems resolve the
 * path under the working directory.
 */
private void licenseButton_ActionPerformed() {
	// Used only by the last branch.
	String fs = System.getProperty("file.separator");
	if(ApplUtilities.isVA())	
		startBrowser(this,System.getProperty("java.home") + "\\..\\tools\\com-ism-tools-metrics\\html\\License_" + (trial ? "eval" : "full") + ".htm");
	else {
		if (ApplUtilities.isMac())
			startBrowser(this,"html/License_" + (trial ? "eval" : "full") + ".htm");
		else
			startBrowser(this,System.getProperty("user.dir") + fs + "html" + fs + "License_" + (trial ? "eval" : "full") + ".htm");
	}
}

/**
 * Opens a trial dialog in function-only mode for manual testing. Any failure prints the message to
 * standard error but the stack trace to standard output.
 */
public static void main(String[] args) {
	try {
		WarningDialog aWarningDialog;
		aWarningDialog = new WarningDialog("JQA", "Copyright © 2001 by Example Software Ltd.", "www.vendor.example/JQA", true, true);
		aWarningDialog.show();
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JDialog");
		exception.printStackTrace(System.out);
	}
}

/**
 * Records the positive answer before disposing so it is already set when the modal show call
 * returns.
 */
private void okButton_ActionPerformed() {
	answer = true;
	dispose();
}

/**
 * Passes this dialog as the owner of the registration dialog.
 */
private void registerButton_ActionPerformed() {
	new RegistrationDialog(this).show();
}

/**
 * Calls Dialog.show on the superclass; because the dialog is modal, the call blocks until the
 * dialog is disposed.
 */
public void show() {
	super.show();
}

/**
 * Starts an external program with the URL or file path as its one argument: "open" on macOS and a
 * fixed Internet Explorer path elsewhere. When the program cannot be started, the user is asked to
 * pick another one and the launch is retried.
 */
public static void startBrowser(java.awt.Component parent, String url) {
	String browser;
	javax.swing.JFileChooser fc;
	if(ApplUtilities.isMac())	
		browser="open";
	else
		browser = "c:\\progra~1\\intern~1\\iexplore.exe";
	// Retry with a user-chosen browser until launching succeeds or the user cancels
	for (;;) {
		try {
		    // The array form hands the URL over as a single argument, so spaces in a file path do
		    // not split it.
		    Process p = Runtime.getRuntime().exec(new String[] {browser, url});
		    System.out.println(p.exitValue());
		} catch (java.io.IOException e) {
			// The message box is placed relative to the parent's own container, while the file
			// chooser below uses the parent itself.
			JOptionPane.showMessageDialog(parent.getParent(), "The system was unable to locate a browser. Please select one.");
			fc = new javax.swing.JFileChooser("c:\\");
			// Any result other than Cancel replaces the browser path and restarts the loop; Cancel
			// falls through to the break and ends the attempts.
			if (fc.showOpenDialog(parent) != javax.swing.JFileChooser.CANCEL_OPTION) {
				browser = fc.getSelectedFile().getAbsolutePath();
				if (browser != null)
					continue;
			}
		}
		// Reached after a launch that did not throw IOException, or after the user cancelled, so
		// the loop runs again only through the continue above.
		break;
	}
}

/**
 * Compares the event source by identity with each cached button through its getter and calls the
 * matching wrapper; the checks are independent ifs, but a given source matches at most one button.
 */
class EventHandler implements java.awt.event.ActionListener {
	public void actionPerformed(java.awt.event.ActionEvent e) {
		if (e.getSource() == WarningDialog.this.getBuyButton())
			connEtoC1(e);
		if (e.getSource() == WarningDialog.this.getLicenseButton())
			connEtoC2(e);
		if (e.getSource() == WarningDialog.this.getOkButton())
			connEtoC3(e);
		if (e.getSource() == WarningDialog.this.getCancelButton())
			connEtoC4(e);
		if (e.getSource() == WarningDialog.this.getRegisterButton())
			connEtoC5(e);
	}
}
}
