/*
 * Puts one DatePicker's renderer and editor on a JTable date column and checks both directions of
 * the round trip. The renderer formats a Calendar cell and shows nothing for a null cell.
 * stopCellEditing first commits any typed text and then writes the picker's Calendar into the
 * model, whether the date was typed or picked in the month view.
 */
package cc.peltevik.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class TableCellTest {

    @Test
    public void dateCellIsShownAndEditedByTypingAndByPicking() {
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	DatePicker picker = new DatePicker(format);
	JTable table = new JTable(new DefaultTableModel(new Object[][] { { "Start", new GregorianCalendar(2024, 2, 15) }, { "End", null } },
		new Object[] { "Name", "Date" }));
	table.getColumnModel().getColumn(1).setCellRenderer(picker.getCellRenderer());
	table.getColumnModel().getColumn(1).setCellEditor(picker.getCellEditor());

	// prepareRenderer returns the configured renderer label, whose text is the cell formatted as
	// yyyy-MM-dd.
	assertEquals("2024-03-15", ((JLabel) table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1)).getText());
	assertEquals("", ((JLabel) table.prepareRenderer(table.getCellRenderer(1, 1), 1, 1)).getText());

	assertTrue(table.editCellAt(0, 1));
	// The editing component is the shared picker itself, not a copy of it.
	assertSame(picker, table.getEditorComponent());
	assertEquals("2024-03-15", picker.getEditor().getText());
	picker.getEditor().setText("2024-04-01");
	// stopCellEditing must commit the typed text, because the focus loss that would otherwise
	// parse it comes only after editing has stopped.
	assertTrue(table.getCellEditor().stopCellEditing());
	assertEquals("2024-04-01", format.format(((Calendar) table.getValueAt(0, 1)).getTime()));

	assertTrue(table.editCellAt(1, 1));
	// The edited cell is null, and the asserts below require that a click on day 20 lands in the
	// current month.
	Gui.click(Gui.dayLabel(picker.getMonthView(), 20));
	assertTrue(table.getCellEditor().stopCellEditing());
	assertEquals(Calendar.getInstance().get(Calendar.MONTH), ((Calendar) table.getValueAt(1, 1)).get(Calendar.MONTH));
	assertEquals(20, ((Calendar) table.getValueAt(1, 1)).get(Calendar.DAY_OF_MONTH));
    }
}
