/*
 * Stand-in for the 3D drawing library, which no registry serves: what every element of a
 * ControlDrawingPanel3D holds (position, size, visibility, colours, line width, whether it can be
 * dragged) and how a drag writes its position back.
 */
package org.colos.ejs.library.control.display3d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.List;

import org.colos.ejs.library.control.ControlElement;

public abstract class ControlElement3D extends ControlElement {
  private static final List<String> COORDINATES = List.of("x", "y", "z", "sizeX", "sizeY", "sizeZ");
  /** x, y, z, sizeX, sizeY, sizeZ. */
  final double[] coordinates = new double[6];
  boolean visible = true, enabledPosition;
  Color lineColor = Color.BLACK, fillColor = Color.BLUE;
  float lineWidth = 1;

  @Override
  public Object getObject() {
    return this;
  }

  @Override
  protected void apply(String name, Object value) {
    int index = COORDINATES.indexOf(name);
    if (index >= 0) coordinates[index] = toDouble(value);
    switch (name) {
      case "parent": ((ControlDrawingPanel3D) control.getElement((String) value)).elements.add(this); break;
      case "visible": visible = toBoolean(value); break;
      case "enabledPosition": enabledPosition = toBoolean(value); break;
      case "lineColor": lineColor = toColor(value); break;
      case "fillColor": fillColor = toColor(value); break;
      case "lineWidth": lineWidth = (float) toDouble(value); break;
      default: // kept only
    }
  }

  abstract void draw(Graphics2D g, ControlDrawingPanel3D panel);

  /** The position plus the size. */
  double[] end() {
    return new double[] {coordinates[0] + coordinates[3], coordinates[1] + coordinates[4], coordinates[2] + coordinates[5]};
  }

  /** Dragged to a new position: x, y and z are written back, then "dragAction" runs. */
  void moveTo(double... position) {
    for (int i = 0; i < 3; i++) {
      coordinates[i] = position[i];
      set(COORDINATES.get(i), position[i]);
    }
    fire("dragAction");
  }
}
