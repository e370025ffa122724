package cc.peltevik.date;

import javax.swing.JFormattedTextField;
import javax.swing.text.DateFormatter;

public class PickerEditor extends JFormattedTextField {
    PickerEditor(DateFormatter formatter) {
	super(formatter);
    }
    /**
     * Overloads setValue(Object). An empty string clears the value to null.
     */
    public void setValue(String value) {
	if (value != null && value.equals("")) {
	    super.setValue(null);
	} else {
	    super.setValue(value);
	}
    }
}
