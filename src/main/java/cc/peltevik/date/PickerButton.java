/*
 * Opens a date picker's popup below the picker when clicked. initButton must be called to attach
 * the picker and the mouse listener. Every mouse enter, exit or click then toggles the action
 * listener depending on whether the popup is showing.
 */
package cc.peltevik.date;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

public abstract class PickerButton extends JButton implements ActionListener {
    private DatePicker datePicker;
    public void initButton(final DatePicker datePicker) {
	setMouseListener();
	this.datePicker = datePicker;
	setFocusable(false);
    }
    private void setMouseListener() {
	addMouseListener(new MouseAdapter() {
	    public void mouseEntered(MouseEvent event) {
		handleClickStuff();
	    }
	    public void mouseExited(MouseEvent event) {
		handleClickStuff();
	    }
	    public void mouseClicked(MouseEvent event) {
		handleClickStuff();
	    }
	});
    }
    // only listen for clicks while the popup is hidden, so a click does not reopen it
    final void handleClickStuff() {
	if (datePicker.getPopup().isVisible()) {
	    removeActionListener(this);
	} else {
	    // Removing before adding keeps this button registered as its own listener at most once.
	    removeActionListener(this);
	    addActionListener(this);
	}
    }
    public Dimension getPreferredSize() {
	return new Dimension(20, 10);
    }
    public void actionPerformed(ActionEvent event) {
	// The popup is placed at x 0 and y equal to the picker's height, so it opens directly under
	// the picker.
	datePicker.getPopup().show(datePicker, 0, datePicker.getHeight());
    }
}
