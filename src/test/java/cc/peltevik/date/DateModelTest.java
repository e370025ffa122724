/*
 * Tests the date value API shared by DatePicker and DefaultDateModel: the SQL date, timestamp,
 * field and Calendar setters, clearing, and the change events they fire. It also tests how a model
 * with selection tracking and reselection switches refuses days, and that a refused day changes
 * neither the value nor the event count.
 */
package cc.peltevik.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

public class DateModelTest {

    /**
     * Counts stateChanged calls so a test can assert exactly how many changes were announced.
     */
    static class Counter implements ChangeListener {
	int events;

	public void stateChanged(ChangeEvent e) {
	    events++;
	}
    }

    @Test
    public void valueApiRoundTripsAndNotifies() {
	// Calendar months are zero-based, so month 2 here is March.
	DatePicker picker = new DatePicker(new GregorianCalendar(2024, 2, 15));
	Counter counter = new Counter();
	picker.addChangeListener(counter);

	picker.setSQLDate("2024-02-29");
	assertEquals("2024-02-29", picker.getSQLDateValue());
	picker.setTimestamp("2024-03-01 10:20:30");
	// The timestamp form always carries a fractional second, so 10:20:30 reads back as 10:20:30.0.
	assertEquals("2024-03-01 10:20:30.0", picker.getTimestampValue());
	// Month 11 is December; setting the date fields keeps the time of day 10:20:30.
	assertTrue(picker.getDateModel().setValue(2024, 11, 31));
	assertEquals("2024-12-31 10:20:30.0", picker.getTimestampValue());
	picker.setValue("");
	assertNull(picker.getValue());
	// Each of the four setter calls above changed the value, and each one produced exactly one
	// event.
	assertEquals(4, counter.events);

	DefaultDateModel model = new DefaultDateModel();
	model.setSQLDate("2025-06-01");
	// After the swap the picker reports the new model's value, and the count below stays at four,
	// so the listener added through the picker hears neither the swap nor the later change.
	picker.setDateModel(model);
	assertEquals("2025-06-01", picker.getSQLDateValue());
	picker.setValue(new GregorianCalendar(2025, 6, 4));
	assertEquals("2025-07-04", model.getSQLDateValue());
	assertEquals("2025-07-04", picker.getMonthView().getSQLDateValue());
	assertEquals(picker.getDateFormat().format(model.getValue().getTime()), picker.getEditor().getText());
	assertEquals(4, counter.events);
    }

    @Test
    public void refusedDaysKeepTheValueWithoutAnEvent() {
	DefaultDateModel model = new DefaultDateModel();
	model.setSQLDate("2024-03-15");
	model.enableSelectionTracking(true);
	// With tracking on, taking the 16th and then the 15th records both as selected days.
	assertTrue(model.setValue(2024, 2, 16));
	assertTrue(model.setValue(new GregorianCalendar(2024, 2, 15)));
	Counter counter = new Counter();
	model.addChangeListener(counter);

	// A tracked day is refused while reselection is off, and taken again once it is on.
	assertFalse(model.setValue(2024, 2, 16));
	// A tracked day is refused through both the field setter and the Calendar setter.
	assertFalse(model.setValue(new GregorianCalendar(2024, 2, 16)));
	assertEquals("2024-03-15", model.getSQLDateValue());
	assertEquals(0, counter.events);
	model.enableReselection(true);
	assertTrue(model.setValue(2024, 2, 16));
	assertEquals("2024-03-16", model.getSQLDateValue());
	assertTrue(model.setValue(new GregorianCalendar(2024, 2, 15)));
	// Two events: one for the 16th and one for the 15th, both taken after reselection was switched
	// on.
	assertEquals(2, counter.events);

	// With tracking off, a day in the set is refused and any other day taken.
	model.enableSelectionTracking(false);
	// With tracking off, the set of refused days is given explicitly instead of being built from
	// earlier picks.
	model.setSelectedValues(new GregorianCalendar[] { new GregorianCalendar(2024, 2, 15), new GregorianCalendar(2024, 2, 16) });
	assertTrue(model.setValue(2024, 2, 20));
	// The count is reset after the accepted 20th so that only the refusals below are measured.
	counter.events = 0;
	assertFalse(model.setValue(2024, 2, 16));
	assertFalse(model.setValue(new GregorianCalendar(2024, 2, 15)));
	assertEquals("2024-03-20", model.getSQLDateValue());
	assertEquals(0, counter.events);

	// A cleared value stays cleared when a tracked day is refused.
	model.enableSelectionTracking(true);
	model.enableReselection(false);
	// Clearing succeeds even though tracking is on; the refusals that follow must not restore a
	// day.
	model.setValue((Calendar) null);
	assertFalse(model.setValue(new GregorianCalendar(2024, 2, 15)));
	assertFalse(model.setValue(2024, 2, 16));
	assertNull(model.getValue());
    }
}
