/*
 * A Swing window that edits the slideshow of dashboard configurations held for each monitor, and
 * starts or stops the process shown on each monitor. All edits go to one working list,
 * monitorsCopy. It is filled by showGUI from the persistence service, or replaced by
 * detectMonitors. It is written back through setMonitors and save by saveAndApply and
 * applySlideChanges. Selecting a monitor rebuilds the slide list. Selecting a slide loads its
 * fields into the form, and Apply writes the form back into that same slide object. Colours live
 * only as button backgrounds and are converted by toHex and fromHex. Whether a monitor is running
 * is read from the static process map in CreateProcessAsUser, which is keyed by monitor number.
 */
package za.co.seltavia.v4dashboards.gui;

import com.google.inject.Inject;

import jakarta.inject.Singleton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import za.co.seltavia.v4dashboards.V4MonitorLauncher;
import za.co.seltavia.v4dashboards.V4PersistenceService;
import za.co.seltavia.v4dashboards.dto.V4DashboardConfigDTO;
import za.co.seltavia.v4dashboards.dto.V4MonitorDTO;
import za.co.seltavia.v4dashboards.processes.CreateProcessAsUser;

@Singleton
public class V4MonitorManagementGUI extends JFrame {

    /**
     * Working list that every edit here mutates. It stays null until showGUI loads monitors from
     * persistence, or until detectMonitors replaces it. Both list models hold references to the
     * DTOs inside it, so changing a selected slide changes this list directly.
     */
    private List<V4MonitorDTO> monitorsCopy;
    /**
     * Mirrors monitorsCopy in the same order and is rebuilt only by refreshList.
     */
    private final DefaultListModel<V4MonitorDTO> listModel = new DefaultListModel<>();
    private final JList<V4MonitorDTO> monitorList = new JList<>(listModel);

    /**
     * Holds the slideshow entries of the monitor selected in monitorList, after sorting. It is
     * rebuilt on each monitor selection.
     */
    private final DefaultListModel<V4DashboardConfigDTO> slideListModel = new DefaultListModel<>();
    private final JList<V4DashboardConfigDTO> slideList = new JList<>(slideListModel);

