/*
 * Supplies bean introspection data for the month view. It declares no properties itself and loads
 * an icon only when the filename for the requested kind is set, returning null otherwise.
 * Remaining details come from the superclass's bean info.
 */
package cc.peltevik.date;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class MonthViewBeanInfo extends SimpleBeanInfo {

    /**
     * getAdditionalBeanInfo introspects this class's superclass, which for MonthView is
     * JComponent.
     */
    Class beanClass = MonthView.class;

    String iconColor16x16Filename;
    String iconColor32x32Filename;
    String iconMono16x16Filename;
    String iconMono32x32Filename;

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
	// Returning an empty array instead of null stops automatic property analysis for this class;
	// inherited properties arrive through the additional bean info.
	PropertyDescriptor[] pds = new PropertyDescriptor[] {};
	return pds;
    }

    @Override
    public Image getIcon(int iconKind) {
	switch (iconKind) {
	case BeanInfo.ICON_COLOR_16x16:
	    return iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null;
	case BeanInfo.ICON_COLOR_32x32:
	    return iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null;
	case BeanInfo.ICON_MONO_16x16:
	    return iconMono16x16Filename != null ? loadImage(iconMono16x16Filename) : null;
	case BeanInfo.ICON_MONO_32x32:
	    return iconMono32x32Filename != null ? loadImage(iconMono32x32Filename) : null;
	default:
	    return null;
	}
    }

    @Override
    public BeanInfo[] getAdditionalBeanInfo() {
	Class superclass = beanClass.getSuperclass();

	try {
	    BeanInfo superBeanInfo = Introspector.getBeanInfo(superclass);
	    return new BeanInfo[] { superBeanInfo };
	} catch (IntrospectionException ex) {
	    // Introspection errors are only printed, and the null result means no additional bean info
	    // is supplied.
	    ex.printStackTrace();
	    return null;
	}
    }
}
