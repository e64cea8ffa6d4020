package users.br.ahmed.pendulum3D3_pkg;

import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.nonstiff.ClassicalRungeKuttaIntegrator;
import org.colos.ejs.library.Model;

/**
 * A spherical pendulum: a bob on a string of length L hanging from the pivot (0,0,topz) under gravity g.
 * cta is the string's angle from the downward vertical and omega its rate, phi the azimuth and phidot
 * its rate; cst = phidot*sin²(cta) is conserved by the motion.
 */
public class pendulum3D3 implements Model {
  /**
   * T is the start value; phidot is derived from it before computeDerivedValues, which then
   * recomputes T and cst from phidot.
   */
  public pendulum3D3View _view;
  public pendulum3D3Simulation _simulation;
  public double range, xmin, xmax, ymin, ymax, zmin, zmax;
  public double t, dt, size, size2, stroke, pi;
  public int npt;
  public double[] axis = new double[3];
  public double g, L, cta, omega, phi, phidot, T, cst, x, y, topz, z;
  public boolean circular;
  public double[] dirx = new double[3], diry = new double[3];
  public double vx, vy, vz;

  public static void main(String[] args) {
    new pendulum3D3();
  }

  /**
   * Sets no start values itself; they come from _resetModel.
   */
  public pendulum3D3() {
    new pendulum3D3Simulation(this);
  }

  public void _resetModel() {
    range = 1.5;
    xmin = ymin = zmin = -range;
    xmax = ymax = zmax = range;
    t = 0;
    dt = 0.01;
    size = 0.1;
    size2 = 0.04;
    stroke = 2;
    pi = Math.PI;
    npt = 300;
    g = 9.8;
    L = 1;
    cta = 0.4;
    omega = 0;
    phi = 0;
    T = 2;
    topz = 1;
    circular = false;
    dirx[0] = 1;
    dirx[1] = dirx[2] = 0;
    diry[1] = 1;
    diry[0] = diry[2] = 0;
    // phidot must be set before computeDerivedValues, which overwrites T and cst from it. T = 2
    // gives phidot = π ≈ 3.142 and cst = π·sin²(0.4) ≈ 0.476.
    phidot = 2 * pi / T;
    computeDerivedValues();
  }

  /** One step of dt: cta, omega and phi by a fourth-order Runge-Kutta step, then every derived value. */
  public void _step() {
    // state is both the start and the end array; the integrator writes the state at t + dt back
    // into it.
    double[] state = {cta, omega, phi};
    // A step size of dt over an interval of dt makes this exactly one Runge-Kutta step.
    new ClassicalRungeKuttaIntegrator(dt).integrate(new FirstOrderDifferentialEquations() {
      public int getDimension() {
        return 3;
      }

      public void computeDerivatives(double time, double[] s, double[] rate) {
        // phi has no free rate: its rate follows from the conserved cst at the current cta, so
        // sin(cta) must not be 0.
        double sin = Math.sin(s[0]), azimuthRate = cst / (sin * sin);
        rate[0] = s[1];
        // omega' = sin·cos·phidot² − (g/L)·sin, the centrifugal term against gravity.
        rate[1] = sin * Math.cos(s[0]) * azimuthRate * azimuthRate - g / L * sin;
        rate[2] = azimuthRate;
      }
    }, t, state, t + dt, state);
    cta = state[0];
    omega = state[1];
    phi = state[2];
    t += dt;
    // phidot comes from cst before computeDerivedValues rebuilds cst from phidot, so cst survives
    // the step up to rounding; T changes every step.
    phidot = cst / (Math.sin(cta) * Math.sin(cta));
    computeDerivedValues();
  }

  /** Everything that follows from cta, omega, phi and phidot. */
  private void computeDerivedValues() {
    double sin = Math.sin(cta), cos = Math.cos(cta);
    // cst is rebuilt from phidot, so a caller that sets phidot also sets cst.
    cst = phidot * sin * sin;
    // phidot = 0 makes T infinite.
    T = 2 * pi / phidot;
    x = L * sin * Math.cos(phi);
    y = L * sin * Math.sin(phi);
    z = topz - L * cos;
    // Time derivatives of x, y and z; vz = d(topz − L cos cta)/dt.
    vx = L * (cos * omega * Math.cos(phi) - sin * phidot * Math.sin(phi));
    vy = L * (cos * omega * Math.sin(phi) + sin * phidot * Math.cos(phi));
    vz = L * sin * omega;
    // A horizontal unit vector at right angles to the bob's azimuth (cos phi, sin phi), about
    // which the string tilts.
    axis[0] = -Math.sin(phi);
    axis[1] = Math.cos(phi);
    axis[2] = 0;
  }

