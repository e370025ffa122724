/*
 * Keeps one current date as a Calendar plus a set of selected dates ordered by day, and notifies
 * registered ChangeListeners when they change. The Calendar, string and year/month/day setters all
 * decide whether to accept a date from the tracking and reselection flags; a refused date restores
 * the previous value and returns false. The current value is cloned both when it is stored and
 * when it is read.
 */
package cc.peltevik.date;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class AbstractDateModel implements DateModel {
	
	/**
	 * Field initializers run before this body, so selectedValues and listeners already exist when
	 * setValue is called here.
	 */
	public AbstractDateModel() {
		setValue(Calendar.getInstance());
	}
	
	public AbstractDateModel(Calendar calendar) {
		setValue(calendar);
	}

	/**
	 * With tracking on, the date joins the selected set, and a day already present is refused
	 * unless reselection is enabled. With tracking off, a non-empty set refuses any date on one of
	 * its days and accepts all others, while an empty set accepts every date. Null clears the
	 * value, fires and returns true.
	 */
	public boolean setValue(Calendar calendar) {
		boolean addReturnValue = true;
		if (calendar == null) {
			this.calendar = null;
			fireValueChanged();
			return true;
		}
		Calendar oldCalendar = null;
		if (this.calendar != null) {
			oldCalendar = (Calendar) this.calendar.clone(); 
		}
		this.calendar = (Calendar) calendar.clone();
		if (isTrackSelectedValues) {
			// The set holds this same Calendar object, not a copy.
			addReturnValue = selectedValues.add(this.calendar);
		} else {
			if (selectedValues.size() != 0 && selectedValues.contains(this.calendar)) {
				this.calendar = oldCalendar;
				return false;
			}
			else if (selectedValues.size() != 0 && !selectedValues.contains(this.calendar)) {
				fireValueChanged();
				return true;
			}
		}	
		if (addReturnValue)
			fireValueChanged();
		else {
			if (!isReselectionEnabled) {
				this.calendar = oldCalendar;
				return false;
			} else {
				fireValueChanged();
			}
		}
		return true;
	}

	/**
	 * Replaces only the year, the zero-based month and the day, keeping time of day and zone from
	 * the current value, or from now when there is none; acceptance follows the same rules as
	 * setValue(Calendar).
	 */
	public boolean setValue(int year, int month, int date) {
		boolean addReturnValue = true;
		Calendar oldCalendar = calendar;
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		// Cloning first leaves oldCalendar untouched, so it can be restored if the date is
		// refused.
		calendar = (Calendar) calendar.clone();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, date);
		if (isTrackSelectedValues) {
			addReturnValue = selectedValues.add(calendar);
		} else {
			if (selectedValues.size() != 0 && selectedValues.contains(calendar)) {
				calendar = oldCalendar;
				return false;
			} else if (selectedValues.size() != 0 && !(selectedValues.contains(calendar))) {
				fireValueChanged();
				return true;
			}
		}	
		if (addReturnValue)
			fireValueChanged();
		else {
			if (isReselectionEnabled) {
				fireValueChanged();
				return true;
			}
			calendar = oldCalendar;
			return false;
		}
		return true;
	}

	public boolean setValue(String sqlDate) {
		return setSQLDate(sqlDate);
	}
	
	public boolean setSQLDate(String SQLDate) {
		// Null or empty text clears the value and fires, yet returns false.
		if (SQLDate == null || SQLDate.equals("")) {
			this.setValue((Calendar)null);
			return false;
		}
		// valueOf accepts yyyy-[m]m-[d]d and throws IllegalArgumentException otherwise; going
		// through the year/month/day setter keeps the current time of day.
		Date date = java.sql.Date.valueOf(SQLDate);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return setValue(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
	}
	
	public boolean setTimestamp(String timeStamp) {
		if (timeStamp == null || timeStamp.equals("")) {
			this.setValue((Calendar)null);
			return false;
		}
		// Requires yyyy-mm-dd hh:mm:ss[.fffffffff], else IllegalArgumentException.
		java.sql.Timestamp timestamp = java.sql.Timestamp.valueOf(timeStamp);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(timestamp);
		return setValue(calendar);
	}

	public String getSQLDateValue() {
		if (getValue() == null)
			return null;
		// Gives yyyy-mm-dd in the default time zone, with the time dropped.
		return new java.sql.Date(getValue().getTime().getTime()).toString();
	}
	
	public String getTimestampValue() {
		if (getValue() == null)
			return null;
		return new Timestamp(getValue().getTime().getTime()).toString();
	}

	public Calendar getValue() {
		if (calendar == null)
			return null;
		return (Calendar)calendar.clone();
	}

	public void enableSelectionTracking(boolean value) {
		isTrackSelectedValues = value;
		fireValueChanged();
	}
	
	public boolean isSelectionTrackingEnabled() {
		return isTrackSelectedValues;
	} 
	
	public void enableReselection(boolean value) {
		isReselectionEnabled = value;
	}

	public boolean isReselectionEnabled() {
		return isReselectionEnabled;
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Returns the model's own set, so changes made through it notify no listener.
	 */
	public TreeSet getSelectedValues() {
		return selectedValues;
	}
	
	/**
	 * Calendars are stored without cloning, and dates on the same day collapse to one entry; a
	 * null array throws at the loop after the set has already been cleared.
	 */
	public void setSelectedValues(Calendar[] values) {
		if (selectedValues == null)
			selectedValues = new TreeSet(new SelectedValuesComparator());
		else
			selectedValues.clear();
		for (int i=0; i < values.length; i++) {
			selectedValues.add(values[i]);
		}
		fireValueChanged();
	}

	public void fireValueChanged() {
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()) {
			ChangeListener listener = (ChangeListener) iterator.next();
			listener.stateChanged(new ChangeEvent(this));
		}
	}
	
	private class SelectedValuesComparator implements Comparator {

		public int compare(Object o1, Object o2) {

			//comparing two dates; only days, months, and years are to be used in comparison
			Calendar value = (Calendar) o1;
			Calendar value1 = (Calendar) o2;
			// Same year, month and day give 0 whatever the time, for example 09:00 and 17:00 on
			// one day; otherwise the full instants decide, so different days never give 0.
			if (value.get(Calendar.YEAR) == value1.get(Calendar.YEAR)) {
				if ((value.get(Calendar.MONTH) == value1.get(Calendar.MONTH)) &&
					(value.get(Calendar.DATE) == value1.get(Calendar.DATE))) {
					return 0;
				}
			}
			if (value.after(value1))
				return 1;
			else
				return -1;

		}

		public boolean equals(Object obj) {
			return obj == this;
		}

	}

	private boolean isTrackSelectedValues = false;
	private Calendar calendar = Calendar.getInstance();
	private TreeSet selectedValues = new TreeSet(new SelectedValuesComparator());
	private ArrayList listeners = new ArrayList();
	private boolean isReselectionEnabled = false;
}