    private final JTextField dashboardNameField = new JTextField();
    /**
     * Interval in milliseconds: default 60000, range 1000 to 3600000, step 1000. The model is
     * built from int values, so getValue returns an Integer, which applySlideChanges relies on
     * when it casts.
     */
    private final JSpinner intervalSpinner = new JSpinner(new SpinnerNumberModel(60000, 1000, 3600000, 1000));
    /**
     * The items are matched by string in loadSlideDetails. addSlide and clearSlideDetails both
     * default to the first item, "Scale".
     */
    private final JComboBox<String> typeCombo = new JComboBox<>(new String[]{"Scale", "Barcode"});
    private final JTextField dashboardReportNameField = new JTextField();
    /**
     * Start and end stations share the range 1 to 254. They default to 1 and 254 here, in
     * clearSlideDetails, in addSlide and for null values in loadSlideDetails.
     */
    private final JSpinner startStationSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 254, 1));
    private final JSpinner endStationSpinner = new JSpinner(new SpinnerNumberModel(254, 1, 254, 1));
    /**
     * Label size ranges from 6 to 48 and defaults to 12.
     */
    private final JSpinner stationLabelSizeSpinner = new JSpinner(new SpinnerNumberModel(12, 6, 48, 1));
    /**
     * clearSlideDetails selects by index 1, so "bottom" must stay second in this array.
     */
    private final JComboBox<String> xAxisLocationCombo = new JComboBox<>(new String[]{"top", "bottom"});

    // Boolean checkboxes for dashboard configuration
    private final JCheckBox showLegendCheck = new JCheckBox("Show Legend", true);
    private final JCheckBox showTitleCheck = new JCheckBox("Show Title", true);
    private final JCheckBox showGridLinesCheck = new JCheckBox("Show Grid Lines", true);
    private final JCheckBox showWasteCheck = new JCheckBox("Show Waste", true); // DTO uses showWaste
    private final JCheckBox showAverageWasteLineCheck = new JCheckBox("Show Average Waste Line", true);
    private final JCheckBox showTargetLineCheck = new JCheckBox("Show Target Line", true);

    // Colour selection buttons
    private final JButton gridBackColourBtn = createColorButton();
    /**
     * Each colour button keeps its colour only in its background. Field initializers run before
     * the constructor body, so all these buttons exist by the time the form layout adds them.
     */
    private final JButton gridLineColourBtn = createColorButton();
    private final JButton wasteColourBtn = createColorButton();
    private final JButton wasteBorderColourBtn = createColorButton();
    private final JButton wasteTextColourBtn = createColorButton();
    private final JButton wasteAverageLineColourBtn = createColorButton();

    private final JButton packedColourBtn = createColorButton();
    private final JButton packedBorderColourBtn = createColorButton();
    private final JButton packedTextColourBtn = createColorButton();

    private final JButton bonusColourBtn = createColorButton();
    private final JButton bonusBorderColourBtn = createColorButton();
    private final JButton bonusTextColourBtn = createColorButton();

    private final JButton targetLineColourBtn = createColorButton();
    private final JButton targetLineBorderColourBtn = createColorButton();

    private final JButton movingTargetLineColourBtn = createColorButton();
    private final JButton movingTargetUnderColourBtn = createColorButton();
    private final JButton movingTargetUnderColourBorderBtn = createColorButton();
    private final JButton movingTargetUnderPositiveRateColourBtn = createColorButton();
    private final JButton movingTargetUnderPositiveRateColourBorderBtn = createColorButton();
    private final JButton movingTargetBonusColourBtn = createColorButton();
    private final JButton movingTargetBonusColourBorderBtn = createColorButton();

    /**
     * Builds a swatch button whose background is the chosen colour. Opaque and content-area
     * filling make Swing paint that background, since the single-space label shows nothing else.
     * Clicking opens a chooser. Cancelling returns null and leaves the colour as it was.
     */
    private JButton createColorButton() {
        JButton btn = new JButton(" ");
        btn.setPreferredSize(new Dimension(30, 20));
        btn.setOpaque(true);
        btn.setContentAreaFilled(true);
        btn.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        btn.addActionListener(e -> {
            // Starting the chooser from the current background lets the user adjust the existing
            // colour rather than pick from scratch.
            Color initial = btn.getBackground();
            Color selected = JColorChooser.showDialog(V4MonitorManagementGUI.this, "Select Color", initial);
            if (selected != null) {
                btn.setBackground(selected);
                // The foreground is matched to the background here, just as updateButtonColors
                // does after a bulk load.
                btn.setForeground(selected);
                btn.repaint();
            }
        });
        return btn;
    }

    /**
     * This writes lowercase RGB, or rgba(...) when the colour is translucent. For example,
     * Color(255, 99, 132) gives "#ff6384" and Color(54, 162, 235, 51) gives
     * "rgba(54, 162, 235, 0.2)". A null colour gives "#FFFFFF".
     */
    private String toHex(Color c) {
        if (c == null) return "#FFFFFF";
        // Alpha is scaled to 0..1 with three decimals: dividing by 0.255 gives thousandths, which
        // are rounded and then divided by 1000. For example, alpha 128 gives 501.96, which rounds
        // to 502 and prints as 0.502.
        if (c.getAlpha() < 255) return String.format("rgba(%d, %d, %d, %s)", c.getRed(), c.getGreen(), c.getBlue(), Math.round(c.getAlpha() / 0.255) / 1000.0);
        return String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
    }

    /**
     * Strings starting with '#' are decoded, and rgb(...) and rgba(...) strings, such as those set
     * in addSlide, are read with their alpha. Anything else loads as white. The same happens when
     * parsing throws. For example, "#ff6384" decodes to (255, 99, 132).
     */
    private Color fromHex(String hex) {
        // rgb and rgba strings are checked before the '#' test, because they do not start with '#'
        // and would otherwise fall to white.
        if (hex != null && hex.startsWith("rgb")) {
            try {
                String[] parts = hex.substring(hex.indexOf('(') + 1, hex.indexOf(')')).split(",");
                // Alpha is scaled back from 0..1 to 0..255, so "0.2" gives 0.2 × 255 = 51, the
                // alpha toHex started from. A string with fewer than three parts, or a component
                // outside 0..255, throws inside this try and loads as white.
                int alpha = parts.length > 3 ? (int) Math.round(Double.parseDouble(parts[3].trim()) * 255) : 255;
                return new Color(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()), alpha);
            } catch (Exception e) {
                return Color.WHITE;
            }
        }
        if (hex == null || !hex.startsWith("#")) return Color.WHITE;
        try {
            return Color.decode(hex);
        } catch (Exception e) {
            return Color.WHITE;
        }
    }

    /**
     * Guice injects these fields after the constructor returns, so the constructor must not touch
     * them. Their first use is in showGUI or a button handler.
     */
    @Inject
    private V4PersistenceService persistenceService;
    
    @Inject
    private V4MonitorLauncher monitorLauncher;

    /**
     * Only builds the layout and wires listeners; no monitor data is loaded until showGUI.
     * HIDE_ON_CLOSE keeps the frame and monitorsCopy alive, so a later showGUI shows any unsaved
     * edits again.
     */
    public V4MonitorManagementGUI() {
        setTitle("Monitor Display Management");
        setSize(1000, 700);
        setLocationRelativeTo(null);
        setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        
        setLayout(new BorderLayout());

        // Header
        add(new JLabel("UWE Monitor Management GUI", SwingConstants.CENTER), BorderLayout.NORTH);

        // Left Panel: Monitors list
        JPanel leftPanel = new JPanel(new BorderLayout());
        leftPanel.setBorder(BorderFactory.createTitledBorder("Monitors"));
        
        // A monitor counts as running only when the process map has an entry for its number and
        // that process is alive. The super call resets the foreground on every render, so green
        // does not carry over to rows that are not running.
        monitorList.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof V4MonitorDTO m) {
                    boolean isRunning = CreateProcessAsUser.monitorProcesses.containsKey(m.getMonitorNumber()) &&
                                        CreateProcessAsUser.monitorProcesses.get(m.getMonitorNumber()).isAlive();
                    setText(m.getMonitorNumber() + ": " + m.getMonitorName() + (isRunning ? " [RUNNING]" : ""));
                    if(isRunning){
                        setForeground(new Color(0, 128, 0)); // Dark Green
                    }
                }
                return this;
            }
        });
        // Rebuilding only when the selection settles avoids clearing and refilling the slide list
        // on each intermediate event while the user drags the selection.
        monitorList.addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting())
                refreshSlideList();
        });
        JScrollPane monitorScroll = new JScrollPane(monitorList);
        // In the WEST slot BorderLayout uses only the preferred width of 250; the height of 0 is
        // ignored and the panel stretches vertically.
        monitorScroll.setPreferredSize(new Dimension(250, 0));
        leftPanel.add(monitorScroll, BorderLayout.CENTER);

        JPanel monitorActions = new JPanel(new GridLayout(2, 1));
        JButton startButton = new JButton("Start Monitor");
        startButton.addActionListener(e -> startMonitor());
        monitorActions.add(startButton);

        JButton stopButton = new JButton("Stop Monitor");
        stopButton.addActionListener(e -> stopMonitor());
        monitorActions.add(stopButton);

        leftPanel.add(monitorActions, BorderLayout.SOUTH);
        add(leftPanel, BorderLayout.WEST);

        // Center Panel: Slides (Dashboards) management
        JPanel centerPanel = new JPanel(new BorderLayout());
        
        JPanel slidesPanel = new JPanel(new BorderLayout());
        slidesPanel.setBorder(BorderFactory.createTitledBorder("Slides (Dashboard Configs)"));
        
        // Renders a slide as order, name and interval, for example "2: Line A (30000ms)".
        slideList.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof V4DashboardConfigDTO config) {
                    setText(config.getOrder() + ": " + config.getDashboardName() + " (" + config.getInterval() + "ms)");
                }
                return this;
            }
        });
        // Every settled selection change reloads the form. A null selection clears it through
        // clearSlideDetails.
        slideList.addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                loadSlideDetails();
            }
        });
        slidesPanel.add(new JScrollPane(slideList), BorderLayout.CENTER);

        JPanel slideActions = new JPanel();
        JButton addSlideButton = new JButton("Add Slide");
        addSlideButton.addActionListener(e -> addSlide());
        slideActions.add(addSlideButton);
        
        JButton removeSlideButton = new JButton("Remove Slide");
        removeSlideButton.addActionListener(e -> removeSlide());
        slideActions.add(removeSlideButton);
        
        slidesPanel.add(slideActions, BorderLayout.SOUTH);
        centerPanel.add(slidesPanel, BorderLayout.CENTER);

        // Config Form
        JPanel configForm = new JPanel(new GridBagLayout());
        configForm.setBorder(BorderFactory.createTitledBorder("Slide Configuration"));
        JScrollPane configScroll = new JScrollPane(configForm);
        
        // One constraints object is reused for every cell. GridBagLayout copies the constraints
        // when each component is added, so changing gridx, gridy or gridwidth afterwards affects
        // only later components.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 5, 2, 5);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        // Each form row has four columns, label and field pairs at columns 0–1 and 2–3. row is
        // advanced after each row is filled.
        int row = 0;

        // Row 1: Names
        gbc.gridx = 0; gbc.gridy = row; gbc.gridwidth = 1;
        configForm.add(new JLabel("Dashboard Name:"), gbc);
        gbc.gridx = 1; configForm.add(dashboardNameField, gbc);
        gbc.gridx = 2; configForm.add(new JLabel("Report Name:"), gbc);
        gbc.gridx = 3; configForm.add(dashboardReportNameField, gbc);
        row++;

        // Row 2: Type and Interval
        gbc.gridx = 0; gbc.gridy = row; configForm.add(new JLabel("Type:"), gbc);
        gbc.gridx = 1; configForm.add(typeCombo, gbc);
        gbc.gridx = 2; configForm.add(new JLabel("Interval (ms):"), gbc);
        gbc.gridx = 3; configForm.add(intervalSpinner, gbc);
        row++;

        // Row 3: Stations (Start/End)
        gbc.gridx = 0; gbc.gridy = row; configForm.add(new JLabel("Start Station:"), gbc);
        gbc.gridx = 1; configForm.add(startStationSpinner, gbc);
        gbc.gridx = 2; configForm.add(new JLabel("End Station:"), gbc);
        gbc.gridx = 3; configForm.add(endStationSpinner, gbc);
        row++;

        // Row 4: Axis Location & Label Size
        gbc.gridx = 0; gbc.gridy = row; configForm.add(new JLabel("X-Axis Location:"), gbc);
        gbc.gridx = 1; configForm.add(xAxisLocationCombo, gbc);
        gbc.gridx = 2; configForm.add(new JLabel("Label Size:"), gbc);
        gbc.gridx = 3; configForm.add(stationLabelSizeSpinner, gbc);
        row++;

        // Row 5: Boolean Flags
        gbc.gridx = 0; gbc.gridy = row; configForm.add(showLegendCheck, gbc);
        gbc.gridx = 1; configForm.add(showTitleCheck, gbc);
        gbc.gridx = 2; configForm.add(showGridLinesCheck, gbc);
        gbc.gridx = 3; configForm.add(showWasteCheck, gbc);
        row++;
        gbc.gridx = 0; gbc.gridy = row; configForm.add(showAverageWasteLineCheck, gbc);
        gbc.gridx = 1; configForm.add(showTargetLineCheck, gbc);
        row++;

        // Colours Section
        gbc.gridx = 0; gbc.gridy = row; gbc.gridwidth = 4; configForm.add(new JSeparator(), gbc);
        row++;
        gbc.gridwidth = 1;

        // Grid Colours
        gbc.gridx = 0; gbc.gridy = row; configForm.add(new JLabel("Grid Back:"), gbc);
        gbc.gridx = 1; configForm.add(gridBackColourBtn, gbc);
        gbc.gridx = 2; configForm.add(new JLabel("Grid Line:"), gbc);
        gbc.gridx = 3; configForm.add(gridLineColourBtn, gbc);
        row++;

        // Waste Colours
        gbc.gridx = 0; gbc.gridy = row; configForm.add(new JLabel("Waste Fill:"), gbc);
        gbc.gridx = 1; configForm.add(wasteColourBtn, gbc);
        gbc.gridx = 2; configForm.add(new JLabel("Waste Border:"), gbc);
        gbc.gridx = 3; configForm.add(wasteBorderColourBtn, gbc);
        row++;
        gbc.gridx = 0; gbc.gridy = row; configForm.add(new JLabel("Waste Text:"), gbc);
        gbc.gridx = 1; configForm.add(wasteTextColourBtn, gbc);
        gbc.gridx = 2; configForm.add(new JLabel("Avg Waste Line:"), gbc);
        gbc.gridx = 3; configForm.add(wasteAverageLineColourBtn, gbc);
        row++;

        // Packed Colours
        gbc.gridx = 0; gbc.gridy = row; configForm.add(new JLabel("Packed Fill:"), gbc);
        gbc.gridx = 1; configForm.add(packedColourBtn, gbc);
        gbc.gridx = 2; configForm.add(new JLabel("Packed Border:"), gbc);
        gbc.gridx = 3; configForm.add(packedBorderColourBtn, gbc);
        row++;
        gbc.gridx = 0; gbc.gridy = row; configForm.add(new JLabel("Packed Text:"), gbc);
        gbc.gridx = 1; configForm.add(packedTextColourBtn, gbc);
        row++;

        // Bonus Colours
        gbc.gridx = 0; gbc.gridy = row; configForm.add(new JLabel("Bonus Fill:"), gbc);
        gbc.gridx = 1; configForm.add(bonusColourBtn, gbc);
        gbc.gridx = 2; configForm.add(new JLabel("Bonus Border:"), gbc);
        gbc.gridx = 3; configForm.add(bonusBorderColourBtn, gbc);
        row++;
        gbc.gridx = 0; gbc.gridy = row; configForm.add(new JLabel("Bonus Text:"), gbc);
        gbc.gridx = 1; configForm.add(bonusTextColourBtn, gbc);
        row++;

        // Target Colours
        gbc.gridx = 0; gbc.gridy = row; configForm.add(new JLabel("Target Line:"), gbc);
        gbc.gridx = 1; configForm.add(targetLineColourBtn, gbc);
        gbc.gridx = 2; configForm.add(new JLabel("Target Border:"), gbc);
        gbc.gridx = 3; configForm.add(targetLineBorderColourBtn, gbc);
        row++;

        // Moving Target Colours
        gbc.gridx = 0; gbc.gridy = row; configForm.add(new JLabel("Mov Target Line:"), gbc);
        gbc.gridx = 1; configForm.add(movingTargetLineColourBtn, gbc);
        row++;
        gbc.gridx = 0; gbc.gridy = row; configForm.add(new JLabel("Mov Target Under:"), gbc);
        gbc.gridx = 1; configForm.add(movingTargetUnderColourBtn, gbc);
        gbc.gridx = 2; configForm.add(new JLabel("Border:"), gbc);
        gbc.gridx = 3; configForm.add(movingTargetUnderColourBorderBtn, gbc);
        row++;
        gbc.gridx = 0; gbc.gridy = row; configForm.add(new JLabel("Mov Target Above:"), gbc);
        gbc.gridx = 1; configForm.add(movingTargetUnderPositiveRateColourBtn, gbc);
        gbc.gridx = 2; configForm.add(new JLabel("Border:"), gbc);
        gbc.gridx = 3; configForm.add(movingTargetUnderPositiveRateColourBorderBtn, gbc);
        row++;
        gbc.gridx = 0; gbc.gridy = row; configForm.add(new JLabel("Mov Target Bonus:"), gbc);
        gbc.gridx = 1; configForm.add(movingTargetBonusColourBtn, gbc);
        gbc.gridx = 2; configForm.add(new JLabel("Border:"), gbc);
        gbc.gridx = 3; configForm.add(movingTargetBonusColourBorderBtn, gbc);
        row++;

        // The Apply button spans all four columns as the last row. Nothing is added after it, so
        // gridwidth is left at 4.
        gbc.gridx = 0; gbc.gridy = row; gbc.gridwidth = 4;
        JButton applySlideChangesBtn = new JButton("Apply Slide Changes");
        applySlideChangesBtn.addActionListener(e -> applySlideChanges());
        configForm.add(applySlideChangesBtn, gbc);

        // The form sits in a scroll pane at SOUTH, so the slide list in CENTER takes whatever
        // height is left.
        centerPanel.add(configScroll, BorderLayout.SOUTH);
        add(centerPanel, BorderLayout.CENTER);

        // Bottom Panel: Detect/Save/Close
        JPanel buttonPanel = new JPanel();
        JButton detectButton = new JButton("Detect Monitors");
        detectButton.addActionListener(e -> detectMonitors());
        buttonPanel.add(detectButton);
        
        JButton saveButton = new JButton("Save & Apply Global Config");
        saveButton.addActionListener(e -> saveAndApply());
        buttonPanel.add(saveButton);
        
        JButton closeButton = new JButton("Close");
        // Close only hides the window; unsaved edits in monitorsCopy remain for the next showGUI.
        closeButton.addActionListener(e -> setVisible(false));
        buttonPanel.add(closeButton);
        
        add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Clearing first also drops the slide selection. The sort runs on the monitor's own slideshow
     * list, not on a copy, so the stored slide order in monitorsCopy changes to the DTO's
     * compareTo order. A monitor with no slideshow list leaves the slide list empty.
     */
    private void refreshSlideList() {
        slideListModel.clear();
        V4MonitorDTO selected = monitorList.getSelectedValue();
        if (selected != null && selected.getSlideshow() != null) {
            selected.getSlideshow().sort(V4DashboardConfigDTO::compareTo);
            for (V4DashboardConfigDTO config : selected.getSlideshow()) {
                slideListModel.addElement(config);
            }
        }
    }

    /**
     * Copies each field of the selected slide into the form. Null station, label size and axis
     * values fall back to 1, 254, 12 and "bottom". A null Boolean unchecks its box, so a slide
     * with no showLegend value shows unchecked, even though a new form defaults to checked.
     * Colours go through fromHex, so a missing colour shows as white.
     */
    private void loadSlideDetails() {
        V4DashboardConfigDTO selected = slideList.getSelectedValue();
        if (selected != null) {
            dashboardNameField.setText(selected.getDashboardName());
            dashboardReportNameField.setText(selected.getDashboardReportName());
            intervalSpinner.setValue(selected.getInterval());
            typeCombo.setSelectedItem(selected.getType());
            startStationSpinner.setValue(selected.getStartStation() != null ? selected.getStartStation() : 1);
            endStationSpinner.setValue(selected.getEndStation() != null ? selected.getEndStation() : 254);
            stationLabelSizeSpinner.setValue(selected.getStationLabelSize() != null ? selected.getStationLabelSize() : 12);
            xAxisLocationCombo.setSelectedItem(selected.getStationXAxisLocation() != null ? selected.getStationXAxisLocation() : "bottom");
            
            showLegendCheck.setSelected(selected.getShowLegend() != null && selected.getShowLegend());
            showTitleCheck.setSelected(selected.getShowTitle() != null && selected.getShowTitle());
            showGridLinesCheck.setSelected(selected.getShowGridLines() != null && selected.getShowGridLines());
            showWasteCheck.setSelected(selected.getShowWaste() != null && selected.getShowWaste());
            showAverageWasteLineCheck.setSelected(selected.getShowAverageWasteLine() != null && selected.getShowAverageWasteLine());
            showTargetLineCheck.setSelected(selected.getShowTargetLine() != null && selected.getShowTargetLine());

            gridBackColourBtn.setBackground(fromHex(selected.getGridBackColour()));
            gridLineColourBtn.setBackground(fromHex(selected.getGridLineColour()));
            wasteColourBtn.setBackground(fromHex(selected.getWasteColour()));
            wasteBorderColourBtn.setBackground(fromHex(selected.getWasteBorderColour()));
            wasteTextColourBtn.setBackground(fromHex(selected.getWasteTextColour()));
            wasteAverageLineColourBtn.setBackground(fromHex(selected.getWasteAverageLineColour()));
            
            packedColourBtn.setBackground(fromHex(selected.getPackedColour()));
            packedBorderColourBtn.setBackground(fromHex(selected.getPackedBorderColour()));
            packedTextColourBtn.setBackground(fromHex(selected.getPackedTextColour()));

            bonusColourBtn.setBackground(fromHex(selected.getBonusColour()));
            bonusBorderColourBtn.setBackground(fromHex(selected.getBonusBorderColour()));
            bonusTextColourBtn.setBackground(fromHex(selected.getBonusTextColour()));

            targetLineColourBtn.setBackground(fromHex(selected.getTargetLineColour()));
            targetLineBorderColourBtn.setBackground(fromHex(selected.getTargetLineBorderColour()));

            movingTargetLineColourBtn.setBackground(fromHex(selected.getMovingTargetLineColour()));
            movingTargetUnderColourBtn.setBackground(fromHex(selected.getMovingTargetUnderColour()));
            movingTargetUnderColourBorderBtn.setBackground(fromHex(selected.getMovingTargetUnderColourBorder()));
            movingTargetUnderPositiveRateColourBtn.setBackground(fromHex(selected.getMovingTargetUnderPositiveRateColour()));
            movingTargetUnderPositiveRateColourBorderBtn.setBackground(fromHex(selected.getMovingTargetUnderPositiveRateColourBorder()));
            movingTargetBonusColourBtn.setBackground(fromHex(selected.getMovingTargetBonusColour()));
            movingTargetBonusColourBorderBtn.setBackground(fromHex(selected.getMovingTargetBonusColourBorder()));
            // Backgrounds were set directly above, bypassing the chooser handler, so foregrounds
            // are synced here.
            updateButtonColors();
        } else {
            clearSlideDetails();
        }
    }

    /**
     * Sets each button's foreground to its background and repaints it. This array must list every
     * colour button; one left out would keep a stale foreground after loads and clears.
     */
    private void updateButtonColors() {
        JButton[] btns = {
            gridBackColourBtn, gridLineColourBtn, wasteColourBtn, wasteBorderColourBtn, wasteTextColourBtn,
            wasteAverageLineColourBtn, packedColourBtn, packedBorderColourBtn, packedTextColourBtn,
            bonusColourBtn, bonusBorderColourBtn, bonusTextColourBtn, targetLineColourBtn, targetLineBorderColourBtn,
            movingTargetLineColourBtn, movingTargetUnderColourBtn, movingTargetUnderColourBorderBtn,
            movingTargetUnderPositiveRateColourBtn, movingTargetUnderPositiveRateColourBorderBtn,
            movingTargetBonusColourBtn, movingTargetBonusColourBorderBtn
        };
        for (JButton btn : btns) {
            btn.setForeground(btn.getBackground());
            btn.repaint();
        }
    }

    /**
     * Resets the form to the same defaults the field initializers use, with every colour white. It
     * runs whenever no slide is selected.
     */
    private void clearSlideDetails() {
        dashboardNameField.setText("");
        dashboardReportNameField.setText("");
        intervalSpinner.setValue(60000);
        typeCombo.setSelectedIndex(0);
        startStationSpinner.setValue(1);
        endStationSpinner.setValue(254);
        stationLabelSizeSpinner.setValue(12);
        // Index 1 is "bottom" in xAxisLocationCombo's item array.
        xAxisLocationCombo.setSelectedIndex(1);
        
        showLegendCheck.setSelected(true);
        showTitleCheck.setSelected(true);
        showGridLinesCheck.setSelected(true);
        showWasteCheck.setSelected(true);
        showAverageWasteLineCheck.setSelected(true);
        showTargetLineCheck.setSelected(true);

        gridBackColourBtn.setBackground(Color.WHITE);
        gridLineColourBtn.setBackground(Color.WHITE);
        wasteColourBtn.setBackground(Color.WHITE);
        wasteBorderColourBtn.setBackground(Color.WHITE);
        wasteTextColourBtn.setBackground(Color.WHITE);
        wasteAverageLineColourBtn.setBackground(Color.WHITE);
        packedColourBtn.setBackground(Color.WHITE);
        packedBorderColourBtn.setBackground(Color.WHITE);
        packedTextColourBtn.setBackground(Color.WHITE);
        bonusColourBtn.setBackground(Color.WHITE);
        bonusBorderColourBtn.setBackground(Color.WHITE);
        bonusTextColourBtn.setBackground(Color.WHITE);
        targetLineColourBtn.setBackground(Color.WHITE);
        targetLineBorderColourBtn.setBackground(Color.WHITE);
        movingTargetLineColourBtn.setBackground(Color.WHITE);
        movingTargetUnderColourBtn.setBackground(Color.WHITE);
        movingTargetUnderColourBorderBtn.setBackground(Color.WHITE);
        movingTargetUnderPositiveRateColourBtn.setBackground(Color.WHITE);
        movingTargetUnderPositiveRateColourBorderBtn.setBackground(Color.WHITE);
        movingTargetBonusColourBtn.setBackground(Color.WHITE);
        movingTargetBonusColourBorderBtn.setBackground(Color.WHITE);
        updateButtonColors();
    }

    /**
     * Writes every form field back into the selected slide object, which is the same instance held
     * in the monitor's slideshow inside monitorsCopy. A slide can only be selected after
     * monitorsCopy has filled the monitor list, so monitorsCopy is non-null here. The slide's
     * order is not edited by the form.
     */
    private void applySlideChanges() {
        V4DashboardConfigDTO selected = slideList.getSelectedValue();
        if (selected != null) {
            selected.setDashboardName(dashboardNameField.getText());
            selected.setDashboardReportName(dashboardReportNameField.getText());
            // These casts hold because both spinner models were built from int values and both
            // combos hold only Strings.
            selected.setInterval((Integer) intervalSpinner.getValue());
            selected.setType((String) typeCombo.getSelectedItem());
            selected.setStartStation((Integer) startStationSpinner.getValue());
            selected.setEndStation((Integer) endStationSpinner.getValue());
            selected.setStationLabelSize((Integer) stationLabelSizeSpinner.getValue());
            selected.setStationXAxisLocation((String) xAxisLocationCombo.getSelectedItem());

            selected.setShowLegend(showLegendCheck.isSelected());
            selected.setShowTitle(showTitleCheck.isSelected());
            selected.setShowGridLines(showGridLinesCheck.isSelected());
            selected.setShowWaste(showWasteCheck.isSelected()); // DTO uses showWaste
            selected.setShowAverageWasteLine(showAverageWasteLineCheck.isSelected());
            selected.setShowTargetLine(showTargetLineCheck.isSelected());

            // A colour picked with transparency is stored as rgba(...), an opaque one as lowercase
            // #rrggbb. fromHex reads both forms back.
            selected.setGridBackColour(toHex(gridBackColourBtn.getBackground()));
            selected.setGridLineColour(toHex(gridLineColourBtn.getBackground()));
            selected.setWasteColour(toHex(wasteColourBtn.getBackground()));
            selected.setWasteBorderColour(toHex(wasteBorderColourBtn.getBackground()));
            selected.setWasteTextColour(toHex(wasteTextColourBtn.getBackground()));
            selected.setWasteAverageLineColour(toHex(wasteAverageLineColourBtn.getBackground()));
            
            selected.setPackedColour(toHex(packedColourBtn.getBackground()));
            selected.setPackedBorderColour(toHex(packedBorderColourBtn.getBackground()));
            selected.setPackedTextColour(toHex(packedTextColourBtn.getBackground()));

            selected.setBonusColour(toHex(bonusColourBtn.getBackground()));
            selected.setBonusBorderColour(toHex(bonusBorderColourBtn.getBackground()));
            selected.setBonusTextColour(toHex(bonusTextColourBtn.getBackground()));

            selected.setTargetLineColour(toHex(targetLineColourBtn.getBackground()));
            selected.setTargetLineBorderColour(toHex(targetLineBorderColourBtn.getBackground()));

            selected.setMovingTargetLineColour(toHex(movingTargetLineColourBtn.getBackground()));
            selected.setMovingTargetUnderColour(toHex(movingTargetUnderColourBtn.getBackground()));
            selected.setMovingTargetUnderColourBorder(toHex(movingTargetUnderColourBorderBtn.getBackground()));
            selected.setMovingTargetUnderPositiveRateColour(toHex(movingTargetUnderPositiveRateColourBtn.getBackground()));
            selected.setMovingTargetUnderPositiveRateColourBorder(toHex(movingTargetUnderPositiveRateColourBorderBtn.getBackground()));
            selected.setMovingTargetBonusColour(toHex(movingTargetBonusColourBtn.getBackground()));
            selected.setMovingTargetBonusColourBorder(toHex(movingTargetBonusColourBorderBtn.getBackground()));

            // This saves through the persistence service right away, without waiting for Save &
            // Apply. The slide edited is in the working list, so that list is handed over first.
            persistenceService.setMonitors(new ArrayList<>(monitorsCopy));
            persistenceService.save();
            // The repaint makes the renderer show the new name and interval. The list is not
            // re-sorted, which is fine because order is unchanged.
            slideList.repaint();
            JOptionPane.showMessageDialog(this, "Slide changes applied and saved.");
        }
    }

    /**
     * Appends a slide with default settings and a fresh UUID to the selected monitor's slideshow,
     * creating the list when it is null. Only some colours are preset; the rest stay null and load
     * as white. The new slide exists only in memory until Apply or Save & Apply.
     */
    private void addSlide() {
        V4MonitorDTO selected = monitorList.getSelectedValue();
        if (selected != null) {
            if (selected.getSlideshow() == null) {
                selected.setSlideshow(new ArrayList<>());
            }
            
            V4DashboardConfigDTO newConfig = new V4DashboardConfigDTO();
            newConfig.setId(UUID.randomUUID());
            newConfig.setDashboardName("New Dashboard");
            newConfig.setInterval(60000);
            newConfig.setType("Scale");
            newConfig.setStartStation(1);
            newConfig.setEndStation(254);
            newConfig.setStationLabelSize(12);
            newConfig.setStationXAxisLocation("bottom");
            newConfig.setShowLegend(true);
            newConfig.setShowTitle(true);
            newConfig.setShowGridLines(true);
            newConfig.setShowWaste(true);
            newConfig.setShowAverageWasteLine(true);
            newConfig.setShowTargetLine(true);
            newConfig.setPackedColour("rgba(54, 162, 235, 0.2)");
            newConfig.setPackedBorderColour("rgb(54, 162, 235)");
            newConfig.setWasteColour("rgba(255, 99, 132, 0.2)");
            newConfig.setWasteBorderColour("rgb(255, 99, 132)");
            newConfig.setTargetLineColour("rgba(255, 205, 86, 0.2)");
            newConfig.setGridBackColour("#FFFFFF");
            
            // Order is 1-based and appends the slide last, after the highest order. For example, a
            // monitor with slides 1 and 3 gives the new one order 4.
            newConfig.setOrder(selected.getSlideshow().stream().mapToInt(c -> c.getOrder() != null ? c.getOrder() : 0).max().orElse(0) + 1);
            
            selected.getSlideshow().add(newConfig);
            refreshSlideList();
            // Selecting the new slide fires the slide selection listener, which loads its defaults
            // into the form.
            slideList.setSelectedValue(newConfig, true);
        } else {
            JOptionPane.showMessageDialog(this, "Please select a monitor first.");
        }
    }

    /**
     * Removes the selected slide from the monitor's list in memory only; nothing is saved until
     * Apply or Save & Apply. List.remove(Object) matches by equals, and removes just the first
     * match. The monitor's slideshow is non-null here, because a slide could only be selected from
     * it.
     */
    private void removeSlide() {
        V4MonitorDTO selectedMonitor = monitorList.getSelectedValue();
        V4DashboardConfigDTO selectedSlide = slideList.getSelectedValue();
        if (selectedMonitor != null && selectedSlide != null) {
            selectedMonitor.getSlideshow().remove(selectedSlide);
            refreshSlideList();
        }
    }

    /**
     * Forcibly ends the process recorded for the selected monitor's number. Its entry is removed
     * from the shared map, so the renderer stops marking the monitor as running.
     */
    private void stopMonitor() {
        V4MonitorDTO selected = monitorList.getSelectedValue();
        if (selected != null) {
            Process process = CreateProcessAsUser.monitorProcesses.get(selected.getMonitorNumber());
            if (process != null && process.isAlive()) {
                process.destroyForcibly();
                CreateProcessAsUser.monitorProcesses.remove(selected.getMonitorNumber());
                // Repainting the frame re-runs the monitor renderer, so the RUNNING tag disappears
                // at once.
                repaint();
                JOptionPane.showMessageDialog(this, "Stopped Monitor: " + selected.getMonitorName());
            } else {
                JOptionPane.showMessageDialog(this, "Monitor " + selected.getMonitorName() + " is not running.");
            }
        }
    }

	/**
	 * Hands the selected monitor to the launcher. Any exception is shown in an error dialog and
	 * printed, and the list is not repainted in that case.
	 */
	private void startMonitor() {
        V4MonitorDTO selected = monitorList.getSelectedValue();
        if (selected != null) {
            try {
                monitorLauncher.launchMonitor(selected);
                repaint();
                // The position shown is the start X plus one; a start X of 1920.0 is reported as
                // position 1921.
                JOptionPane.showMessageDialog(this, "Started Monitor: " + selected.getMonitorName() + " at position " + (selected.getMonitorStartXPosition().intValue() + 1));
            } catch (Exception e) {
                JOptionPane.showMessageDialog(this, "Failed to start monitor: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one new monitor DTO for each screen device, numbered from 1 in the order
     * getScreenDevices returns them, with an empty slideshow. It replaces the whole working list,
     * so the names and slides shown before are gone from memory, though nothing is saved until
     * Save & Apply.
     */
    private void detectMonitors() {
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice[] gs = ge.getScreenDevices();
        
        List<V4MonitorDTO> detected = new ArrayList<>();
        
        for (int i = 0; i < gs.length; i++) {
            GraphicsDevice gd = gs[i];
            Rectangle bounds = gd.getDefaultConfiguration().getBounds();
            
            V4MonitorDTO m = new V4MonitorDTO();
            m.setId(UUID.randomUUID().toString());
            m.setMonitorNumber(i + 1);
            m.setMonitorName("Monitor " + (i + 1));
            // Position and start position both take the screen's left edge. For two 1920-pixel
            // screens side by side, the second gets X 1920.0 and width 1920.0.
            m.setMonitorXPosition(bounds.getX());
            m.setMonitorStartXPosition(bounds.getX());
            m.setMonitorXWidth((double) bounds.width);
            m.setRemote(false);
            m.setSlideshow(new ArrayList<>());
            detected.add(m);
        }
        
        monitorsCopy = detected;
        refreshList();
        JOptionPane.showMessageDialog(this, "Detected " + gs.length + " monitors.");
    }

    /**
     * Hands a new list holding the same DTO objects to the persistence service and saves. It does
     * nothing when no monitors have been loaded or detected.
     */
    private void saveAndApply() {
        if (monitorsCopy != null) {
            persistenceService.setMonitors(new ArrayList<>(monitorsCopy));
            persistenceService.save();
            JOptionPane.showMessageDialog(this, "Configuration saved.");
        }
    }

    /**
     * Rebuilds the monitor list from monitorsCopy in its current order. Clearing the model also
     * clears the monitor selection.
     */
    private void refreshList() {
        listModel.clear();
        if (monitorsCopy != null) {
            for (V4MonitorDTO m : monitorsCopy) {
                listModel.addElement(m);
            }
        }
    }

    /**
     * Loads from persistence only while monitorsCopy is null, so reopening the window keeps
     * unsaved edits. If the service returns null, monitorsCopy stays null and the next call tries
     * again. The working list holds what each DTO's copy() returns, rather than the service's own
     * list.
     */
    public void showGUI() {
        // Load from persistence service
        if (monitorsCopy == null) {
            List<V4MonitorDTO> currentMonitors = persistenceService.getMonitors();
            if (currentMonitors != null) {
                monitorsCopy = new ArrayList<>();
                for (V4MonitorDTO m : currentMonitors) {
                    monitorsCopy.add(m.copy());
                }
            }
        }
        refreshList();
        setVisible(true);
        // toFront raises a window that was already visible but hidden behind others, since
        // setVisible alone may not bring it forward.
        toFront();
    }
}
