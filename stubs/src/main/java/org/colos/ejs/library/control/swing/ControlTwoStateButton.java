/*
 * Stand-in for the simulation runtime, which no registry serves: a button bound to a boolean variable.
 * While it is true the button shows "imageOn" and a click runs "actionOn"; otherwise "imageOff" and
 * "actionOff".
 */
package org.colos.ejs.library.control.swing;

import javax.swing.Icon;

public class ControlTwoStateButton extends ControlButton {
  private boolean on;
  private Icon imageOn, imageOff;

  @Override
  protected void clicked() {
    fire(on ? "actionOn" : "actionOff");
  }

  @Override
  protected void apply(String name, Object value) {
    switch (name) {
      case "variable": on = toBoolean(value); break;
      case "imageOn": imageOn = toIcon(value); break;
      case "imageOff": imageOff = toIcon(value); break;
      default:
        super.apply(name, value);
        return;
    }
    button.setIcon(on ? imageOn : imageOff);
  }
}
