/*
 * A progress bar that shows a test run's outcome in two ways: the bar colour and a centred label
 * holding status text and an icon. The methods whose names end in UI set the bar's fill and
 * colour, and those ending in Status set the label. setFinalStatus calls one of each for a given
 * outcome. The label text is also shared state: updateUIMode reads it back to choose the bar
 * colour again. Pass and fail colours follow the colour-blind setting.
 */
package com.eviware.soapui.impl.wsdl.panels.support;

import com.eviware.soapui.model.testsuite.TestRunner.Status;
import com.eviware.soapui.settings.UISettings;
import com.eviware.soapui.support.IconSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.ui.readydialog.support.ReadyApiStyles;
import com.welvitro.ready.core.ApplicationEnvironment;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class ProgressBarAdapter extends JProgressBar {

    /**
     * Sits over the middle of the bar. updateUIMode reads its text back to recover the last
     * outcome.
     */
    private JLabel progressBarLabel;

    public ProgressBarAdapter(int min, int max) {
        super(min, max);
        init();
    }

    private void init() {
        // Installs the basic UI delegate instead of the one supplied by the current look and feel.
        setUI(new BasicProgressBarUI());
        setBorder(new LineBorder(Color.BLACK, 1));
        // String painting is on but the string is empty, so the label carries the visible text.
        // updateUIMode treats an empty string with value 0 as an unused bar.
        setStringPainted(true);
        setString("");
        setIndeterminate(false);
        setBackground(Color.WHITE);
        setForeground(ReadyApiStyles.Colors.TEST_CANCELED);
        setValue(0);

        // With BorderLayout the label fills the bar, so its centred text sits over the painted
        // progress.
        setLayout(new BorderLayout(5, 5));
        progressBarLabel = new JLabel();
        progressBarLabel.setHorizontalAlignment(SwingConstants.CENTER);
        progressBarLabel.setVerticalAlignment(SwingConstants.CENTER);
        add(progressBarLabel, BorderLayout.CENTER);
    }

    public void updateUIMode() {
        // empty progress bar should not be updated
        if (StringUtils.isNullOrEmpty(getString()) && getValue() == 0) {
            return;
        }
        // Only the texts written by setPassedStatus and setFailedStatus recolour the bar. A label
        // set by setFailedStatus selects setFailedUI, which also fills the bar. A canceled or
        // plain-text label leaves the colour as it is.
        String status = progressBarLabel.getText();
        if (StringUtils.sameText(status, Status.FINISHED.toString())) {
            setPassedUI();
        } else if (StringUtils.sameText(status, Status.FAILED.toString())) {
            setFailedUI();
        }
    }

    public void setPassedUI() {
        // Reads the setting on each call, so a changed setting applies the next time a colour is
        // set.
        final boolean colorBlindMode = ApplicationEnvironment.getSettings().getBoolean(UISettings.COLOR_BLIND_MODE);

        if (colorBlindMode) {
            setForeground(ReadyApiStyles.Colors.TEST_PASSED_COLOR_BLIND);
        } else {
            setForeground(ReadyApiStyles.Colors.TEST_PASSED);
        }
    }

    public void setFailedUI() {
        final boolean colorBlindMode = ApplicationEnvironment.getSettings().getBoolean(UISettings.COLOR_BLIND_MODE);

        // Fills the bar to its maximum so the whole bar shows the failure colour, whatever
        // progress was reached. setPassedUI leaves the value alone.
        setValue(getMaximum());

        if (colorBlindMode) {
            setForeground(ReadyApiStyles.Colors.TEST_FAILED_COLOR_BLIND);
        } else {
            setForeground(ReadyApiStyles.Colors.TEST_FAILED);
        }
    }

    public void setCanceledUI() {
        // Fills the bar like a failure, but uses the canceled colour, which is also the starting
        // foreground and has no colour-blind variant.
        setValue(getMaximum());
        setForeground(ReadyApiStyles.Colors.TEST_CANCELED);
    }

    public void setPlainText(String plainText) {
        // Removes any pass or fail icon and switches to black text, because the status setters use
        // white text on the coloured bar.
        progressBarLabel.setIcon(null);
        progressBarLabel.setForeground(Color.BLACK);
        progressBarLabel.setText(plainText);
    }

    public void setFailedStatus() {
        progressBarLabel.setIcon(IconSupport.ICON_FAILED);
        progressBarLabel.setForeground(Color.WHITE);
        progressBarLabel.setText(Status.FAILED.toString());
    }

    public void setPassedStatus() {
        progressBarLabel.setIcon(IconSupport.ICON_PASSED);
        progressBarLabel.setForeground(Color.WHITE);
        progressBarLabel.setText(Status.FINISHED.toString());
    }

    public void setCanceledStatus() {
        // Unlike the other status setters, this keeps whatever icon is already shown.
        progressBarLabel.setForeground(Color.WHITE);
        progressBarLabel.setText(Status.CANCELED.toString());
    }

    public void setFinalStatus(final Status lastRunStatus) {
        // Sets the bar first, then the label. Any other status, null included, changes nothing.
        if (lastRunStatus == Status.FAILED) {
            setFailedUI();
            setFailedStatus();
        } else if (lastRunStatus == Status.FINISHED) {
            setPassedUI();
            setPassedStatus();
        } else if (lastRunStatus == Status.CANCELED) {
            setCanceledUI();
            setCanceledStatus();
        }
    }
}
