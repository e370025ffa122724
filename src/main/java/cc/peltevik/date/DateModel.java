/*
 * Declares the contract of a date model: one current date, a set of selected dates, tracking and
 * reselection switches, string conversions and change listeners.
 */
package cc.peltevik.date;

import java.util.Calendar;
import java.util.TreeSet;

import javax.swing.event.ChangeListener;

public interface DateModel {
	
	/**
	 * Captured once when the interface is initialised, so it stays fixed for the life of the JVM.
	 */
	public static final Calendar TODAY = Calendar.getInstance();
	
	public boolean setValue(Calendar calendar);
	
	public boolean setValue(String sqlDate);

	public boolean setValue(int year, int month, int date);

	public boolean setSQLDate(String sqlDate);
	
	public boolean setTimestamp(String timeStamp);
	
	public String getSQLDateValue();
	
	public String getTimestampValue();

	public Calendar getValue();
	
	public void enableSelectionTracking(boolean value);
	
	public boolean isSelectionTrackingEnabled();
	
	public void enableReselection(boolean value);

	public boolean isReselectionEnabled();

	public void addChangeListener(ChangeListener listener);

	public void removeChangeListener(ChangeListener listener);
	
	public TreeSet getSelectedValues();
	
	public void setSelectedValues(Calendar[] values);

	public void fireValueChanged();
	
}
