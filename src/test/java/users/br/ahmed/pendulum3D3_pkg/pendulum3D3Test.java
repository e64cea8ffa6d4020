/*
 * Tests the whole program as it is joined. Each test builds a fresh model, whose constructor
 * builds the simulation and view and resets them. Tests then either drive Swing controls on the
 * event thread through invokeAndWait, or call _step directly, and check model fields against
 * physical relations: the string length L, a conserved cst and energy, and the conical period.
 * Tests that press Play let the Swing timer run for a while and then pause it, and close pauses
 * again after every test, so no timer keeps stepping a disposed view.
 */
package users.br.ahmed.pendulum3D3_pkg;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.display3d.ControlDrawingPanel3D;
import org.colos.ejs.library.control.display3d.ControlElement3DTrail;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the program as it is joined: the model's start, its simulation, and the view's controls. */
class pendulum3D3Test {
  private pendulum3D3 model;
  private pendulum3D3View view;

  @BeforeEach
  void start() {
    model = new pendulum3D3();
    // The view is read from the model only after construction, once the simulation has built it.
    view = model._view;
  }

  @AfterEach
  void close() throws Exception {
    onScreen(() -> {
      // Stopping the timer first keeps a queued step from updating a disposed frame.
      model._simulation.pause();
      ((JFrame) view.drawingFrame).dispose();
    });
  }

  private static void onScreen(Runnable action) throws Exception {
    SwingUtilities.invokeAndWait(action);
  }

  private double stringLength() {
    // Distance from the bob to the pivot (0,0,topz), which stays L because x, y and z are computed
    // from cta and phi on the sphere.
    return Math.sqrt(model.x * model.x + model.y * model.y + Math.pow(model.z - model.topz, 2));
  }

  /** Presses on the bob and drags it by (dx, dy) pixels; runs on the event thread. */
  private void dragBob(int dx, int dy) {
    // Projects the bob with the panel's own projection, so the press lands within the panel's pick
    // distance of it.
    double[] at = ((ControlDrawingPanel3D) view.getElement("drawingPanel3D")).project(model.x, model.y, model.z);
    int x = (int) Math.round(at[0]), y = (int) Math.round(at[1]);
    Component panel = (Component) view.drawingPanel3D;
    // Each row holds an event id and whether the (dx, dy) offset applies, so the press is on the
    // bob and the drag and release are at the offset.
    int[][] events = {{MouseEvent.MOUSE_PRESSED, 0}, {MouseEvent.MOUSE_DRAGGED, 1}, {MouseEvent.MOUSE_RELEASED, 1}};
    for (int[] event : events) {
      panel.dispatchEvent(new MouseEvent(panel, event[0], 0, InputEvent.BUTTON1_DOWN_MASK,
          x + event[1] * dx, y + event[1] * dy, 1, false, MouseEvent.BUTTON1));
    }
  }

  @Test
  void startsPausedAtTheStartValuesWithTheWholeWindow() {
    JFrame frame = (JFrame) view.drawingFrame;
    assertEquals("Frame", frame.getTitle());
    assertEquals(576, frame.getWidth());
    assertTrue(frame.isVisible());
    assertTrue(model._simulation.isPaused());
    assertEquals(0, model.t);
    assertEquals(0.4, model.cta);
    assertEquals(model.T, view.getDouble("T"));
    assertEquals("circular loop", view.checkBox.getText());
    assertSame(view.sliderTphi.getParent(), view.playPauseButton.getParent());
  }

  @Test
  void playMovesTheBobAtDistanceLAndPauseStopsIt() throws Exception {
    onScreen(view.playPauseButton::doClick);
    // The timer fires every 40 ms, so this sleep gives several steps; the exact count varies.
    Thread.sleep(400);
    onScreen(view.playPauseButton::doClick);
    double stopped = model.t;
    assertTrue(stopped > 0);
    assertNotEquals(0, model.phi);
    assertEquals(model.L, stringLength(), 1e-12);
    Thread.sleep(200);
    // This runs on the event thread after any queued timer events, so an unchanged t shows that
    // the timer has stopped.
    onScreen(() -> assertEquals(stopped, model.t));
  }

  @Test
  void resetPutsTheValuesBackAndClearsTheTrail() throws Exception {
    onScreen(view.playPauseButton::doClick);
    Thread.sleep(300);
    onScreen(() -> {
      assertFalse(((ControlElement3DTrail) view.trail3D).points.isEmpty());
      // Turning circular on before the reset shows that the reset clears it too.
      view.checkBox.doClick();
      view.resetButton.doClick();
      assertTrue(model._simulation.isPaused());
      assertEquals(0, model.t);
      assertEquals(0, model.phi);
      assertFalse(model.circular);
      assertFalse(view.checkBox.isSelected());
      assertTrue(((ControlElement3DTrail) view.trail3D).points.isEmpty());
    });
  }

