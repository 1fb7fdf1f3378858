/*
 * Shows a small Swing dialog that asks for a registration code, checks it, and stores it when it
 * matches. The components are built lazily by getter methods. initialize assembles them into a
 * grid-bag content pane and hooks both buttons to one shared action listener. A click on REGISTER!
 * goes through connEtoC2 to jButton2_ActionPerformed, which checks the field text with the static
 * BCD and either closes the dialog or shows an error; Cancel just disposes. Only the no-argument
 * and Dialog-owner constructors build the content and attach the listeners.
 */
package com.galtetia.tools.gui;

import com.galtetia.tools.PropertiesManager;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RegistrationDialog extends javax.swing.JDialog
{
  /**
   * One listener is shared by both buttons, and it tells them apart by the event source.
   */
  IvjEventHandler ivjEventHandler = new IvjEventHandler();
  private JButton ivjJButton1 = null;
  private JButton ivjJButton2 = null;
  private JPanel ivjJDialogContentPane = null;
  private JLabel ivjJLabel1 = null;
  private JLabel ivjJLabel2 = null;
  private JPanel ivjJPanel1 = null;
  private JTextField ivjJTextField1 = null;

  class IvjEventHandler implements java.awt.event.ActionListener
  {
    public void actionPerformed(java.awt.event.ActionEvent e)
    {
      // The getters return the cached button once it is built, so an identity comparison with the
      // event source matches the button that was clicked.
      if (e.getSource() == RegistrationDialog.this.getJButton1()) {
        RegistrationDialog.this.connEtoC1(e);
      }

      if (e.getSource() == RegistrationDialog.this.getJButton2())
        RegistrationDialog.this.connEtoC2(e);
    }
  }

  public RegistrationDialog()
  {
    initialize();
  }

  public RegistrationDialog(Dialog owner)
  {
    super(owner);
    initialize();
  }

  public RegistrationDialog(Frame owner)
  {
    // Passes the owner to JDialog only; initialize is not called here, so no content pane or
    // listeners are set up.
    super(owner);
  }

  public RegistrationDialog(Frame owner, String title)
  {
    super(owner, title);
  }

  public RegistrationDialog(Frame owner, String title, boolean modal)
  {
    super(owner, title, modal);
  }

  public RegistrationDialog(Frame owner, boolean modal)
  {
    super(owner, modal);
  }

  public RegistrationDialog(Dialog owner, String title)
  {
    super(owner, title);
  }

  public RegistrationDialog(Dialog owner, String title, boolean modal)
  {
    super(owner, title, modal);
  }

  public RegistrationDialog(Dialog owner, boolean modal)
  {
    super(owner, modal);
  }

  // Each character of the 32-character code is shifted by its position and the
  // resulting numbers are compared with the expected sequence; a match is stored.
  public static boolean BCD(String s) {
    // Upper-casing first makes letters case-insensitive. trim drops only leading and trailing
    // whitespace, so inner spaces still count toward the 32 characters.
    s = s.toUpperCase().trim();
    StringBuffer buff = new StringBuffer();
    if (s.length() != 32)
      return false;
    for (int i = 0; i < 32; i++)
      buff.append(s.charAt(i) + i);
    if (buff.toString().equals("7482674856586262536465676358676866746368757578687579817284798382"))
    {
      // The derived digit string, not the typed code, is what gets stored and saved.
      PropertiesManager.setAAA(buff.toString());
      PropertiesManager.saveProperties();
      return true;
    }

    return false;
  }

  /**
   * Any Throwable from the button action is caught here and passed to handleException instead of
   * propagating to the event dispatch thread.
   */
  private void connEtoC1(ActionEvent arg1)
  {
    try
    {
      jButton1_ActionPerformed();
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC2(ActionEvent arg1)
  {
    try
    {
      jButton2_ActionPerformed();
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private JButton getJButton1()
  {
    if (ivjJButton1 == null) {
      try {
        ivjJButton1 = new JButton();
        ivjJButton1.setName("JButton1");
        ivjJButton1.setText("Cancel");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJButton1;
  }

  private JButton getJButton2()
  {
    if (ivjJButton2 == null) {
      try {
        ivjJButton2 = new JButton();
        ivjJButton2.setName("JButton2");
        ivjJButton2.setText("REGISTER!");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJButton2;
  }

  private JPanel getJDialogContentPane()
  {
    if (ivjJDialogContentPane == null) {
      try {
        ivjJDialogContentPane = new JPanel();
        ivjJDialogContentPane.setName("JDialogContentPane");
        ivjJDialogContentPane.setLayout(new GridBagLayout());

        // The grid is one column spanning two cells: label1 in row 0, the text field in row 1,
        // label2 in row 2 and the button panel in row 3. Fill 2 is HORIZONTAL and anchor 17 is
        // WEST.
        GridBagConstraints constraintsJLabel1 = new GridBagConstraints();
        constraintsJLabel1.gridx = 0; constraintsJLabel1.gridy = 0;
        constraintsJLabel1.gridwidth = 2;
        constraintsJLabel1.fill = 2;
        constraintsJLabel1.anchor = 17;
        constraintsJLabel1.weightx = 1.0D;
        constraintsJLabel1.insets = new Insets(4, 4, 4, 4);
        // The field is assigned above before this call, so these self-calls return the same panel
        // rather than recursing.
        getJDialogContentPane().add(getJLabel1(), constraintsJLabel1);

        GridBagConstraints constraintsJLabel2 = new GridBagConstraints();
        constraintsJLabel2.gridx = 0; constraintsJLabel2.gridy = 2;
        constraintsJLabel2.gridwidth = 2;
        // Fill 1 (BOTH), anchor 18 (NORTHWEST) and weighty 1 give this label all spare height,
        // which keeps the other rows compact.
        constraintsJLabel2.fill = 1;
        constraintsJLabel2.anchor = 18;
        constraintsJLabel2.weighty = 1.0D;
        constraintsJLabel2.insets = new Insets(4, 4, 4, 4);
        getJDialogContentPane().add(getJLabel2(), constraintsJLabel2);

        GridBagConstraints constraintsJTextField1 = new GridBagConstraints();
        constraintsJTextField1.gridx = 0; constraintsJTextField1.gridy = 1;
        constraintsJTextField1.gridwidth = 2;
        constraintsJTextField1.fill = 2;
        constraintsJTextField1.anchor = 17;
        constraintsJTextField1.weightx = 1.0D;
        constraintsJTextField1.insets = new Insets(4, 4, 4, 4);
        getJDialogContentPane().add(getJTextField1(), constraintsJTextField1);

        GridBagConstraints constraintsJPanel1 = new GridBagConstraints();
        constraintsJPanel1.gridx = 0; constraintsJPanel1.gridy = 3;
        constraintsJPanel1.gridwidth = 2;
        constraintsJPanel1.fill = 2;
        constraintsJPanel1.insets = new Insets(4, 4, 4, 4);
        getJDialogContentPane().add(getJPanel1(), constraintsJPanel1);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJDialogContentPane;
  }

  private JLabel getJLabel1()
  {
    if (ivjJLabel1 == null) {
      try {
        ivjJLabel1 = new JLabel();
        ivjJLabel1.setName("JLabel1");
        ivjJLabel1.setText("Please enter your registration code for \"JQA\" in field below:");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJLabel1;
  }

  private JLabel getJLabel2()
  {
    if (ivjJLabel2 == null) {
      try {
        ivjJLabel2 = new JLabel();
        ivjJLabel2.setName("JLabel2");
        ivjJLabel2.setText("Please note that your code starts with JQA-");
        // 1 is SwingConstants.TOP, so the text sits at the top of the stretched cell.
        ivjJLabel2.setVerticalAlignment(1);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJLabel2;
  }

  private JPanel getJPanel1()
  {
    if (ivjJPanel1 == null) {
      try {
        ivjJPanel1 = new JPanel();
        ivjJPanel1.setName("JPanel1");
        ivjJPanel1.setLayout(new GridBagLayout());

        // weightx 1 with anchor 13 (EAST) pushes Cancel right, next to REGISTER! in column 1.
        GridBagConstraints constraintsJButton1 = new GridBagConstraints();
        constraintsJButton1.gridx = 0; constraintsJButton1.gridy = 0;
        constraintsJButton1.anchor = 13;
        constraintsJButton1.weightx = 1.0D;
        constraintsJButton1.insets = new Insets(4, 4, 4, 4);
        getJPanel1().add(getJButton1(), constraintsJButton1);

        GridBagConstraints constraintsJButton2 = new GridBagConstraints();
        constraintsJButton2.gridx = 1; constraintsJButton2.gridy = 0;
        constraintsJButton2.insets = new Insets(4, 4, 4, 4);
        getJPanel1().add(getJButton2(), constraintsJButton2);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJPanel1;
  }

  private JTextField getJTextField1()
  {
    if (ivjJTextField1 == null) {
      try {
        ivjJTextField1 = new JTextField();
        ivjJTextField1.setName("JTextField1");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJTextField1;
  }

  private void handleException(Throwable exception)
  {
  }

  private void initConnections()
    throws Exception
  {
    // The getters create the buttons on first use, so this works whether or not the content pane
    // was built first.
    getJButton1().addActionListener(ivjEventHandler);
    getJButton2().addActionListener(ivjEventHandler);
  }

  private void initialize() {
    try {
      setName("RegistrationDialog");
      // 2 is DISPOSE_ON_CLOSE, so closing the window releases the dialog without exiting.
      setDefaultCloseOperation(2);
      setTitle("Enter Registration Code");
      setVisible(true);
      setModal(true);
      setSize(425, 144);
      setResizable(false);
      // Building the content pane here runs every lazy getter, so the buttons exist before
      // initConnections attaches the listener.
      setContentPane(getJDialogContentPane());

      initConnections();
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void jButton1_ActionPerformed()
  {
    dispose();
  }

  private void jButton2_ActionPerformed() {
    // The field is read directly, which relies on initialize having built the content pane. On a
    // mismatch, 0 selects ERROR_MESSAGE and the dialog stays open for another try.
    if (BCD(ivjJTextField1.getText()))
      dispose();
    else
      JOptionPane.showMessageDialog(this, "Wrong registration code", "Error", 0);
  }

  public static void main(String[] args)
  {
    try
    {
      // Construction already makes the dialog visible, because initialize calls setVisible.
      RegistrationDialog dialog = new RegistrationDialog();
      dialog.setModal(true);
      dialog.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          // Closing the window from its title bar ends the JVM when run standalone.
          System.exit(0);
        }
      });
      dialog.show();
      // Insets are known only once the window is displayed, so the size is grown after show by the
      // border and title bar, keeping roughly the planned content area.
      Insets insets = dialog.getInsets();
      dialog.setSize(dialog.getWidth() + insets.left + insets.right, dialog.getHeight() + insets.top + insets.bottom);
      dialog.setVisible(true);
    } catch (Throwable exception) {
      System.err.println("Exception occurred in main() of javax.swing.JDialog");
      exception.printStackTrace(System.out);
    }
  }
}
