/*
 * Builds and shows a tabbed Swing dialog that edits the tool's configuration and writes it through
 * PropertiesManager when Ok is pressed. Construction runs initialize, which creates each
 * configuration panel, lets it load its values and wraps it under a gray title label as a tab. A
 * panel that reports several sub-panels becomes a nested tab pane with its tabs on the right. The
 * dialog itself is built lazily by getFrame: main calls it after construction, and the constructor
 * taking a parent calls it itself. Ok walks the tabs, asks each wrapped panel to store its values,
 * saves the properties and closes the dialog, while Cancel only closes it; with no parent
 * component, closing ends the JVM.
 */
package com.galtetia.tools.metrics.gui.config;

import com.galtetia.appl.ApplUtilities;
import com.galtetia.appl.ErrorManager;
import com.galtetia.appl.NullErrorHandler;
import com.galtetia.tools.PropertiesManager;
import com.galtetia.tools.gui.config.ClasspathPanel;
import com.galtetia.tools.gui.config.ConfigurationPanel;
import com.galtetia.tools.gui.config.FilterPanel;
import com.galtetia.tools.gui.config.ReporterPanel;
import com.galtetia.tools.gui.config.ValidationReporterPanel;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Create JQA configuration panel.
 */
public class MetricsConfiguration {
    static {
        // Runs once when the class loads, before any dialog exists, so the output redirection and
        // the look and feel apply to every component created later.
        try {
            // install a null System.out, if in VisualAge
            if (ApplUtilities.isVA()) {
                // The stream class is loaded by name, so this class has no compile-time dependency
                // on it, and the load is only reached when isVA() is true; error reporting is
                // muted in the same case.
                PrintStream out=new PrintStream(
                        (OutputStream)Class.forName("com.ibm.uvm.support.dev.NullStream").newInstance() );
                System.setOut(out);
                ErrorManager.setHandler(new NullErrorHandler());
            }

            // set LAF
            if (ApplUtilities.isMac())
                System.setProperty("com.apple.macos.useScreenMenuBar", "true");
            else
                UIManager.setLookAndFeel(new WindowsLookAndFeel());
        }
        catch (Throwable th) {
            // Any failure here, such as a missing class or an unsupported look and feel, is
            // reported and class loading still completes, leaving the defaults in place.
            ErrorManager.handleException(th);
        }
    } //static

    /**
     * Lazily created widgets: each getter builds its field on the first call and returns the same
     * instance afterwards.
     */
    private JPanel ivjJFrameContentPane = null;
    private JTabbedPane ivjTabbedPane = null;
    private JDialog ivjFrame = null;
    private JPanel ivjButtonPanel = null;
    private JButton ivjCancelButton = null;

    /**
     * Routes both button clicks by comparing the event source; one shared instance is registered
     * on both buttons in initConnections.
     */
    class IvjEventHandler implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (e.getSource() == MetricsConfiguration.this.getOkButton()) {
                connEtoC2(e);
            }

