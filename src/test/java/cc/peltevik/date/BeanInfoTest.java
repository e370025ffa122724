/*
 * Uses the JavaBeans Introspector to check which properties DatePicker and MonthView report to GUI
 * builders. Inherited JComponent properties such as font and foreground must be reported, while
 * the date-specific ones must not.
 */
package cc.peltevik.date;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BeanInfoTest {

    /**
     * Collects the names in the order the introspector returns them; the test only checks
     * membership, so that order does not matter.
     */
    static List<String> propertyNames(Class<?> beanClass) throws Exception {
	List<String> names = new ArrayList<String>();
	for (PropertyDescriptor descriptor : Introspector.getBeanInfo(beanClass).getPropertyDescriptors())
	    names.add(descriptor.getName());
	return names;
    }

    @Test
    public void buildersSeeOnlyJComponentProperties() throws Exception {
	List<String> picker = propertyNames(DatePicker.class);
	assertTrue(picker.contains("font"));
	// DatePicker has getDateFormat and setDateFormat, yet introspection must not report dateFormat
	// as a property.
	assertFalse(picker.contains("dateFormat"));
	List<String> monthView = propertyNames(MonthView.class);
	assertTrue(monthView.contains("foreground"));
	assertFalse(monthView.contains("dateModel"));
    }
}
