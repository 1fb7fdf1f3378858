/*
 * Configures one metric: a checkbox switches the metric on or off, an inner panel holds its own
 * settings, and two further panels hold its global filters and filter validators. The hosting
 * dialog calls initValues, shows the three panels from getPanels as separate tabs, and later calls
 * storeValues on this panel only, which also stores the filter and validator panels. The checkbox
 * state sets the enabled state of all three panels and decides whether the metric is kept or
 * removed on save. Every stored value is keyed by the inner panel's getMetric() string.
 */
package com.galtetia.tools.metrics.gui.config;

import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.PropertiesManager;
import com.galtetia.tools.gui.config.ConfigurationPanel;
import com.galtetia.tools.gui.config.FilterPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Part of the configuration tool; Panel used to configure metrics.
 */
public class MetricsPanel extends JPanel implements ConfigurationPanel {
    /**
     * Forwards changes of the metrics checkbox only; it is registered once, in initConnections.
     */
    class IvjEventHandler implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            if (e.getSource() == MetricsPanel.this.getMetricsCheckBox()) {
                connEtoC1(e);
            }
        };
    };
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private JCheckBox ivjMetricsCheckBox = null;
    private FilterPanel ivjFilterPanel = null;
    private FilterValidatorPanel ivjFilterValidaterPanel = null;

    private InnerConfigurationPanel innerPanel = null;

    public MetricsPanel() {
        super();
        initialize();
    }

    /**
     * initialize must run first so the checkbox sits in row 0; the inner panel then goes in row 1,
     * filling the remaining space with a 16-pixel left indent. The given metric label replaces the
     * checkbox's default text.
     */
    public MetricsPanel(InnerConfigurationPanel panel, String metricsName) {
        super();

        innerPanel = panel;
        initialize();

        GridBagConstraints constraintsInnerPanel = new GridBagConstraints();
        constraintsInnerPanel.gridx = 0;
        constraintsInnerPanel.gridy = 1;
        constraintsInnerPanel.fill = GridBagConstraints.BOTH;
        constraintsInnerPanel.weightx = 1.0;
        constraintsInnerPanel.weighty = 1.0;
        constraintsInnerPanel.insets = new Insets(0, 16, 4, 4);
        add((JPanel)innerPanel, constraintsInnerPanel);

        ivjMetricsCheckBox.setText(metricsName);
    }

    private void connEtoC1(ItemEvent e) {
        try {
            metricsCheckBox_ItemStateChanged(e);
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private FilterPanel getFilterPanel() {
        if (ivjFilterPanel == null) {
            try {
                ivjFilterPanel = new FilterPanel();
                ivjFilterPanel.setName("FilterPanel");
                ivjFilterPanel.setLocation(561, 138);
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }

        return ivjFilterPanel;
    }

    /**
     * Passes the inner panel's validator panel to the new panel, so innerPanel must be set before
     * the first call.
     */
    private FilterValidatorPanel getFilterValidaterPanel() {
        if (ivjFilterValidaterPanel == null) {
            try {
                ivjFilterValidaterPanel = new FilterValidatorPanel();
                ivjFilterValidaterPanel.setName("FilterValidaterPanel");
                ivjFilterValidaterPanel.setLocation(71, 530);
                ivjFilterValidaterPanel.setValidatorPanel(innerPanel.getValidatorPanel());
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }

        return ivjFilterValidaterPanel;
    }

    private JCheckBox getMetricsCheckBox() {
        if (ivjMetricsCheckBox == null) {
            try {
                ivjMetricsCheckBox = new JCheckBox();
                ivjMetricsCheckBox.setName("MetricsCheckBox");
                ivjMetricsCheckBox.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
                ivjMetricsCheckBox.setText("Use attribute counter metrics");
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }

        return ivjMetricsCheckBox;
    }

    /**
     * The tab title comes from the inner panel, so the outer tab and the first nested tab both
     * show the inner panel's name.
     */
    public String getName() {
        return innerPanel.getName();
    }

    /**
     * Always three entries, so the hosting dialog shows this panel, the filter panel and the
     * validator panel as nested tabs; the getters create the two sub-panels on first use.
     */
    public ConfigurationPanel[] getPanels() {
        return new ConfigurationPanel[] {this, getFilterPanel(),
                                     getFilterValidaterPanel()};
    }

    private void handleException(Throwable exception) {
        ErrorManager.handleException(exception);
    }

    private void initConnections() throws Exception {
        getMetricsCheckBox().addItemListener(ivjEventHandler);
    }

    private void initialize() {
        try {
            setName("OuterPanel");
            setLayout(new GridBagLayout());
            setSize(485, 437);

            GridBagConstraints constraintsMetricsCheckBox = new GridBagConstraints();

            constraintsMetricsCheckBox.gridx = 0;
            constraintsMetricsCheckBox.gridy = 0;
            constraintsMetricsCheckBox.anchor = GridBagConstraints.WEST;
            constraintsMetricsCheckBox.insets = new Insets(4, 4, 4, 4);
            add(getMetricsCheckBox(), constraintsMetricsCheckBox);

            initConnections();
        }
        catch (Throwable exception) {
            handleException(exception);
        }
    }

    public void initValues() {
        Enumeration metricsList = PropertiesManager.getMetricsAsString().
                                  elements();
        String metrics;

        // The panels start disabled, like the clear box.
        ((JPanel)innerPanel).setEnabled(false);
        getFilterPanel().setEnabled(false);
        getFilterValidaterPanel().setEnabled(false);
        while (metricsList.hasMoreElements()) {
            metrics = (String)metricsList.nextElement();

            // Matches by prefix and stops at the first hit. Because the listener is already
            // connected, selecting the box fires the enable handler. With no match, the box stays
            // clear and the panels disabled.
            if (metrics.startsWith(innerPanel.getMetric())) {
                ivjMetricsCheckBox.setSelected(true);
                innerPanel.initValues(PropertiesManager.getData(metrics));
                break;
            }
        }

        // Filters and validators are loaded for the metric whether or not it matched, so they show
        // their stored values even while the panels are disabled.
        getFilterPanel().initValues(PropertiesManager.
                                    getGlobalFiltersForAsString(
                                            innerPanel.getMetric()));
        getFilterValidaterPanel().initValues(PropertiesManager.
                                             getFiltersValidatorsForAsString(
                                                     innerPanel.getMetric()));
    }

    /**
     * SELECTED enables all three panels together and DESELECTED disables them together.
     */
    private void metricsCheckBox_ItemStateChanged(ItemEvent e) {
        boolean enabled = (e.getStateChange() == ItemEvent.SELECTED);

        ((JPanel)innerPanel).setEnabled(enabled);
        getFilterPanel().setEnabled(enabled);
        getFilterValidaterPanel().setEnabled(enabled);
    }

    /**
     * A selected metric stores its own settings, and its global filters are cleared before the
     * filter panel writes the current ones; validators are written last. A cleared checkbox
     * removes the metric's entry instead.
     */
    public void storeValues() {
        if (ivjMetricsCheckBox.isSelected()) {
            innerPanel.storeValues();
            PropertiesManager.removeGlobalFiltersFor(innerPanel.getMetric());
            ivjFilterPanel.storeValues(innerPanel.getMetric());

            ivjFilterValidaterPanel.storeValues(innerPanel.getMetric());
        }
        else
            PropertiesManager.removeMetrics(innerPanel.getMetric());
    }
}
