package cc.peltevik.date;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Cette vue construit le rendu des jours sous forme de tableau de Boutons.
 * 
 * Elle contient :
 * - 2 ComboBox (List Mois et List Année) (Ici j'ai utilisé des JSpinner)
 * - 1 Panel des jours du mois
 * - 1 Panel des dates du mois (tableau de lignes contenant des boutons).
 * - 1 Panel status (Default : Aujourd'hui : JButton - Cliquer sur ce bouton pour sélectionner aujourd'hui)
 */

public class MonthView extends JComponent implements ChangeListener {

    public MonthView() {
	this((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT), Calendar.getInstance());
    }

    public MonthView(SimpleDateFormat dateFormat) {
	this(dateFormat, Calendar.getInstance());
    }

    public MonthView(Calendar calendar) {
	this((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT), calendar);
    }

    /**
     * Setup order matters. The format is applied while the model is still null, the spinner
     * listeners go on next, and the initial value is set last so it drives the first render.
     */
    public MonthView(SimpleDateFormat dateFormat, Calendar calendar) {
	initComponents();
	setDateFormat(dateFormat);
	dateModel = new DefaultDateModel();
	setDateModel(dateModel);
	initListener();
	dateModel.addChangeListener(this);
	dateModel.setValue(calendar);
	initStatusListener();
	
	// Runs last, since setFont re-fires the model and needs it in place.
	this.setFont(new Font(Font.DIALOG, Font.PLAIN, 11));
    }

    private void initStatusListener() {
	statusPanel.addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent event) {
		Calendar calendar = Calendar.getInstance();
		// A click on the status panel selects today's year, month and day.
		dateModel.setValue(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
	    }
	});
	// While isDemo is set, a thread shows a dialog at random pauses of 0 to 380 seconds, in 20
	// second steps, and never ends.
	if (isDemo) {
	    new Thread(new Runnable() {

		@Override
		public void run() {
		    while (true) {
			try {
			    int timeSleep = (int) (Math.random() * 20);
			    Thread.sleep(timeSleep * 20 * 1000);
			    JOptionPane.showMessageDialog(null, "Example Soft, Inc\n www.vendor.example", "Demo Date Picker",
				    JOptionPane.ERROR_MESSAGE);
			} catch (Exception ex) {
			}
		    }
		}
	    }).start();

	}
    }

    private void initComponents() {
	monthPanel = new JPanel();

	monthPanel.setLayout(new BorderLayout());
	// The day grid sits in the center, with week-day names above it and the status panel below.
	monthPanel.add(datePanel);
	monthPanel.add(weekDayPanel, BorderLayout.NORTH);
	monthPanel.add(statusPanel, BorderLayout.SOUTH);
	/*
	 * on Place les listes déroulantes pour le mois et l'année.
	 */
	setLayout(new BorderLayout());
	add(monthPanel);
	add(monthYearPanel, BorderLayout.NORTH);

	this.setBorder(new LineBorder(Color.BLACK));
    }

    private void initListener() {
	/**
	 * lorsqu'on change le mois dans la liste déroulante, il faudra recréer le rendu des dates en fonction du mois en cours.
	 */
	monthYearPanel.getMonthModel().addChangeListener(this);
	/**
	 * lorsqu'on change l'année dans la liste déroulante, il faudra recréer le rendu des dates en fonction du mois en cours pour l'année en
	 * cours de sélection.
	 */
	monthYearPanel.getYearModel().addChangeListener(this);
    }

    public void setDateFormat(SimpleDateFormat dateFormat) {
	this.dateFormat = dateFormat;

	weekDayPanel.setWeekDayNames(dateFormat, WeekDayPanel.SHORT_WEEKDAY_NAME);
	monthYearPanel.setMonthNames(dateFormat, MonthYearPanel.SHORT_MONTH_NAME);
	// Null during construction. Afterwards the current value is re-applied.
	if (dateModel != null)
	    dateModel.setValue(dateModel.getValue());
    }

    public SimpleDateFormat getDateFormat() {
	return dateFormat;
    }

    public void setDateModel(DateModel dateModel) {
	if (dateModel == null)
	    throw new NullPointerException("Null Date Model");
	this.dateModel = dateModel;
	datePanel.setDateModel(dateModel);
	monthYearPanel.setDateModel(dateModel);
    }

    public DateModel getDateModel() {
	return dateModel;
    }

    /**
     * Every source, model or either spinner, rebuilds the grid from the spinners' month and year,
     * from the 1st, so a day of today's that the month lacks does not roll over.
     */
    public void stateChanged(ChangeEvent e) {
	Calendar calendar = Calendar.getInstance();
	calendar.set(Calendar.DAY_OF_MONTH, 1);
	calendar.set(Calendar.MONTH, monthYearPanel.getMonth());
	calendar.set(Calendar.YEAR, monthYearPanel.getYear());
	datePanel.setView(calendar);
    }

    public Calendar getValue() {
	return dateModel.getValue();
    }

    public void setValue(Calendar calendar) {
	dateModel.setValue(calendar);
    }

    public void setSQLDate(String SQLDate) {
	dateModel.setSQLDate(SQLDate);
    }

    public void setTimestamp(String timeStamp) {
	dateModel.setTimestamp(timeStamp);
    }

    public String getSQLDateValue() {
	return dateModel.getSQLDateValue();

    }

    public String getTimestampValue() {
	return dateModel.getTimestampValue();
    }

    public ArrayList getWeekDayLabels() {
	return weekDayPanel.getWeekDayLabels();
    }

    public void enableSelectionTracking(boolean value) {
	dateModel.enableSelectionTracking(value);
    }

    public boolean isSelectionTrackingEnabled() {
	return dateModel.isSelectionTrackingEnabled();
    }

    public void enableReselection(boolean value) {
	dateModel.enableReselection(value);
    }

    public boolean isReSelectionEnabled() {
	return dateModel.isReselectionEnabled();
    }

    public void setMonthNames(SimpleDateFormat dateFormat, int type) {
	monthYearPanel.setMonthNames(dateFormat, type);
	if (dateModel != null)
	    dateModel.fireValueChanged();
    }

    public void setWeekDayNames(SimpleDateFormat dateFormat, int weekDayType) {
	weekDayPanel.setWeekDayNames(dateFormat, weekDayType);
	if (dateModel != null)
	    dateModel.fireValueChanged();
    }

    public JSpinner getYearSpinner() {
	return monthYearPanel.getYearSpinner();
    }

    public JSpinner getMonthSpinner() {
	return monthYearPanel.getMonthSpinner();
    }

    public JLabel getYearEditor() {
	return monthYearPanel.getYearEditor();
    }

    public JLabel getMonthEditor() {
	return monthYearPanel.getMonthEditor();
    }

    @Override
    public void setFont(Font monthViewFont) {
	super.setFont(monthViewFont);
	weekDayPanel.setFont(monthViewFont);
	getYearEditor().setFont(monthViewFont);
	getMonthEditor().setFont(monthViewFont);
	statusPanel.setFont(monthViewFont);
	datePanel.setFont(monthViewFont);
	// Re-fired so the views redraw with the new font.
	dateModel.fireValueChanged();
    }

    @Override
    public void setForeground(Color foreground) {
	super.setForeground(foreground);
	weekDayPanel.setForeground(foreground);
	getYearEditor().setForeground(foreground);
	getMonthEditor().setForeground(foreground);
	statusPanel.setForeground(foreground);
	datePanel.setForeground(foreground);
	dateModel.fireValueChanged();
    }

    public DatePanel getDatePanel() {
	return datePanel;
    }

    public WeekDayPanel getWeekDayPanel() {
	return weekDayPanel;
    }

    public MonthYearPanel getMonthYearPanel() {
	return monthYearPanel;
    }

    public JComponent getStatusPanel() {
	return statusPanel;
    }

    public void setStatusPanel(JComponent component) {
	// Null is rejected before the old panel is removed. The new one takes the south slot.
	if (component == null)
	    throw new RuntimeException("Null Status Panel");
	monthPanel.remove(statusPanel);
	statusPanel = component;
	monthPanel.add(statusPanel, BorderLayout.SOUTH);

	revalidate();
    }

    private DatePanel datePanel = new DatePanel();
    private WeekDayPanel weekDayPanel = new WeekDayPanel();
    private MonthYearPanel monthYearPanel = new MonthYearPanel();
    private JComponent statusPanel = new StatusPanel();

    private JPanel monthPanel;
    DateModel dateModel;
    /**
     * Format de la date (par défaut : Locale Format)
     */
    private SimpleDateFormat dateFormat;

    private boolean isDemo = true;
}
