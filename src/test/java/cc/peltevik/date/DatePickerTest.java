/*
 * Drives a DatePicker through its text editor and its popup month view. Typed text is committed
 * only by setModelValueFromEditor, which parses it with the picker's format, then rewrites the
 * text in that format or restores the last good value. Clicks in the month view set the value and
 * close the popup.
 */
package cc.peltevik.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;

public class DatePickerTest {

    @Test
    public void typedTextIsParsedOnFocusLossAndBadTextIsRefused() {
	DatePicker picker = new DatePicker(new SimpleDateFormat("dd.MM.yyyy"), new GregorianCalendar(2024, 2, 15));
	assertEquals("15.03.2024", picker.getEditor().getText());

	// Single-digit day and month are accepted; after the commit the text is rewritten as
	// 01.04.2024.
	picker.getEditor().setText("1.4.2024");
	picker.setModelValueFromEditor();
	assertEquals("2024-04-01", picker.getSQLDateValue());
	assertEquals("01.04.2024", picker.getEditor().getText());

	picker.getEditor().setText("no date");
	// Unparseable text leaves the value at 2024-04-01 and puts back the formatted text of that
	// value.
	picker.setModelValueFromEditor();
	assertEquals("2024-04-01", picker.getSQLDateValue());
	assertEquals("01.04.2024", picker.getEditor().getText());

	// Empty text clears the value rather than being refused.
	picker.getEditor().setText("");
	picker.setModelValueFromEditor();
	assertNull(picker.getValue());
	assertEquals("", picker.getEditor().getText());

	((PickerEditor) picker.getEditor()).setValue("2.5.2024");
	// The editor's string setter parses with the same format and holds a Date, which it also
	// formats back into the text.
	assertEquals(new GregorianCalendar(2024, 4, 2).getTime(), picker.getEditor().getValue());
	assertEquals("02.05.2024", picker.getEditor().getText());
    }

    @Test
    public void popupMonthViewPagesPicksADayAndToday() {
	DatePicker picker = new DatePicker(new SimpleDateFormat("yyyy-MM-dd"), new GregorianCalendar(2024, 2, 15));
	MonthView view = picker.getMonthView();
	// Steps the month spinner one month forward, from March to April 2024.
	view.getMonthSpinner().setValue(view.getMonthSpinner().getNextValue());
	Gui.click(Gui.dayLabel(view, 10));
	assertEquals("2024-04-10", picker.getSQLDateValue());
	assertEquals("2024-04-10", picker.getEditor().getText());
	assertFalse(picker.getPopup().isVisible());

	// A click on the status panel sets today's date in the picker, its text and the month view
	// alike.
	Gui.click(view.getStatusPanel());
	String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	assertEquals(today, picker.getSQLDateValue());
	assertEquals(today, picker.getEditor().getText());
	assertEquals(today, view.getSQLDateValue());
    }

    @Test
    public void anotherLocaleKeepsTheValuesMonth() {
	DatePicker picker = new DatePicker(new GregorianCalendar(2024, 2, 15));
	// Changing the format's locale must keep March shown: the spinner reads the German short name
	// at index 2, and the grid still marks the 31st as a day of the current month and the 15th as
	// the value.
	picker.setDateFormat(new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN));
	assertEquals("15.03.2024", picker.getEditor().getText());
	assertEquals(new DateFormatSymbols(Locale.GERMAN).getShortMonths()[2], picker.getMonthView().getMonthSpinner().getValue());
	assertTrue(Gui.dayLabel(picker.getMonthView(), 31).isCurrentMonthValue());
	assertTrue(Gui.dayLabel(picker.getMonthView(), 15).isCurrentValue());
    }
}
