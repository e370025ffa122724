package cc.peltevik.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a JTable cell holding a Calendar or a Date as text in the picker's format; a null cell
 * stays empty.
 */
public class DatePickerTableCellRenderer extends DefaultTableCellRenderer {

    public DatePickerTableCellRenderer(SimpleDateFormat dateFormat) {
	this.dateFormat = dateFormat;
    }

    @Override
    protected void setValue(Object value) {
	if (value instanceof Calendar)
	    value = ((Calendar) value).getTime();
	setText(value == null ? "" : dateFormat.format(value));
    }

    private SimpleDateFormat dateFormat;

}
