/*
 * Combines a formatted text field with a drop-down month grid, both bound to one shared DateModel.
 * Typed text reaches the model through setModelValueFromEditor when the field loses focus. Model
 * changes come back through stateChanged, which rewrites the text and closes the popup. The
 * constructor must build the components before applying a format or a model, because both setters
 * reach into the month view and the formatter. Fonts, colours, names and table cell adapters are
 * passed on to the inner month view, the editor or helpers built on first use.
 */
package cc.peltevik.date;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.DateFormatter;

public class DatePicker extends JComponent implements ChangeListener {

    public DatePicker() {
	this((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT), Calendar.getInstance());
    }

    public DatePicker(SimpleDateFormat dateFormat) {
	this(dateFormat, Calendar.getInstance());
    }

    public DatePicker(Calendar calendar) {
	this((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT), calendar);
    }

    public DatePicker(SimpleDateFormat dateFormat, Calendar calendar) {
	// Must run first: setDateFormat below uses the month view and formatter created here. The
	// popup and button it wires are already built by field initializers before this body runs.
	initComponents();
	setDateFormat(dateFormat);

	// The field is already set when setDateModel runs, so its listener removal hits this same
	// model before the listener is added again. Setting the value last fires the first change,
	// which fills the editor text.
	dateModel = new DefaultDateModel();
	setDateModel(dateModel);
	dateModel.setValue(calendar);
    }

