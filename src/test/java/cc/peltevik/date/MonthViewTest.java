/*
 * Tests the MonthView on its own through its month and year spinners and its day grid. Paging
 * changes only the shown month. Clicking a day sets the value, and with selection tracking on it
 * adds the day to the selected set, which then refuses clicks once tracking is off.
 */
package cc.peltevik.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;

public class MonthViewTest {

    @Test
    public void spinnersPageThroughMonthsAndADayClickSelectsIt() {
	MonthView view = new MonthView(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH), new GregorianCalendar(2024, 0, 15));
	// Pages from January to February 2024; the month editor then shows the English short name.
	view.getMonthSpinner().setValue(view.getMonthSpinner().getNextValue());
	assertEquals("Feb", view.getMonthEditor().getText());
	int days = 0;
	// The grid always holds 42 labels, six weeks of seven days; 29 of them belong to February,
	// since 2024 is a leap year.
	for (int i = 0; i < 42; i++)
	    if (((DateLabel) view.getDatePanel().getCalendarLabels().get(i)).isCurrentMonthValue())
		days++;
	assertEquals(29, days);
	// Changing the year keeps February shown, so day 28 exists in the grid both before and after
	// the change.
	view.getYearSpinner().setValue(new Integer(2023));
	assertEquals("2023", view.getYearEditor().getText());

	DateLabel label = Gui.dayLabel(view, 28);
	assertFalse(label.isCurrentValue());
	Gui.click(label);
	assertEquals("2023-02-28", view.getSQLDateValue());
	assertTrue(Gui.dayLabel(view, 28).isCurrentValue());
    }

    @Test
    public void trackedDaysAreCrossedAndRefusedOnceTrackingIsOff() {
	MonthView view = new MonthView(new GregorianCalendar(2024, 2, 15));
	// Tracking is switched on after the value 15 was set, so the 15th is never marked as selected.
	view.enableSelectionTracking(true);
	Gui.click(Gui.dayLabel(view, 10));
	Gui.click(Gui.dayLabel(view, 12));
	assertTrue(Gui.dayLabel(view, 10).isSelectedValue());
	assertTrue(Gui.dayLabel(view, 12).isSelectedValue());
	assertFalse(Gui.dayLabel(view, 15).isSelectedValue());

	view.enableSelectionTracking(false);
	// With tracking off, the tracked 10th is refused and the value stays on the 12th.
	Gui.click(Gui.dayLabel(view, 10));
	assertEquals("2024-03-12", view.getSQLDateValue());
	assertTrue(Gui.dayLabel(view, 12).isCurrentValue());
    }
}
