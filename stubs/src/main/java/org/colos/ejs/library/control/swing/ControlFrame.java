/*
 * Stand-in for the simulation runtime, which no registry serves: a window. With "exit" true, closing it
 * runs its "onExit" action and then ends the program. With "waitForReset" true, it is shown only when the
 * view is reset, once all its elements are in.
 */
package org.colos.ejs.library.control.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.ControlElement;

public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();

  public ControlFrame() {
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        run("onExit");
      }
    });
  }

  @Override
  public Object getObject() {
    return frame;
  }

  @Override
  protected void apply(String name, Object value) {
    switch (name) {
      case "title": frame.setTitle((String) value); break;
      case "layout": frame.getContentPane().setLayout(toLayout(frame.getContentPane(), value)); break;
      case "size":
        int[] size = toInts(value);
        frame.setSize(size[0], size[1]);
        break;
      case "location":
        int[] location = toInts(value);
        frame.setLocation(location[0], location[1]);
        break;
      case "exit":
        frame.setDefaultCloseOperation(toBoolean(value) ? WindowConstants.EXIT_ON_CLOSE : WindowConstants.HIDE_ON_CLOSE);
        break;
      case "visible":
        if (!toBoolean(properties.getOrDefault("waitForReset", "false"))) super.apply(name, value);
        break;
      default: super.apply(name, value);
    }
  }

  @Override
  protected void reset() {
    frame.setVisible(toBoolean(properties.getOrDefault("visible", "false")));
  }
}
