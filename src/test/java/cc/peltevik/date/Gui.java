package cc.peltevik.date;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Iterator;

/**
 * Drives the real components as a user's mouse would.
 */
class Gui {

    static void click(Component component) {
	component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    }

    /** The grid's label of the given day of the shown month. */
    static DateLabel dayLabel(MonthView view, int day) {
	Iterator iterator = view.getDatePanel().getCalendarLabels().iterator();
	while (iterator.hasNext()) {
	    DateLabel label = (DateLabel) iterator.next();
	    if (label.isCurrentMonthValue() && label.getText().equals(String.valueOf(day)))
		return label;
	}
	throw new AssertionError("no day " + day + " in the shown month");
    }
}
