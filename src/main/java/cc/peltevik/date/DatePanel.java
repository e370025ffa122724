/*
 * Shows a month as a 6 by 7 grid of DateLabel cells driven by a DateModel. The panel registers
 * itself as a listener, so each model change calls setView, which fills the 42 cells from a week
 * start at or before the month's first day and sets each cell's month, selection and current-value
 * flags. Clicking a cell passes its date to the model, whose change event in turn redraws the
 * grid.
 */
package cc.peltevik.date;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DatePanel extends JComponent implements ChangeListener {

	public void stateChanged(ChangeEvent e) {
		setView(dateModel.getValue());
	}

	/**
	 * The given Calendar is moved in place, which is why stateChanged passes the clone from
	 * getValue; null shows the month of now.
	 */
	public void setView(Calendar calendar) {
		if (calendar == null)
			calendar = Calendar.getInstance();
		int month = calendar.get(Calendar.MONTH);
		// With a minimal first week of one day, week 1 always holds the 1st, and setting
		// DAY_OF_WEEK to the first weekday steps back to the grid's first cell. For example, in a
		// Sunday-first locale a month starting on Wednesday puts three days of the previous month
		// in cells 0 to 2 and the 1st in cell 3.
		if (calendar.getMinimalDaysInFirstWeek() == 1)
			calendar.set(Calendar.WEEK_OF_MONTH, 1);
		else
			calendar.set(Calendar.WEEK_OF_MONTH, 0);
		calendar.set(Calendar.DAY_OF_WEEK, (calendar.getFirstDayOfWeek()));
		for (int i=0; i < PANEL_SIZE; i++) {
			DateLabel label = (DateLabel) calendarLabels.get(i);
			label.setValue(calendar);
			label.setDateSelectionShape(selectionDrawType);
			label.setHightLightColor(highLightColor);
			// Keeps values parallel to calendarLabels so a click can map its label back to a date.
			values[i] = (Calendar) calendar.clone();
			if (calendar.get(Calendar.MONTH) == month)
				label.setCurrentMonthValue(true);
			else
				label.setCurrentMonthValue(false);
			// With AbstractDateModel the set compares by day only, so a stored time of day does
			// not stop a match.
			if (dateModel.getSelectedValues().size() != 0)
				if (dateModel.getSelectedValues().contains(calendar)) {
					label.setSelectedValue(true);
				} else {
					label.setSelectedValue(false);
				}
			else
				label.setSelectedValue(false);
			if (dateModel.getValue() != null && (calendar.get(Calendar.YEAR) == dateModel.getValue().get(Calendar.YEAR))&&
					calendar.get(Calendar.MONTH) == dateModel.getValue().get(Calendar.MONTH) &&
					calendar.get(Calendar.DAY_OF_MONTH) == dateModel.getValue().get(Calendar.DAY_OF_MONTH))
				label.setCurrentValue(true);
			else
				label.setCurrentValue(false);
			// add rolls over month and year ends, so cells after the month's last day continue
			// into the next month.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		revalidate();
		repaint();
	}
	
	private void initComponent() {
		setLayout(new BorderLayout());
		panelMain = new JPanel();
		panelMain.setLayout(new GridLayout(6, 7));
		for (int i=0; i < PANEL_SIZE; i++) {
			DateLabel label = new DateLabel();
			calendarLabels.add(label);
			panelMain.add(label);
			label.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent event) {
						// indexOf finds the clicked label's cell; values entries stay null until
						// setView has run once.
						Calendar calendar = values[calendarLabels.indexOf(event.getSource())];
						// Going through the year/month/day setter keeps the model's time of day,
						// and the model may still refuse the date.
						dateModel.setValue(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				}
			});
		}
		add(panelMain);
		panelMain.setBackground(Color.WHITE);
	}

	DatePanel() {
		initComponent();
	}
	
	/**
	 * A null model throws at addChangeListener; registering alone does not fill the grid, which
	 * waits for the next change event or style setter.
	 */
	public void setDateModel(DateModel dateModel) {
		if (this.dateModel != null)
			this.dateModel.removeChangeListener(this);
		this.dateModel = dateModel;
		this.dateModel.addChangeListener(this);
	}

	public DateModel getDateModel() {
		return dateModel;
	}
	
	public ArrayList getCalendarLabels() {
		return calendarLabels;
	}

	/**
	 * Pushes the font to both in-month and outside-month cells.
	 */
	public void setFont(Font font) {
		super.setFont(font);
		setCurrentMonthFont(font);
		setPreviousNextMonthFont(font);
	}

	public void setForeground(Color c) {
		super.setForeground(c);
		setCurrentMonthForeground(c);
		setPreviousNextMonthForeground(c);
	}

	public void setBackground(Color c) {
		super.setBackground(c);
		setCurrentMonthBackground(c);
		setPreviousNextMonthBackground(c);
	}

	/**
	 * Each style setter hands the value to every label and then reruns setView, whose
	 * setCurrentMonthValue call makes the new style show; a model must already be set, since
	 * setView reads dateModel.
	 */
	public void setCurrentMonthForeground(Color c) {
		Iterator iterator = calendarLabels.iterator();
		while (iterator.hasNext()) {
			DateLabel label = (DateLabel) iterator.next();
			label.setCurrentMonthForeground(c);
		}
		setView(dateModel.getValue());
	}

	public void setCurrentMonthBackground(Color c) {
		Iterator iterator = calendarLabels.iterator();
		while (iterator.hasNext()) {
			DateLabel label = (DateLabel) iterator.next();
			label.setCurrentMonthBackground(c);
		}
		setView(dateModel.getValue());
	}

	public void setCurrentMonthFont(Font f) {
		Iterator iterator = calendarLabels.iterator();
		while (iterator.hasNext()) {
			DateLabel label = (DateLabel) iterator.next();
			label.setCurrentMonthFont(f);
		}
		setView(dateModel.getValue());
	}

	public void setCurrentMonthBorder(Border b) {
		Iterator iterator = calendarLabels.iterator();
		while (iterator.hasNext()) {
			DateLabel label = (DateLabel) iterator.next();
			label.setCurrentMonthBorder(b);
		}
		setView(dateModel.getValue());
	}

	public void setPreviousNextMonthForeground(Color c) {
		Iterator iterator = calendarLabels.iterator();
		while (iterator.hasNext()) {
			DateLabel label = (DateLabel) iterator.next();
			label.setPreviousNextMonthForeground(c);
		}
		setView(dateModel.getValue());
	}

	public void setPreviousNextMonthBackground(Color c) {
		Iterator iterator = calendarLabels.iterator();
		while (iterator.hasNext()) {
			DateLabel label = (DateLabel) iterator.next();
			label.setPreviousNextMonthBackground(c);
		}
		setView(dateModel.getValue());
	}

	public void setPreviousNextMonthFont(Font f) {
		Iterator iterator = calendarLabels.iterator();
		while (iterator.hasNext()) {
			DateLabel label = (DateLabel) iterator.next();
			label.setPreviousNextMonthFont(f);
		}
		setView(dateModel.getValue());
	}

	public void setPreviousNextMonthBorder(Border b) {
		Iterator iterator = calendarLabels.iterator();
		while (iterator.hasNext()) {
			DateLabel label = (DateLabel) iterator.next();
			label.setPreviousNextMonthBorder(b);
		}
		setView(dateModel.getValue());
	}
	
	public void setDateSelectionShape(int type) {
		selectionDrawType = type;
		setView(dateModel.getValue());
	}
	
	public void setHightLightColor(Color color) {
		highLightColor = color;
		setView(dateModel.getValue());
	}
	
	private JPanel panelMain;
	DateModel dateModel;
	/**
	 * Six rows of seven days.
	 */
	private static final int PANEL_SIZE = 42;
	Calendar[] values = new Calendar[PANEL_SIZE];
	ArrayList calendarLabels = new ArrayList();
	private int selectionDrawType = DateLabel.OVAL;
	private Color highLightColor = Color.DARK_GRAY;

}
