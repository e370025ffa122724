/*
 * Builds one window with a standalone DatePicker, a standalone MonthView and a two-row table whose
 * date column is drawn and edited by a separate picker. All construction runs inside invokeLater,
 * so the components are created and shown on the Swing event thread.
 */
import java.awt.BorderLayout;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import cc.peltevik.date.DatePicker;
import cc.peltevik.date.MonthView;

/**
 * The library's example: a DatePicker, a MonthView, and a JTable whose date column is shown and
 * edited by a second picker. Run with: java -cp target/classes example/DatePickerExample.java
 */
public class DatePickerExample {

    public static void main(String[] args) {
	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		// This one picker serves the whole date column: its renderer draws every cell, and its
		// editor hands back the picker itself as the editing component.
		DatePicker tablePicker = new DatePicker();
		JTable table = new JTable(new DefaultTableModel(new Object[][] {
			{ "Start", new GregorianCalendar(2024, Calendar.MARCH, 15) },
			{ "End", new GregorianCalendar(2024, Calendar.JUNE, 30) } }, new Object[] { "Name", "Date" }));
		table.getColumnModel().getColumn(1).setCellRenderer(tablePicker.getCellRenderer());
		table.getColumnModel().getColumn(1).setCellEditor(tablePicker.getCellEditor());
		// Rows take the picker's preferred height so that the picker fits inside a row while it
		// edits a cell.
		table.setRowHeight(tablePicker.getPreferredSize().height);
		// The scroll pane asks for exactly the table's size, so pack shows both rows with no spare
		// viewport space.
		table.setPreferredScrollableViewportSize(table.getPreferredSize());

		JFrame frame = new JFrame("DatePicker example");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(new DatePicker(), BorderLayout.NORTH);
		frame.add(new MonthView(), BorderLayout.CENTER);
		frame.add(new JScrollPane(table), BorderLayout.SOUTH);
		frame.pack();
		frame.setVisible(true);
	    }
	});
    }
}
