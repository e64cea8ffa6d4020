/*
 * Stand-in for the simulation runtime, which no registry serves: a button with an image that runs its
 * "action" when clicked.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
  protected final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(event -> clicked());
  }

  protected void clicked() {
    fire("action");
  }

  @Override
  public Object getObject() {
    return button;
  }

  @Override
  protected void apply(String name, Object value) {
    if ("image".equals(name)) button.setIcon(toIcon(value));
    else super.apply(name, value);
  }
}
