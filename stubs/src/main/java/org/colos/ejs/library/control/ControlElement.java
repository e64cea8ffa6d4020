/*
 * Stand-in for the simulation runtime, which no registry serves: an element of a view. Each property is
 * a variable of the EjsControl, a %target.method()% expression, a "quoted" constant or a literal;
 * variables and expressions are applied again at every update. This base class places and colours the
 * Swing component that getObject() returns.
 */
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class ControlElement {
  protected EjsControl control;
  protected final Map<String, String> properties = new LinkedHashMap<>();
  /** True while values from the model are applied, so that a control fires no events of its own. */
  protected boolean updating;

  public ControlElement setProperty(String name, String value) {
    properties.put(name, value);
    applyProperty(name, value);
    return this;
  }

  public abstract Object getObject();

  void update() {
    for (Map.Entry<String, String> property : properties.entrySet()) {
      if (control.isBound(property.getValue())) applyProperty(property.getKey(), property.getValue());
    }
    updated();
  }

  private void applyProperty(String name, String value) {
    updating = true;
    try {
      apply(name, control.resolve(value));
    } finally {
      updating = false;
    }
  }

  /** Called after every update, once the bound properties are applied. */
  protected void updated() {
  }

  /** Puts the element back to its start. */
  protected void reset() {
  }

  protected void apply(String name, Object value) {
    Component component = (Component) getObject();
    switch (name) {
      case "parent":
        Container parent = (Container) control.getElement((String) value).getObject();
        String position = properties.get("position");
        parent.add(component, position == null ? null : Character.toUpperCase(position.charAt(0)) + position.substring(1));
        parent.revalidate();
        break;
      case "foreground": component.setForeground(toColor(value)); break;
      case "background": component.setBackground(toColor(value)); break;
      case "enabled": component.setEnabled(toBoolean(value)); break;
      case "visible": component.setVisible(toBoolean(value)); break;
      case "size":
        int[] size = toInts(value);
        component.setPreferredSize(new Dimension(size[0], size[1]));
        component.setMaximumSize(component.getPreferredSize());
        break;
      default: // kept only, or read when another property is applied
    }
  }

  /** The user changed the property: its variable, if it has one, is written back to the control. */
  protected void set(String property, Object value) {
    control.variableChanged(properties.get(property), value);
  }

  /** Runs the element's action held in the property, then its second action. */
  protected void fire(String property) {
    control.userAction(properties.get(property));
    control.userAction(properties.get("_ejs_SecondAction_"));
  }

  /** Runs the action held in the property, if any. */
  protected void run(String property) {
    control.invoke(properties.get(property));
  }

  protected static double toDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
  }

  protected static boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString().trim());
  }

  /** "w,h", "x,y" or "r,g,b[,a]". */
  protected static int[] toInts(Object value) {
    return Arrays.stream(value.toString().split(",")).mapToInt(part -> Integer.parseInt(part.trim())).toArray();
  }

  /** "r,g,b[,a]", or the name of a java.awt.Color constant in any case, with or without underscores. */
  protected static Color toColor(Object value) {
    String text = value.toString().trim();
    if (Character.isDigit(text.charAt(0))) {
      int[] rgba = toInts(text);
      return new Color(rgba[0], rgba[1], rgba[2], rgba.length > 3 ? rgba[3] : 255);
    }
    try {
      for (Field field : Color.class.getFields()) {
        if (field.getName().replace("_", "").equalsIgnoreCase(text)) return (Color) field.get(null);
      }
    } catch (IllegalAccessException e) {
      throw new IllegalArgumentException(text, e);
    }
    throw new IllegalArgumentException("Unknown color: " + text);
  }

  /** "HBOX" lays the container out in a row; anything else ("border") is a BorderLayout. */
  protected static LayoutManager toLayout(Container container, Object value) {
    return "HBOX".equals(value) ? new BoxLayout(container, BoxLayout.X_AXIS) : new BorderLayout();
  }

  /** An image on the class path, or none where the path names nothing there. */
  protected static Icon toIcon(Object path) {
    URL url = ControlElement.class.getResource("/" + path);
    return url == null ? null : new ImageIcon(url);
  }
}