  public void _onExit() {
    _simulation.pause();
  }

  public double _method_for_segment3D_sizeZ() {
    // Negative while the bob is below the pivot: cta = 0.4 and L = 1 give about −0.921.
    return z - topz;
  }

  public boolean _method_for_trail3D_active() {
    return _simulation.isPlaying();
  }

  public boolean _method_for_trail3D_connected() {
    return true;
  }

  public double _method_for_plane3D_sizeX() {
    // Twice the bob's horizontal radius plus a margin of size: cta = 0.4 gives 2(0.389 + 0.1) ≈
    // 0.979.
    return 2 * (L * Math.sin(cta) + size);
  }

  public double _method_for_plane3D_sizeY() {
    return _method_for_plane3D_sizeX();
  }

  public double _method_for_cylinder3D_sizeX() {
    return size2;
  }

  public double _method_for_cylinder3D_sizeY() {
    return size2;
  }

  public double _method_for_cylinder3D_sizeZ() {
    return 2 * size2;
  }

  /** The quaternion that turns the vertical by -cta about axis, so that the cylinder lies along the string. */
  public double[] _method_for_cylinder3D_transformation() {
    // Half angles, as in any unit quaternion (w, x, y, z): cta = 0.4 gives w = cos 0.2 ≈ 0.980.
    double sin = Math.sin(cta / 2);
    return new double[] {Math.cos(cta / 2), -sin * axis[0], -sin * axis[1], -sin * axis[2]};
  }

  public double _method_for_segment3D2_sizeZ() {
    return z - topz;
  }

  public boolean _method_for_particle3D_enabledPosition() {
    // The bob can be dragged only while paused.
    return _simulation.isPaused();
  }

  /** The dragged point gives cta and phi; the bob goes back on the sphere, at rest in cta. */
  public void _method_for_particle3D_dragAction() {
    // x, y and z hold the dragged point, which may lie off the sphere; only its direction from the
    // pivot is kept, and computeDerivedValues puts the bob back at distance L.
    phi = Math.atan2(y, x);
    // atan2 gives cta in [0, π], so a point above the pivot gives cta over π/2.
    cta = Math.atan2(Math.hypot(x, y), topz - z);
    omega = 0;
    // phidot is taken from the slider's period T rather than kept, so cst follows the new cta.
    phidot = 2 * pi / T;
    // The check box's action applies the conical rule when circular, then every derived value.
    _method_for_checkBox_action();
  }

  public boolean _method_for_arrow3D2_visible() {
    return !circular;
  }

  public double _method_for_arrow3D3_x() {
    return x + vx;
  }

  public double _method_for_arrow3D3_y() {
    return y + vy;
  }

  public boolean _method_for_arrow3D3_visible() {
    return !circular;
  }

  public boolean _method_for_sliderTphi_enabled() {
    return !circular;
  }

  /** T is free only when not circular; when circular it follows phidot again. */
  public void _method_for_sliderTphi_dragaction() {
    // When circular, T is recomputed from phidot, and any value the slider wrote is overwritten.
    if (!circular) phidot = 2 * pi / T;
    computeDerivedValues();
  }

  /** Circular: the conical pendulum for the current cta, phidot² = g/(L cos(cta)) with omega = 0. */
  public void _method_for_checkBox_action() {
    if (circular) {
      omega = 0;
      // Needs cos(cta) > 0, with the bob below the pivot. cta = 0.4 gives phidot = √(9.8/0.921) ≈
      // 3.262 and T ≈ 1.926.
      phidot = Math.sqrt(g / (L * Math.cos(cta)));
    }
    computeDerivedValues();
  }

  public void _method_for_playPauseButton_actionOn() {
    _simulation.play();
  }

  public void _method_for_playPauseButton_actionOff() {
    _simulation.pause();
  }

  public void _method_for_resetButton_action() {
    _simulation.reset();
  }
}
