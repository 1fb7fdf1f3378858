/*
 * Builds the validation section of the cyclomatic complexity form: a label, a combo box listing
 * the validator names from CyclomaticComplexity, and a CardLayout area holding four cards. Each
 * card has the same layout, a label and a right-aligned text field on top with an empty filler
 * panel below, and each has its own widgets because a Swing component can belong to only one
 * container. Getters build each widget once and cache it in its field; initialize() runs the whole
 * chain from the constructor and attaches the item listener last. Selection changes in the combo
 * box reach validationComboBox_ItemStateChanged through IvjEventHandler and connEtoC1.
 */
package com.galtetia.tools.metrics.gui.config;

import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.metrics.CyclomaticComplexity;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CyclomaticComplexityValidatorPanel
    extends ValidatorPanel
{
    /**
     * Widgets of the first card; the matching widgets of the other three cards are declared
     * further down with their own numeric suffixes.
     */
    private JLabel ivjAttributesLabel = null;
    private JPanel ivjJPanel211 = null;
    private JTextField ivjPublicTextField21 = null;
    private JPanel ivjValidatorPanel0 = null;
    private JPanel ivjValidatorPanel1 = null;
    private JPanel ivjValidatorPanel2 = null;

    /**
     * Forwards item events to connEtoC1 only when their source is the validation combo box. The
     * getter returns the cached box, so the identity test compares against the same object the
     * listener was added to.
     */
    class IvjEventHandler implements java.awt.event.ItemListener
    {
        public void itemStateChanged(java.awt.event.ItemEvent e)
        {
            if(e.getSource() == CyclomaticComplexityValidatorPanel.this
                                    .getValidationComboBox())
                connEtoC1(e);
        }
    }
    /**
     * Created by its field initializer, which runs before the constructor body, so the handler
     * already exists when initConnections() registers it.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private JComboBox ivjValidationComboBox = null;
    private JLabel ivjValidationLabel = null;
    private JPanel ivjValidationPanel = null;
    private JLabel ivjAttributesLabel1 = null;
    private JLabel ivjAttributesLabel2 = null;
    private JLabel ivjAttributesLabel3 = null;
    private JPanel ivjJPanel2111 = null;
    private JPanel ivjJPanel2112 = null;
    private JPanel ivjJPanel2113 = null;
    private JTextField ivjPublicTextField211 = null;
    private JTextField ivjPublicTextField212 = null;
    private JTextField ivjPublicTextField213 = null;
    private JPanel ivjValidatorPanel3 = null;

    /**
     * All widgets are built here through initialize(); no later call creates any of them.
     */
    public CyclomaticComplexityValidatorPanel()
    {
        initialize();
    }
    /**
     * Forwards item state changes of the validation combo box.
     * @param arg1 java.awt.event.ItemEvent
     */
    private void connEtoC1(java.awt.event.ItemEvent arg1)
    {
        // Any exception thrown by the selection handler is reported through ErrorManager rather
        // than passed back to the code that dispatched the event.
        try
        {
            this.validationComboBox_ItemStateChanged(arg1);
        }
        catch(java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    /**
     * @return javax.swing.JLabel
     */
    private JLabel getAttributesLabel()
    {
        // Each card gets its own label with the same text, because one component cannot be added
        // to two cards at once.
        if(ivjAttributesLabel == null)
        {
            try
            {
                ivjAttributesLabel = new JLabel();
                ivjAttributesLabel.setName("AttributesLabel");
                ivjAttributesLabel.setText("Allowed execution paths");
                ivjAttributesLabel.setEnabled(false);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjAttributesLabel);
    }
    /**
     * @return javax.swing.JLabel
     */
    private JLabel getAttributesLabel1()
    {
        // Label for card 1, set up like getAttributesLabel().
        if(ivjAttributesLabel1 == null)
        {
            try
            {
                ivjAttributesLabel1 = new JLabel();
                ivjAttributesLabel1.setName("AttributesLabel1");
                ivjAttributesLabel1.setText("Allowed execution paths");
                ivjAttributesLabel1.setEnabled(false);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjAttributesLabel1);
    }
    /**
     * @return javax.swing.JLabel
     */
    private JLabel getAttributesLabel2()
    {
        // Label for card 2, set up like getAttributesLabel().
        if(ivjAttributesLabel2 == null)
        {
            try
            {
                ivjAttributesLabel2 = new JLabel();
                ivjAttributesLabel2.setName("AttributesLabel2");
                ivjAttributesLabel2.setText("Allowed execution paths");
                ivjAttributesLabel2.setEnabled(false);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjAttributesLabel2);
    }
    /**
     * @return javax.swing.JLabel
     */
    private JLabel getAttributesLabel3()
    {
        // Label for card 3, set up like getAttributesLabel().
        if(ivjAttributesLabel3 == null)
        {
            try
            {
                ivjAttributesLabel3 = new JLabel();
                ivjAttributesLabel3.setName("AttributesLabel3");
                ivjAttributesLabel3.setText("Allowed execution paths");
                ivjAttributesLabel3.setEnabled(false);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjAttributesLabel3);
    }
    /**
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel211()
    {
        // Empty filler panel with no layout manager. Its preferred size of 210 by 0 makes column 0
        // at least 210 pixels wide when there is room, which pushes the text field in column 1 to
        // the right; because it asks for no height, weighty alone decides how tall it becomes.
        if(ivjJPanel211 == null)
        {
            try
            {
                ivjJPanel211 = new JPanel();
                ivjJPanel211.setName("JPanel211");
                ivjJPanel211.setPreferredSize(new Dimension(210, 0));
                ivjJPanel211.setLayout(null);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjJPanel211);
    }
    /**
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel2111()
    {
        // Filler for card 1, configured exactly like getJPanel211().
        if(ivjJPanel2111 == null)
        {
            try
            {
                ivjJPanel2111 = new JPanel();
                ivjJPanel2111.setName("JPanel2111");
                ivjJPanel2111.setPreferredSize(new Dimension(210, 0));
                ivjJPanel2111.setLayout(null);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjJPanel2111);
    }

    /**
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel2112()
    {
        // Filler for card 2, configured exactly like getJPanel211().
        if(ivjJPanel2112 == null)
        {
            try
            {
                ivjJPanel2112 = new JPanel();
                ivjJPanel2112.setName("JPanel2112");
                ivjJPanel2112.setPreferredSize(new Dimension(210, 0));
                ivjJPanel2112.setLayout(null);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjJPanel2112);
    }
    /**
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel2113()
    {
        // Filler for card 3, configured exactly like getJPanel211().
        if(ivjJPanel2113 == null)
        {
            try
            {
                ivjJPanel2113 = new JPanel();
                ivjJPanel2113.setName("JPanel2113");
                ivjJPanel2113.setPreferredSize(new Dimension(210, 0));
                ivjJPanel2113.setLayout(null);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjJPanel2113);
    }
    /**
     * @return javax.swing.JTextField
     */
    private JTextField getPublicTextField21()
    {
        // Text field of card 0, disabled and right-aligned like the other three. An empty field
        // with no column count has almost no natural width, which the ipadx of 50 in the card
        // layout makes up for.
        if(ivjPublicTextField21 == null)
        {
            try
            {
                ivjPublicTextField21 = new JTextField();
                ivjPublicTextField21.setName("PublicTextField21");
                ivjPublicTextField21.setEnabled(false);
                ivjPublicTextField21.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjPublicTextField21);
    }
    /**
     * @return javax.swing.JTextField
     */
    private JTextField getPublicTextField211()
    {
        // Text field of card 1, set up like getPublicTextField21().
        if(ivjPublicTextField211 == null)
        {
            try
            {
                ivjPublicTextField211 = new JTextField();
                ivjPublicTextField211.setName("PublicTextField211");
                ivjPublicTextField211.setEnabled(false);
                ivjPublicTextField211.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjPublicTextField211);
    }
    /**
     * @return javax.swing.JTextField
     */
    private JTextField getPublicTextField212()
    {
        // Text field of card 2, set up like getPublicTextField21().
        if(ivjPublicTextField212 == null)
        {
            try
            {
                ivjPublicTextField212 = new JTextField();
                ivjPublicTextField212.setName("PublicTextField212");
                ivjPublicTextField212.setEnabled(false);
                ivjPublicTextField212.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjPublicTextField212);
    }
    /**
     * @return javax.swing.JTextField
     */
    private JTextField getPublicTextField213()
    {
        // Text field of card 3, set up like getPublicTextField21().
        if(ivjPublicTextField213 == null)
        {
            try
            {
                ivjPublicTextField213 = new JTextField();
                ivjPublicTextField213.setName("PublicTextField213");
                ivjPublicTextField213.setEnabled(false);
                ivjPublicTextField213.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjPublicTextField213);
    }
    /**
     * Return the ValidationComboBox property value.
     * @return javax.swing.JComboBox
     */
    protected JComboBox getValidationComboBox()
    {
        // Items come from getValidatorNames() in array order, so index i of the box is entry i of
        // CyclomaticComplexity.getValidatorNames(). The box is assigned before its model is set,
        // so a failure while loading the names leaves an empty box rather than null.
        if(ivjValidationComboBox == null)
        {
            try
            {
                ivjValidationComboBox = new JComboBox<>();
                ivjValidationComboBox.setName("ValidationComboBox");
                ivjValidationComboBox.setEnabled(false);
                ivjValidationComboBox.setModel(new DefaultComboBoxModel<>
                              (getValidatorNames()));
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjValidationComboBox);
    }
    /**
     * Return the ValidationLabel property value.
     * @return javax.swing.JLabel
     */
    protected JLabel getValidationLabel()
    {
        // Starts disabled like every other widget in this panel.
        if(ivjValidationLabel == null)
        {
            try
            {
                ivjValidationLabel = new JLabel();
                ivjValidationLabel.setName("ValidationLabel");
                ivjValidationLabel.setText("Validation");
                ivjValidationLabel.setEnabled(false);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjValidationLabel);
    }
    /**
     * Return the ValidationPanel property value.
     * @return javax.swing.JPanel
     */
    protected JPanel getValidationPanel()
    {
        // The nested getValidationPanel() calls below return this same panel, because the field is
        // already assigned, so there is no endless recursion. Each card is added under its
        // component name, ValidatorPanel0 to ValidatorPanel3, which is the key CardLayout.show()
        // needs; CardLayout shows the first card added, ValidatorPanel0, until another one is
        // selected.
        if(ivjValidationPanel == null)
        {
            try
            {
                ivjValidationPanel = new JPanel();
                ivjValidationPanel.setName("ValidationPanel");
                ivjValidationPanel.setLayout(new CardLayout());
                getValidationPanel().add(getValidatorPanel0(), getValidatorPanel0().getName());
                getValidationPanel().add(getValidatorPanel1(), getValidatorPanel1().getName());
                getValidationPanel().add(getValidatorPanel2(), getValidatorPanel2().getName());
                getValidationPanel().add(getValidatorPanel3(), getValidatorPanel3().getName());
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjValidationPanel);
    }
    /**
     * Public source of the combo box entries; both the list and its order come directly from
     * CyclomaticComplexity.
     */
    public String[] getValidatorNames()
    {
        return(CyclomaticComplexity.getValidatorNames());
    }
    /**
     * @return javax.swing.JPanel
     */
    private JPanel getValidatorPanel0()
    {
        // The getValidatorPanel0() calls inside this block return the field that is being built,
        // the same pattern used in getValidationPanel().
        if(ivjValidatorPanel0 == null)
        {
            try
            {
                ivjValidatorPanel0 = new JPanel();
                ivjValidatorPanel0.setName("ValidatorPanel0");
                ivjValidatorPanel0.setLayout(new GridBagLayout());
                GridBagConstraints gbc;
                gbc = new GridBagConstraints();
                gbc.gridx = 0;
                gbc.gridy = 0;
                gbc.anchor = GridBagConstraints.WEST;
                gbc.insets = new Insets(4, 0, 4, 4);
                getValidatorPanel0().add(getAttributesLabel(), gbc);
                gbc = new GridBagConstraints();
                gbc.gridx = 1;
                gbc.gridy = 0;
                gbc.anchor = GridBagConstraints.EAST;
                // Adds 50 pixels to the field's minimum width in the grid, so the empty field
                // shows as a usable box.
                gbc.ipadx = 50;
                gbc.insets = new Insets(4, 0, 0, 0);
                getValidatorPanel0().add(getPublicTextField21(), gbc);
                gbc = new GridBagConstraints();
                gbc.gridx = 0;
                // RELATIVE puts the filler directly below the
                // previously added component. With weighty 1 it takes all spare height, so the
                // label and the field stay at the top of the card.
                gbc.gridy = GridBagConstraints.RELATIVE;
                gbc.fill = GridBagConstraints.HORIZONTAL;
                gbc.anchor = GridBagConstraints.WEST;
                gbc.weightx = 1.0;
                gbc.weighty = 1.0;
                getValidatorPanel0().add(getJPanel211(), gbc);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjValidatorPanel0);
    }
    /**
     * @return javax.swing.JPanel
     */
    private JPanel getValidatorPanel1()
    {
        // Card 1, laid out exactly like card 0 but with its own label, field and filler.
        if(ivjValidatorPanel1 == null)
        {
            try
            {
                ivjValidatorPanel1 = new JPanel();
                ivjValidatorPanel1.setName("ValidatorPanel1");
                ivjValidatorPanel1.setLayout(new GridBagLayout());
                GridBagConstraints gbc;
                gbc = new GridBagConstraints();
                gbc.gridx = 0;
                gbc.gridy = 0;
                gbc.anchor = GridBagConstraints.WEST;
                gbc.insets = new Insets(4, 0, 4, 4);
                getValidatorPanel1().add(getAttributesLabel1(), gbc);
                gbc = new GridBagConstraints();
                gbc.gridx = 1;
                gbc.gridy = 0;
                gbc.anchor = GridBagConstraints.EAST;
                gbc.ipadx = 50;
                gbc.insets = new Insets(4, 0, 0, 0);
                getValidatorPanel1().add(getPublicTextField211(), gbc);
                gbc = new GridBagConstraints();
                gbc.gridx = 0;
                gbc.gridy = GridBagConstraints.RELATIVE;
                gbc.fill = GridBagConstraints.HORIZONTAL;
                gbc.anchor = GridBagConstraints.WEST;
                gbc.weightx = 1.0;
                gbc.weighty = 1.0;
                getValidatorPanel1().add(getJPanel2111(), gbc);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjValidatorPanel1);
    }
    /**
     * @return javax.swing.JPanel
     */
    private JPanel getValidatorPanel2()
    {
        // Card 2, laid out exactly like card 0 but with its own label, field and filler.
        if(ivjValidatorPanel2 == null)
        {
            try
            {
                ivjValidatorPanel2 = new JPanel();
                ivjValidatorPanel2.setName("ValidatorPanel2");
                ivjValidatorPanel2.setLayout(new GridBagLayout());
                GridBagConstraints gbc;
                gbc = new GridBagConstraints();
                gbc.gridx = 0;
                gbc.gridy = 0;
                gbc.anchor = GridBagConstraints.WEST;
                gbc.insets = new Insets(4, 0, 4, 4);
                getValidatorPanel2().add(getAttributesLabel2(), gbc);
                gbc = new GridBagConstraints();
                gbc.gridx = 1;
                gbc.gridy = 0;
                gbc.anchor = GridBagConstraints.EAST;
                gbc.ipadx = 50;
                gbc.insets = new Insets(4, 0, 0, 0);
                getValidatorPanel2().add(getPublicTextField212(), gbc);
                gbc = new GridBagConstraints();
                gbc.gridx = 0;
                gbc.gridy = GridBagConstraints.RELATIVE;
                gbc.fill = GridBagConstraints.HORIZONTAL;
                gbc.anchor = GridBagConstraints.WEST;
                gbc.weightx = 1.0;
                gbc.weighty = 1.0;
                getValidatorPanel2().add(getJPanel2112(), gbc);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjValidatorPanel2);
    }
    /**
     * @return javax.swing.JPanel
     */
    private JPanel getValidatorPanel3()
    {
        // Card 3, laid out exactly like card 0 but with its own label, field and filler.
        if(ivjValidatorPanel3 == null)
        {
            try
            {
                ivjValidatorPanel3 = new JPanel();
                ivjValidatorPanel3.setName("ValidatorPanel3");
                ivjValidatorPanel3.setLayout(new GridBagLayout());
                GridBagConstraints gbc;
                gbc = new GridBagConstraints();
                gbc.gridx = 0;
                gbc.gridy = 0;
                gbc.anchor = GridBagConstraints.WEST;
                gbc.insets = new Insets(4, 0, 4, 4);
                getValidatorPanel3().add(getAttributesLabel3(), gbc);
                gbc = new GridBagConstraints();
                gbc.gridx = 1;
                gbc.gridy = 0;
                gbc.anchor = GridBagConstraints.EAST;
                gbc.ipadx = 50;
                gbc.insets = new Insets(4, 0, 0, 0);
                getValidatorPanel3().add(getPublicTextField213(), gbc);
                gbc = new GridBagConstraints();
                gbc.gridx = 0;
                gbc.gridy = GridBagConstraints.RELATIVE;
                gbc.fill = GridBagConstraints.HORIZONTAL;
                gbc.anchor = GridBagConstraints.WEST;
                gbc.weightx = 1.0;
                gbc.weighty = 1.0;
                getValidatorPanel3().add(getJPanel2113(), gbc);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjValidatorPanel3);
    }

    /**
     * Called whenever the part throws an exception.
     * @param exception java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception)
    {
        // Every Throwable caught in this class is passed here to ErrorManager.
        ErrorManager.handleException(exception);
    }
    /**
     * Initializes the connections
     */
    private void initConnections()
        throws java.lang.Exception
    {
        // The validation combo box is the only widget that gets a listener here; the text fields
        // and other widgets get none.
        getValidationComboBox().addItemListener(this.ivjEventHandler);
    }
    /**
     * Initializes the class.
     */
    private void initialize()
    {
        try
        {
            setName("AttributeCounterValidaterPanel");
            setLayout(new GridBagLayout());
            // Initial size, which matters when the panel is shown on its own; inside the parent
            // form's GridBagLayout, the parent layout sets the size.
            setSize(368, 276);
            GridBagConstraints gbc;
            // Three rows in column 0: the label, the combo box stretched horizontally, then the
            // card area, which takes all spare space because its weightx and weighty are both 1.
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(0, 0, 4, 4);
            add(getValidationLabel(), gbc);
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 0.5;
            gbc.insets = new Insets(0, 0, 4, 0);
            add(getValidationComboBox(), gbc);
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 2;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.insets = new Insets(4, 0, 4, 0);
            add(getValidationPanel(), gbc);
            // The listener is connected last, after the combo box is built and filled, so
            // populating the box sends no item event to the handler. An exception thrown here is
            // caught below and reported like the others.
            initConnections();
        }
        catch(Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
}