    private void initComponents() {
	monthView = new MonthView();
	monthView.setBorder(null);
	popup.setBorder(null);

	popup.setLayout(new BorderLayout());

	popup.add(monthView);

	setLayout(new BorderLayout());
	// The formatter starts without a pattern and gets one from setDateFormat right after
	// initComponents returns.
	formatter = new DateFormatter();
	editor = new PickerEditor(formatter);
	add(editor);

	// PERSIST keeps the typed text as it is on focus loss, neither committing nor reverting it,
	// and leaves the focus listener below to parse it and update the model.
	editor.setFocusLostBehavior(JFormattedTextField.PERSIST);
	editor.addFocusListener(new FocusAdapter() {
	    @Override
	    public void focusLost(FocusEvent e) {
		setModelValueFromEditor();
	    }
	});

	popup.addPopupMenuListener(new PopupMenuListener() {
	    @Override
	    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	    }

	    @Override
	    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		// When the popup closes, focus returns to the editor if it is editable and accepts focus
		// requests, otherwise to the picker itself.
		if (editor.isEditable() && editor.isRequestFocusEnabled()) {
		    editor.requestFocus();
		} else if (isRequestFocusEnabled()) {
		    requestFocus();
		}
	    }

	    @Override
	    public void popupMenuCanceled(PopupMenuEvent e) {
	    }
	});

	popup.setDoubleBuffered(true);
	popup.setFocusable(false);

	// Installs the default button through the same path as a custom one, so it is initialised
	// against this picker and placed on the east side.
	setPopupButton(buttonPop);

    }

    /**
     * Set the model value from the value set in editor.
     */
    final void setModelValueFromEditor() {
	// A focus loss while the popup is open commits nothing; the text is only read on a focus loss
	// with the popup closed.
	if (popup.isVisible())
	    return;
	boolean error = false;

	// Empty text clears the model to null instead of being treated as a parse error.
	if (editor.getText().equals("")) {
	    dateModel.setValue((Calendar) null);
	    editor.setValue(null);
	    return;
	}
	// disable view changes.
	dateModel.removeChangeListener(this);
	// The picker stops listening during the update, so its stateChanged neither hides the popup
	// nor rewrites the text mid-commit; the text is rewritten explicitly afterwards.
	try {
	    // commitEdit parses the text with the formatter and throws on text it cannot parse, which
	    // skips the model update and sets the error flag.
	    editor.commitEdit();
	    Date date = (Date) editor.getValue();
	    Calendar calendar = Calendar.getInstance();
	    calendar.setTime(date);
	    dateModel.setValue(calendar);
	    // for DD/MM/ -> Dd/mM .
	    editor.setValue(dateModel.getValue().getTime());
	} catch (Exception ex) {
	    error = true;
	}
	// enable views changes
	dateModel.addChangeListener(this);

	// force that value of dateModel was wrong.
	if (error) {
	    // With the listener back, re-firing the unchanged model makes stateChanged replace the bad
	    // text with the model's last value, or blank the text if that value is null.
	    dateModel.fireValueChanged();
	}
    }

    /**
     * Set the Date format for editor and all pickers.
     * 
     * @param dateFormat
     */
    public void setDateFormat(SimpleDateFormat dateFormat) {
	// A null format is rejected before any state changes.
	if (dateFormat == null)
	    throw new RuntimeException("Null Date Format");
	this.dateFormat = dateFormat;
	monthView.getWeekDayPanel().setWeekDayNames(this.dateFormat, WeekDayPanel.SHORT_WEEKDAY_NAME);
	monthView.getMonthYearPanel().setMonthNames(this.dateFormat, MonthYearPanel.SHORT_MONTH_NAME);
	formatter.setFormat(dateFormat);
	// Skipped during construction, when there is no model yet. Re-fired because the new month names
	// reset the month spinner; this also rewrites the editor.
	if (dateModel != null)
	    dateModel.fireValueChanged();
    }

    public SimpleDateFormat getDateFormat() {
	return dateFormat;
    }

    /**
     * Set the DateModel.
     * 
     * @param dateModel
     *            -
     *            the model to use.
     * @see DefaultDateModel
     * @see AbstractDateModel
     */
    public void setDateModel(DateModel dateModel) {
	// Detaching from the old model first means its later changes no longer rewrite this editor.
	if (dateModel == null)
	    throw new NullPointerException("Null Date Model");
	if (this.dateModel != null)
	    this.dateModel.removeChangeListener(this);
	this.dateModel = dateModel;
	// The month view as a whole (its panels and its own calls) must share the picker's model, and
	// the picker listens to it, or the grid and the text drift apart.
	monthView.setDateModel(dateModel);
	dateModel.addChangeListener(this);
    }

    public DateModel getDateModel() {
	return dateModel;
    }

    public JFormattedTextField getEditor() {
	return editor;
    }

    public JPopupMenu getPopup() {
	return popup;
    }

    public PickerButton getPopButton() {
	return buttonPop;
    }

    public void setPopupButton(PickerButton button) {
	if (button == null)
	    throw new NullPointerException("Null Picker button");

	// The new button is initialised against this picker before it replaces the old one. Removing a
	// component that is not a child does nothing, so the first call from initComponents only adds.
	button.initButton(this);
	remove(buttonPop);
	this.buttonPop = button;
	add(buttonPop, BorderLayout.EAST);
	revalidate();
    }

    @Override
    public void stateChanged(ChangeEvent e) {
	// A model change shows the new date in the editor, clearing the text for null, and closes the
	// popup, so picking a day in the grid also dismisses it.
	if (e.getSource() == dateModel) {
	    if (dateModel.getValue() != null)
		editor.setValue(dateModel.getValue().getTime());
	    else {
		editor.setValue(null);
		editor.setText("");
	    }
	    popup.setVisible(false);
	} else {
	    // Any other source rebuilds the grid from the month and year in the month-year panel,
	    // keeping the current day and time that Calendar.getInstance supplies.
	    Calendar calendar = Calendar.getInstance();
	    calendar.set(Calendar.MONTH, monthView.getMonthYearPanel().getMonth());
	    calendar.set(Calendar.YEAR, monthView.getMonthYearPanel().getYear());
	    monthView.getDatePanel().setView(calendar);
	}
    }

    public void addChangeListener(ChangeListener l) {
	// Listeners go to the current model, so they stay on it if setDateModel later installs another
	// model.
	dateModel.addChangeListener(l);
    }

    public void removeChangeListener(ChangeListener l) {
	dateModel.removeChangeListener(l);
    }

    public Calendar getValue() {
	return dateModel.getValue();
    }

    public void setValue(Calendar calendar) {
	dateModel.setValue(calendar);
    }

    public void setValue(String SQLDate) {
	dateModel.setValue(SQLDate);
    }

    public void setSQLDate(String SQLDate) {
	dateModel.setSQLDate(SQLDate);
    }

    public void setTimestamp(String timeStamp) {
	dateModel.setTimestamp(timeStamp);
    }

    public String getSQLDateValue() {
	return dateModel.getSQLDateValue();

    }

    public String getTimestampValue() {
	return dateModel.getTimestampValue();
    }

    public void setMonthNames(SimpleDateFormat dateFormat, int type) {
	monthView.getMonthYearPanel().setMonthNames(dateFormat, type);
	// Re-fires the unchanged model so the editor and the view are redrawn with the new names.
	dateModel.fireValueChanged();
    }

    public void setWeekDayNames(SimpleDateFormat dateFormat, int weekDayType) {
	monthView.getWeekDayPanel().setWeekDayNames(dateFormat, weekDayType);
	dateModel.fireValueChanged();
    }

    private DatePickerTableCellRenderer cellRenderer;

    public TableCellRenderer getCellRenderer() {
	if (cellRenderer == null) {
	    // Built once, with the format in force at the first call; a later setDateFormat does not
	    // rebuild it.
	    cellRenderer = new DatePickerTableCellRenderer(getDateFormat());
	}
	return cellRenderer;
    }

    private DatePickerTableCellEditor cellEditor;

    public TableCellEditor getCellEditor() {
	if (cellEditor == null) {
	    // Built once and bound to this picker, so table edits use the picker's model, editor and
	    // popup.
	    cellEditor = new DatePickerTableCellEditor(this);
	}
	return cellEditor;
    }

    @Override
    public void setFont(Font monthViewFont) {
	super.setFont(monthViewFont);
	// The font reaches the month view but not the editor, which has its own setEditorFont.
	monthView.setFont(monthViewFont);
    }

    @Override
    public void setForeground(Color foreground) {
	super.setForeground(foreground);
	monthView.setForeground(foreground);
    }

    public MonthView getMonthView() {
	return monthView;
    }

    public void setEditorFont(Font font) {
	editor.setFont(font);
    }

    public Font getEditorFont() {
	return editor.getFont();
    }

    public void setEditorForeground(Color color) {
	editor.setForeground(color);
    }

    public Color getEditorForeground() {
	return editor.getForeground();
    }

    public void setEditorBackground(Color color) {
	editor.setBackground(color);
    }

    public Color getEditorBackground() {
	return editor.getBackground();
    }

    private MonthView monthView;
    private DateModel dateModel;
    private DateFormatter formatter;
    private PickerEditor editor;

    private SimpleDateFormat dateFormat;

    private JPanel monthPanel;

    private JPanel panelPop;

    private javax.swing.JPopupMenu popup = new javax.swing.JPopupMenu() {
	// Sets a lower bound on the popup width. A natural width above 183 keeps the natural size;
	// otherwise the fixed 183 by 142 is used, whatever the natural height. For example, natural
	// 150 by 200 gives 183 by 142, and natural 200 by 120 stays 200 by 120.
	Dimension d = new Dimension(183, 142);

	@Override
	public Dimension getPreferredSize() {
	    Dimension temp = super.getPreferredSize();
	    if (temp.width > d.width)
		return super.getPreferredSize();
	    return d;
	};
    };

    /**
     * Created at field initialisation, so initComponents can install it through setPopupButton.
     */
    private PickerButton buttonPop = new DefaultPickerButton();

}