  @Test
  void theTSliderSetsPhidotUnlessCircular() throws Exception {
    onScreen(() -> {
      view.sliderTphi.setValue(200);
      assertEquals(4.4, model.T, 1e-9);
      assertEquals(2 * Math.PI / 4.4, model.phidot, 1e-9);
      assertEquals(model.phidot * Math.pow(Math.sin(model.cta), 2), model.cst, 1e-12);
      view.checkBox.doClick();
      assertFalse(view.sliderTphi.isEnabled());
      double phidot = model.phidot, period = model.T;
      // Setting the value from code still runs the slider, but with circular on, phidot keeps its
      // conical value and T stays 2π/phidot.
      view.sliderTphi.setValue(600);
      assertEquals(phidot, model.phidot);
      assertEquals(period, model.T, 1e-12);
    });
  }

  @Test
  void theCircularLoopKeepsItsHeightAndIsBackAfterT() throws Exception {
    onScreen(view.checkBox::doClick);
    assertTrue(model.circular);
    assertEquals(0, model.omega);
    // With cta 0.4, L 1 and g 9.8, this gives T = 2π·√(0.921/9.8) ≈ 1.926 s.
    assertEquals(2 * Math.PI * Math.sqrt(model.L * Math.cos(model.cta) / model.g), model.T, 1e-12);
    double x = model.x, y = model.y, z = model.z;
    // Here that is round(1.926 / 0.01) = 193 steps.
    long steps = Math.round(model.T / model.dt);
    for (int i = 0; i < steps; i++) {
      model._step();
      assertEquals(z, model.z, 1e-9);
    }
    // The tolerance is one step's arc, because rounding T to whole steps leaves up to half a step
    // of phase.
    assertEquals(0, Math.hypot(model.x - x, model.y - y), model.phidot * model.L * model.dt);
  }

  @Test
  void draggingTheBobWhilePausedGivesANewStartOnTheSphereButNotWhilePlaying() throws Exception {
    onScreen(() -> {
      double cta = model.cta;
      dragBob(-40, 30);
      assertNotEquals(cta, model.cta);
      assertNotEquals(0, model.phi);
      assertEquals(0, model.omega);
      assertEquals(model.L, stringLength(), 1e-12);
      assertEquals(model.x, view.getDouble("x"));
      // While playing, the bob's position is not enabled, so the next press picks nothing and no
      // value changes.
      view.playPauseButton.doClick();
      double[] before = {model.cta, model.phi, model.t};
      dragBob(40, -30);
      assertArrayEquals(before, new double[] {model.cta, model.phi, model.t});
    });
  }

  @Test
  void theStepHoldsEnergyAndCst() {
    double cst = model.cst, energy = energy();
    // 2000 steps of 0.01 s make 20 s of motion.
    for (int i = 0; i < 2000; i++) model._step();
    assertNotEquals(0.4, model.cta, 1e-3);
    // _step derives phidot as cst/sin²(cta), so cst comes back unchanged except for rounding.
    assertEquals(cst, model.cst, 1e-12);
    assertEquals(energy, energy(), 1e-6);
    assertEquals(model.L, stringLength(), 1e-12);
  }

  private double energy() {
    // Energy per unit mass: the kinetic part plus g·z.
    return (model.vx * model.vx + model.vy * model.vy + model.vz * model.vz) / 2 + model.g * model.z;
  }

  @Test
  void readCopiesOnlyTheCommonPrefixOfAnArray() {
    double[] axis = model.axis, dirx = model.dirx;
    double last = axis[2];
    view.setValue("axis", new double[] {7, 8});
    view.read("axis");
    view.setValue("dirx", new double[] {1, 2, 3, 4});
    view.read("dirx");
    assertArrayEquals(new double[] {7, 8, last}, model.axis);
    assertArrayEquals(new double[] {1, 2, 3}, model.dirx);
    assertSame(axis, model.axis);
    assertSame(dirx, model.dirx);
  }

  @Test
  void aBlockedVariableKeepsTheUsersValueUntilRead() {
    // A blocked variable keeps the user's value through update until read writes it into the
    // model; after that, the model's value flows to the view again.
    view.blockVariable("g");
    view.setValue("g", 3.0);
    view.update();
    assertEquals(3.0, view.getDouble("g"));
    assertEquals(9.8, model.g);
    view.read("g");
    assertEquals(3.0, model.g);
    model.g = 4.0;
    view.update();
    assertEquals(4.0, view.getDouble("g"));
  }
}
