/*
 * Stand-in for the 3D drawing library, which no registry serves: a trail that, while "active", adds the
 * point (inputX, inputY, inputZ) at every update and keeps the last "maximumPoints" of them. A point added
 * while "connected" is false starts a new piece of the line. A reset clears it.
 */
package org.colos.ejs.library.control.display3d;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.List;

import org.opensourcephysics.drawing3d.MultiTrail;

public class ControlElement3DTrail extends ControlElement3D implements MultiTrail {
  /** x, y, z and 1 where the point joins the one before, 0 where it does not. */
  public final List<double[]> points = new ArrayList<>();
  private int maximumPoints;
  private boolean active = true, connected = true;

  @Override
  protected void apply(String name, Object value) {
    if (name.startsWith("input")) coordinates[name.charAt(5) - 'X'] = toDouble(value);
    else if ("maximumPoints".equals(name)) maximumPoints = (int) toDouble(value);
    else if ("active".equals(name)) active = toBoolean(value);
    else if ("connected".equals(name)) connected = toBoolean(value);
    else super.apply(name, value);
  }

  @Override
  protected void updated() {
    if (!active) return;
    points.add(new double[] {coordinates[0], coordinates[1], coordinates[2], connected ? 1 : 0});
    while (maximumPoints > 0 && points.size() > maximumPoints) points.remove(0);
  }

  @Override
  protected void reset() {
    points.clear();
  }

  @Override
  void draw(Graphics2D g, ControlDrawingPanel3D panel) {
    Path2D line = new Path2D.Double();
    for (double[] point : points) {
      double[] at = panel.project(point);
      if (point[3] == 0 || line.getCurrentPoint() == null) line.moveTo(at[0], at[1]);
      else line.lineTo(at[0], at[1]);
    }
    g.setColor(lineColor);
    g.setStroke(new BasicStroke(lineWidth));
    g.draw(line);
  }
}
