/*
 * Builds the configuration form for the cyclomatic complexity metric: a checkbox for counting
 * inner classes separately, a presenter combo box and an embedded validator panel, stacked in one
 * column. Each widget is created lazily by its getter, but initialize() calls every getter from
 * the constructor, so the other methods read the fields directly. initValues() loads a settings
 * array into the widgets, and storeValues() writes them back through PropertiesManager under the
 * key from getMetric(), so the two must keep the same string layout. The widgets start disabled
 * until setEnabled(true) is called.
 */
package com.galtetia.tools.metrics.gui.config;

import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.PropertiesManager;
import com.galtetia.tools.metrics.CyclomaticComplexity;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class CyclomaticComplexityPanel 
    extends JPanel
    implements InnerConfigurationPanel
{
    /**
     * Widget fields, each filled once by its getter during initialize(); a getter whose
     * construction throws reports the error and can leave its field null or only partly set up.
     */
    private JCheckBox ivjSubclassesCheckBox = null;
    private JComboBox ivjPresenterComboBox = null;
    private JLabel ivjPresenterLabel = null;
    private CyclomaticComplexityValidatorPanel ivjValidator = null;
    public CyclomaticComplexityPanel()
    {
        initialize();
    }
    public String getMetric()
    {
        // The metric's fully qualified class name, used as the storage key in storeValues().
        return("com.galtetia.tools.metrics.CyclomaticComplexity");
    }
    /**
     * Overrides Component.getName(), so the setName("ReporterPanel") call in initialize() does not
     * change what this returns.
     */
    public String getName()
    {
        return("Cyclomatic Complexity");
    }
    /**
     * @return javax.swing.JComboBox
     */
    private JComboBox getPresenterComboBox()
    {
        // The box is assigned before its model is set, so if loading the presenter names fails,
        // the error is reported and the box is returned with its default empty model. Its indexes
        // follow the order of CyclomaticComplexity.getPresenterNames(), and those indexes are what
        // initValues() and storeValues() record.
        if(ivjPresenterComboBox == null)
        {
            try
            {
                ivjPresenterComboBox = new JComboBox<>();
                ivjPresenterComboBox.setName("PresenterComboBox");
                ivjPresenterComboBox.setEnabled(false);
                ivjPresenterComboBox.setModel(new DefaultComboBoxModel<>
                              (CyclomaticComplexity.getPresenterNames()));
            }
            catch(Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjPresenterComboBox);
    }
    /**
     * @return javax.swing.JLabel
     */
    private JLabel getPresenterLabel()
    {
        if(ivjPresenterLabel == null)
        {
            try
            {
                ivjPresenterLabel = new JLabel();
                ivjPresenterLabel.setName("PresenterLabel");
                ivjPresenterLabel.setText("Presentation");
                ivjPresenterLabel.setEnabled(false);
            }
            catch(Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjPresenterLabel);
    }
    /**
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getSubclassesCheckBox()
    {
        if(ivjSubclassesCheckBox == null)
        {
            try
            {
                ivjSubclassesCheckBox = new JCheckBox();
                ivjSubclassesCheckBox.setName("SubclassesCheckBox");
                ivjSubclassesCheckBox.setFont(new Font("dialog", Font.PLAIN, 12));
                ivjSubclassesCheckBox.setText("Count cyclomatic complexity of inner classes separately");
                ivjSubclassesCheckBox.setEnabled(false);
            }
            catch(Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjSubclassesCheckBox);
    }
    /**
     * @return CyclomaticComplexityValidatorPanel
     */
    private CyclomaticComplexityValidatorPanel getValidator()
    {
        // This single instance is the one that initValues(), setEnabled() and storeValues() all
        // work on.
        if(ivjValidator == null)
        {
            try
            {
                ivjValidator = new CyclomaticComplexityValidatorPanel();
                ivjValidator.setName("Validator");
            }
            catch(Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return(ivjValidator);
    }
    /**
     * Returns a new validator panel on every call, separate from the one embedded in this form.
     */
    public ValidatorPanel getValidatorPanel()
    {
        return(new CyclomaticComplexityValidatorPanel());
    }

    /**
     * Called whenever the part throws an exception.
     * @param exception java.lang.Throwable
     */
    private void handleException(Throwable exception)
    {
        // Exceptions caught by the getters and by initialize() are passed here to the
        // application's ErrorManager.
        ErrorManager.handleException(exception);
    }
    /**
     * Initializes the class.
     */
    private void initialize()
    {
        try
        {
            // ReporterPanel
            setName("ReporterPanel");
            setBorder(new EtchedBorder());
            setLayout(new GridBagLayout());
            // Initial size; main() copies it to size its preview frame.
            setSize(485, 437);
            GridBagConstraints gbc;
        // Four rows in column 0: checkbox, presenter label, presenter combo box stretched to full
        // width, and the validator panel, which is the only row with weighty 1 and so takes all
        // spare height.
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(4, 4, 0, 4);
        add(getSubclassesCheckBox(), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(4, 4, 0, 4);
        add(getPresenterLabel(), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(4, 4, 4, 4);
        add(getPresenterComboBox(), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.insets = new Insets(4, 4, 4, 4);
        add(getValidator(), gbc);
        }
        catch(Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    public void initValues(Object[] s)
    {
        // "true" merges inner classes, so only the exact string "true" clears the box; any other
        // value, including "TRUE", ticks it.
        ivjSubclassesCheckBox.setSelected(!((String[])s[1])[0].equals("true"));
        // s[1] holds three strings: the inner-class flag, the presenter index and the validator
        // type; s[2] is the validator's parameter array. Integer.parseInt throws
        // NumberFormatException on non-numeric text, and setSelectedIndex throws
        // IllegalArgumentException for an index below -1 or past the last item.
        int selected = Integer.parseInt(((String[])s[1])[1]);
        ivjPresenterComboBox.setSelectedIndex(selected);
        int valtype = Integer.parseInt(((String[])s[1])[2]);
        ivjValidator.initValues(valtype, (String[])s[2]);
    }




    /**
     * Standalone preview that shows this panel alone in a frame and exits the JVM when the window
     * closes.
     */
    public static void main(String[] args)
    {
        try
        {
            JFrame frame = new javax.swing.JFrame();
            CyclomaticComplexityPanel aCyclomaticComplexityPanel;
            aCyclomaticComplexityPanel = new com.galtetia.tools.metrics.gui.config.CyclomaticComplexityPanel();
            frame.setContentPane(aCyclomaticComplexityPanel);
            frame.setSize(aCyclomaticComplexityPanel.getSize());
            frame.addWindowListener(
                new java.awt.event.WindowAdapter()
                {
                    public void windowClosing(
                        java.awt.event.WindowEvent e)
                    {
                        System.exit(0);
                    }
                });
            frame.show();
            // Insets are read after show(), once the frame has its native window; adding them
            // grows the frame so its content area matches the panel. Example: with a 485x437 panel
            // and insets of 30 top and 4 on each other side, the frame becomes 493x471.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(
                frame.getWidth() + insets.left + insets.right,
                frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch(Throwable exception)
        {
            System.err.println(
                "Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }
    /**
     * Switches only the four child widgets; the enabled flag that the panel itself inherits from
     * JPanel is left unchanged.
     */
    public void setEnabled(boolean enable)
    {
        ivjSubclassesCheckBox.setEnabled(enable);
        ivjPresenterLabel.setEnabled(enable);
        ivjPresenterComboBox.setEnabled(enable);
        ivjValidator.setEnabled(enable);
    }

    public void storeValues()
    {
        // The saved flag is the inverse of the checkbox: a ticked box stores "false" and a cleared
        // one stores "true", and initValues() turns each back into the same tick state. A combo
        // box with nothing selected stores "-1", which setSelectedIndex accepts on reload as no
        // selection.
        String[] metricval = {
            ivjSubclassesCheckBox.isSelected() ? "false" : "true",
            Integer.toString(ivjPresenterComboBox.getSelectedIndex()),
            Integer.toString(ivjValidator.getTypeOfValidator())};
        // Saves two rows under the metric class name: row 0 holds the three strings above and row
        // 1 the validator's parameters. initValues() reads these rows from s[1] and s[2].
        PropertiesManager.setMetrics(getMetric(), new String[][]
            {metricval,
             ivjValidator.getParams()});
    }
}
