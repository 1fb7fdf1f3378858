/*
 * Opens the evaluation notice and the registration dialog through their main methods and answers
 * them as a user would. Each test runs main on another thread, polls for the window with the Swing
 * helpers, clicks named buttons and waits until the window hides.
 */
package com.galtetia.tools.gui;

import static com.galtetia.tools.gui.Swing.*;
import static org.junit.Assert.*;

import com.galtetia.tools.PropertiesManager;

import java.awt.Window;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DialogsTest {
	@Rule public Settings settings = new Settings();
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test(timeout = 60000)
	public void warningDialogShowsTheEvaluationLicenceAndAnswersOk() throws Exception {
		File browser = browser(tmp.getRoot());
		// main blocks on the dialog, so it runs asynchronously while this thread finds and clicks
		// the buttons.
		async(() -> WarningDialog.main(null));
		Window w = window(x -> named(x, "FunctionLabel1") != null && named(x, "FunctionLabel1").isShowing());
		// The notice offers Ok only; its Cancel button stays hidden.
		assertFalse(button(w, "CancelButton").isShowing());
		click(w, "LicenseButton");
		File page = openedPage(browser);
		assertEquals(new File("html", "License_eval.htm").getAbsoluteFile(), page);
		assertTrue(page.isFile());
		click(w, "OkButton");
		until(() -> !w.isShowing());
	}

	@Test(timeout = 60000)
	public void registrationDialogRefusesAWrongCode() throws Exception {
		// Kept so the test can check that a refused code leaves the stored value as it was.
		Object before = PropertiesManager.getAAA();
		async(() -> RegistrationDialog.main(null));
		Window w = window(x -> named(x, "JTextField1") != null);
		onEdt(() -> ((JTextField) named(w, "JTextField1")).setText("ABC-0000-1111-2222-3333-44445555"));
		click(w, "JButton2"); // REGISTER!
		// The error window is recognised by the message of the JOptionPane it contains.
		Window error = window(x -> find(x, JOptionPane.class, p -> "Wrong registration code".equals(p.getMessage())) != null);
		click(error, "OK");
		until(() -> !error.isShowing());
		assertTrue(w.isShowing());
		assertEquals(before, PropertiesManager.getAAA());
		click(w, "JButton1");
		until(() -> !w.isShowing());
	}
}
