/*
 * Stand-in for the 3D drawing library, which no registry serves; no renderer is rebuilt. A plain panel
 * that draws its elements with a fixed projection from the camera's azimuth and altitude, scaled to the
 * box from minimumX to maximumZ: no lighting, no hidden surfaces. Pressing near an element whose
 * position is enabled and dragging moves it in the screen plane.
 */
package org.colos.ejs.library.control.display3d;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.display3d.core.DrawingPanel3D;

public class ControlDrawingPanel3D extends ControlElement {
  private static final double PICK_DISTANCE = 10;
  final List<ControlElement3D> elements = new ArrayList<>();
  private final double[] minimum = {-1, -1, -1}, maximum = {1, 1, 1};
  private double azimuth, altitude;
  private final JPanel panel = new Panel();
  private ControlElement3D dragged;
  /** The mouse's screen point and the dragged element's position at the press. */
  private double[] pressed;

  private class Panel extends JPanel implements DrawingPanel3D {
    Panel() {
      MouseAdapter mouse = new MouseAdapter() {
        @Override
        public void mousePressed(MouseEvent event) {
          dragged = null;
          for (ControlElement3D element : elements) {
            double[] point = project(element.coordinates);
            boolean near = Math.hypot(point[0] - event.getX(), point[1] - event.getY()) < PICK_DISTANCE;
            if (near && element.visible && element.enabledPosition) dragged = element;
          }
          if (dragged == null) return;
          double[] at = dragged.coordinates;
          pressed = new double[] {event.getX(), event.getY(), at[0], at[1], at[2]};
        }

        @Override
        public void mouseDragged(MouseEvent event) {
          if (dragged == null) return;
          double right = (event.getX() - pressed[0]) / scale(), up = (pressed[1] - event.getY()) / scale();
          double ca = Math.cos(azimuth), sa = Math.sin(azimuth), cb = Math.cos(altitude), sb = Math.sin(altitude);
          dragged.moveTo(pressed[2] - right * sa - up * ca * sb, pressed[3] + right * ca - up * sa * sb, pressed[4] + up * cb);
        }

        @Override
        public void mouseReleased(MouseEvent event) {
          dragged = null;
        }
      };
      addMouseListener(mouse);
      addMouseMotionListener(mouse);
    }

    @Override
    protected void paintComponent(Graphics graphics) {
      super.paintComponent(graphics);
      Graphics2D g = (Graphics2D) graphics;
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      for (ControlElement3D element : elements) if (element.visible) element.draw(g, ControlDrawingPanel3D.this);
    }
  }

  @Override
  public Object getObject() {
    return panel;
  }

  @Override
  protected void apply(String name, Object value) {
    if (name.startsWith("minimum")) minimum[name.charAt(7) - 'X'] = toDouble(value);
    else if (name.startsWith("maximum")) maximum[name.charAt(7) - 'X'] = toDouble(value);
    else if ("cameraAzimuth".equals(name)) azimuth = toDouble(value);
    else if ("cameraAltitude".equals(name)) altitude = toDouble(value);
    else super.apply(name, value);
  }

  @Override
  protected void updated() {
    panel.repaint();
  }

  /** Pixels per unit: the largest side of the box fits the panel with a margin. */
  double scale() {
    double side = Math.max(maximum[0] - minimum[0], Math.max(maximum[1] - minimum[1], maximum[2] - minimum[2]));
    return Math.min(panel.getWidth(), panel.getHeight()) / (1.2 * side);
  }

  /** The screen point of the first three coordinates, seen from the camera's azimuth and altitude. */
  public double[] project(double... point) {
    double px = point[0] - (minimum[0] + maximum[0]) / 2, py = point[1] - (minimum[1] + maximum[1]) / 2;
    double pz = point[2] - (minimum[2] + maximum[2]) / 2;
    double right = -px * Math.sin(azimuth) + py * Math.cos(azimuth);
    double up = pz * Math.cos(altitude) - (px * Math.cos(azimuth) + py * Math.sin(azimuth)) * Math.sin(altitude);
    return new double[] {panel.getWidth() / 2.0 + scale() * right, panel.getHeight() / 2.0 - scale() * up};
  }

  void line(Graphics2D g, double[] from, double[] to) {
    double[] a = project(from), b = project(to);
    g.draw(new Line2D.Double(a[0], a[1], b[0], b[1]));
  }
}
