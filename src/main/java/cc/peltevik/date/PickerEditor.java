package cc.peltevik.date;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DateFormatter;

public class PickerEditor extends JFormattedTextField {
    PickerEditor(DateFormatter formatter) {
	super(formatter);
    }
    /**
     * Overloads setValue(Object). Null or an empty string clears the value.
     */
    public void setValue(String value) {
	if (value == null || value.equals("")) {
	    super.setValue(null);
	} else {
	    // Parsed with the editor's formatter, as a date is what it formats.
	    try {
		super.setValue(getFormatter().stringToValue(value));
	    } catch (ParseException e) {
		throw new IllegalArgumentException(e.getMessage());
	    }
	}
    }
}
