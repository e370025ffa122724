package cc.peltevik.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DatePickerTest {

    @Test
    public void typedTextIsParsedOnFocusLossAndBadTextIsRefused() {
	DatePicker picker = new DatePicker(new SimpleDateFormat("dd.MM.yyyy"), new GregorianCalendar(2024, 2, 15));
	assertEquals("15.03.2024", picker.getEditor().getText());

	picker.getEditor().setText("1.4.2024");
	picker.setModelValueFromEditor();
	assertEquals("2024-04-01", picker.getSQLDateValue());
	assertEquals("01.04.2024", picker.getEditor().getText());

	picker.getEditor().setText("no date");
	picker.setModelValueFromEditor();
	assertEquals("2024-04-01", picker.getSQLDateValue());
	assertEquals("01.04.2024", picker.getEditor().getText());

	picker.getEditor().setText("");
	picker.setModelValueFromEditor();
	assertNull(picker.getValue());
	assertEquals("", picker.getEditor().getText());
    }
}
