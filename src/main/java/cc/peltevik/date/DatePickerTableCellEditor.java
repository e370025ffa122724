package cc.peltevik.date;

import java.awt.Component;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a JTable date cell with a DatePicker, typed or picked; the new value is the picker's
 * Calendar.
 */
public class DatePickerTableCellEditor extends AbstractCellEditor implements TableCellEditor {

    public DatePickerTableCellEditor(DatePicker datePicker) {
	this.datePicker = datePicker;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
	// A Date cell is turned into a Calendar; null clears the picker.
	if (value instanceof Date) {
	    Calendar calendar = Calendar.getInstance();
	    calendar.setTime((Date) value);
	    value = calendar;
	}
	datePicker.setValue((Calendar) value);
	return datePicker;
    }

    public Object getCellEditorValue() {
	return datePicker.getValue();
    }

    @Override
    public boolean stopCellEditing() {
	// Typed text reaches the model only on focus loss, which comes after the table has stopped
	// editing, so it is committed here first.
	datePicker.setModelValueFromEditor();
	return super.stopCellEditing();
    }

    private DatePicker datePicker;

}