            if (e.getSource() == MetricsConfiguration.this.getCancelButton()) {
                connEtoC1(e);
            }
        }
    };
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private JButton ivjOkButton = null;

    /**
     * Invisible icon, 1 by 20 pixels, placed on every tab; it draws nothing and only makes each
     * tab tall enough for a 20-pixel icon.
     */
    private Icon icon = new Icon() {
        public int getIconHeight() {
            return 20;
        }
        public int getIconWidth() {
            return 1;
        }
        public void paintIcon(Component c, Graphics g, int x, int y) {
        }
    };
    private static final Font LABEL_FONT = new Font("dialog", Font.BOLD, 16);
    private static final Color GRAY = new Color(170, 170, 170);
    /**
     * Null when started from main; it decides both whether the dialog is modal and whether closing
     * it exits the JVM.
     */
    private Component parent = null;

    public MetricsConfiguration() {
        initialize();
    }

    /**
     * Builds the panels and then shows the dialog at once; because the dialog is modal when a
     * parent is given, this constructor returns only after the dialog is closed.
     */
    public MetricsConfiguration(Component parent) {
        this.parent = parent;
        initialize();
        getFrame();
    }

    /**
     * Loads the panel's stored values before placing it as a tab. A MetricsPanel reports three
     * sub-panels, so it gets a nested tab pane with three right-hand tabs under its own name; a
     * panel reporting exactly one entry is wrapped directly. saveAndExit depends on these two
     * shapes.
     */
    private void add(ConfigurationPanel panel) {
        ConfigurationPanel[] panels;

        panel.initValues();
        panels = panel.getPanels();

        if (panels.length != 1) {
            JTabbedPane tab = new JTabbedPane();

            tab.setTabPlacement(JTabbedPane.RIGHT);

            for (int i = 0; i < panels.length; i++)
                tab.addTab(panels[i].getName(), icon,
                           createPanel(panels[i]));

            getTabbedPane().addTab(panel.getName(), icon, tab);
        }
        else
            getTabbedPane().addTab(panel.getName(), icon,
                                   createPanel(panel));
    }

    /**
     * Cancel stores nothing, so all edits are dropped; with no parent, the exit check ends the
     * program before dispose is reached.
     */
    private void connEtoC1(ActionEvent e) {
        try {
            frame_WindowClosed();
            ivjFrame.dispose();
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(ActionEvent e) {
        try {
            saveAndExit();
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Stacks a bold gray title label (row 1) above the configuration panel (row 2). Only the panel
     * row has vertical weight, so extra height goes to it. saveAndExit reads the panel back as
     * component index 1 of this wrapper, so the label must be added first and the panel second.
     */
    private JPanel createPanel(ConfigurationPanel configPanel) {
        JPanel outerPanel = new JPanel(new GridBagLayout());
        JLabel label = new JLabel(configPanel.getName());
        label.setFont(LABEL_FONT);
        label.setOpaque(true);
        label.setBackground(GRAY);
        label.setForeground(Color.black);
        label.setHorizontalTextPosition(SwingConstants.CENTER);
        label.setHorizontalAlignment(SwingConstants.CENTER);

        GridBagConstraints c0 = new GridBagConstraints();
        c0.gridx = 1;
        c0.gridy = 1;
        c0.fill = GridBagConstraints.BOTH;
        c0.weightx = 1.0;
        c0.ipady = 8; // Make this component tall
        c0.insets = new Insets(4, 10, 0, 10);

        GridBagConstraints c1 = new GridBagConstraints();
        c1.gridx = 1;
        c1.gridy = 2;
        c1.fill = GridBagConstraints.BOTH;
        c1.weightx = 1.0;
        c1.weighty = 1.0;
        c1.insets = new Insets(4, 6, 4, 6);

        outerPanel.add(label, c0);
        outerPanel.add((JPanel)configPanel, c1);
        return outerPanel;
    }

    /**
     * Reached from Ok, from Cancel and from the window-closed listener, so with no parent the
     * program exits on whichever path comes first.
     */
    final void frame_WindowClosed() {
        if (parent == null)
            System.exit(0);
    }

    /**
     * The getButtonPanel() calls inside return the field already assigned above, so they add to
     * the same panel instead of building another one.
     */
    private JPanel getButtonPanel() {
        if (ivjButtonPanel == null) {
            try {
                ivjButtonPanel = new JPanel();
                ivjButtonPanel.setName("ButtonPanel");
                ivjButtonPanel.setLayout(new GridBagLayout());

                GridBagConstraints constraintsOkButton = new GridBagConstraints();

                constraintsOkButton.gridx = 1;
                constraintsOkButton.gridy = 1;
                // Weight 1.0 with an EAST anchor pushes Ok to the right, next to Cancel, which has
                // no weight and keeps its preferred size.
                constraintsOkButton.anchor = GridBagConstraints.EAST;
                constraintsOkButton.weightx = 1.0;
                constraintsOkButton.insets = new Insets(4, 4, 4, 4);
                getButtonPanel().add(getOkButton(), constraintsOkButton);

                GridBagConstraints constraintsCancelButton = new GridBagConstraints();

                constraintsCancelButton.gridx = 2;
                constraintsCancelButton.gridy = 1;
                constraintsCancelButton.insets = new Insets(4, 4, 4, 4);
                getButtonPanel().add(getCancelButton(), constraintsCancelButton);
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }

        return ivjButtonPanel;
    }

    private JButton getCancelButton() {
        if (ivjCancelButton == null) {
            try {
                ivjCancelButton = new JButton();
                ivjCancelButton.setName("CancelButton");
                ivjCancelButton.setText("Cancel");
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }

        return ivjCancelButton;
    }

    /**
     * Builds the dialog on the first call and shows it at once; later calls only return it.
     * Outside design time, a windowClosed listener makes closing through the window frame run the
     * exit check as well.
     */
    private JDialog getFrame() {
        if (ivjFrame == null) {
            try {
                ivjFrame = new JDialog();
                ivjFrame.setName("Frame");
                ivjFrame.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                ivjFrame.setBounds(27, 16, 610, 607);
                ivjFrame.setTitle("JQA Configuration");
                getFrame().setContentPane(getJFrameContentPane());

                if (!java.beans.Beans.isDesignTime()) {
                    ivjFrame.addWindowListener(new java.awt.event.WindowAdapter() {
                            public void windowClosed(java.awt.event.WindowEvent e) {
                                frame_WindowClosed();
                            }
                        });

                    // Modal only with a parent, so setVisible blocks that caller until the dialog
                    // closes; from main the dialog is non-modal and main returns while the event
                    // thread keeps the dialog open.
                    ivjFrame.setModal(parent != null);
                    ivjFrame.setVisible(true);
                }
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }

        return ivjFrame;
    }

    /**
     * The tabs fill the center and the Ok/Cancel row sits at the bottom; building this pane also
     * builds the tab pane and the button panel if they do not yet exist.
     */
    private JPanel getJFrameContentPane() {
        if (ivjJFrameContentPane == null) {
            try {
                ivjJFrameContentPane = new JPanel();
                ivjJFrameContentPane.setName("JFrameContentPane");
                ivjJFrameContentPane.setLayout(new BorderLayout());
                getJFrameContentPane().add(getTabbedPane(), "Center");
                getJFrameContentPane().add(getButtonPanel(), "South");
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }

        return ivjJFrameContentPane;
    }

    private JButton getOkButton() {
        if (ivjOkButton == null) {
            try {
                ivjOkButton = new JButton();
                ivjOkButton.setName("OkButton");
                ivjOkButton.setPreferredSize(new Dimension(73, 25));
                ivjOkButton.setText("Ok");
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }

        return ivjOkButton;
    }

    private JTabbedPane getTabbedPane() {
        if (ivjTabbedPane == null) {
            try {
                ivjTabbedPane = new JTabbedPane();
                ivjTabbedPane.setName("TabbedPane");
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }

        return ivjTabbedPane;
    }

    private void handleException(Throwable exception) {
        ErrorManager.handleException(exception);
    }

    /**
     * Needs the buttons to exist; initialize calls it last, after all tabs have been added.
     */
    private void initConnections() throws Exception {
        getOkButton().addActionListener(ivjEventHandler);
        getCancelButton().addActionListener(ivjEventHandler);
    }

    /**
     * Tab order follows the add calls: classpath (skipped when isVA() is true), filters, six
     * metric panels that each get their own checkbox label, then the two reporter panels. An
     * exception skips the remaining adds and initConnections and is reported.
     */
    private void initialize() {
        try {
            if (!ApplUtilities.isVA()) {
                add(new ClasspathPanel());
            }
            add(new FilterPanel());
            add(new MetricsPanel(new AttributeCounterPanel(),
                             "Measure Number of Attributes - NOA"));
            add(new MetricsPanel(new CorrelationCounterPanel(),
                             "Measure Coupling Between Objects - CBO"));
            add(new MetricsPanel(new CyclomaticComplexityPanel(),
                             "Measure Cyclomatic Complexity"));
            add(new MetricsPanel(new InnerClassCounterPanel(),
                             "Measure Number of Inner Classes - NOIC"));
            add(new MetricsPanel(new MethodCounterPanel(),
                             "Measure Number of Local Methods - NLM"));
            add(new MetricsPanel(new ParentCounterPanel(),
                             "Measure Depth of Inheritance Tree - DIT"));
            add(new ReporterPanel());
            add(new ValidationReporterPanel());

            initConnections();
        }
        catch (Throwable exception) {
            handleException(exception);
        }
    }

    /**
     * Main entry point.
     * @param args [in] ignored
     */
    public static void main(String args[]) {
        try {
            // No parent here, so the dialog is non-modal and closing it calls System.exit.
            MetricsConfiguration aMetricsConfiguration = new MetricsConfiguration();
            aMetricsConfiguration.getFrame();
        }
        catch (Throwable exception) {
            ErrorManager.handleException(exception);
        }
    }

    /**
     * Each top-level tab is either a createPanel wrapper (a JPanel whose component 1 is the
     * configuration panel) or a nested JTabbedPane from add. In a nested pane, component 0 is the
     * first sub-tab's wrapper, so only that first panel's storeValues runs. For a MetricsPanel
     * that first panel is the metrics panel itself, which also stores its filter and validator
     * panels. The properties are saved once, after every tab has stored its values.
     */
    private void saveAndExit() {
        Container outer;

        for (int i = 0; i < ivjTabbedPane.getComponentCount(); i++) {
            outer = (Container)ivjTabbedPane.getComponent(i);

            // store info
            if (outer instanceof JPanel)
                ((ConfigurationPanel)outer.getComponent(1)).storeValues();
            else
                ((ConfigurationPanel)(
                        (Container)outer.getComponent(0)).getComponent(1)).storeValues();
        }

        PropertiesManager.saveProperties();
        frame_WindowClosed();
        ivjFrame.dispose();
    }
}
