package cc.peltevik.date;

/**
 * The default model for MonthView and Date Picker.
 */
public class DefaultDateModel extends AbstractDateModel {

}
