/*
 * Builds and runs the window of a 3D simulation. The window is a frame with a 3D drawing panel
 * showing a bob, its trail, a plane, a cylinder, three line segments and three arrows, above a
 * control bar with a slider for T, a "circular loop" check box and play/pause and reset buttons.
 * The constructor links view and model both ways, builds the controls on the Swing event thread
 * and registers one listener per shared variable. Model values reach the view through
 * propagateValues, and user edits come back through read(String), which copies one named value
 * into the model. A per-variable flag set by blockVariable keeps propagateValues from overwriting
 * that variable until read or reset sets it again.
 */
package users.br.ahmed.pendulum3D3_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.display3d.ControlDrawingPanel3D;
import org.colos.ejs.library.control.display3d.ControlElement3DArrow;
import org.colos.ejs.library.control.display3d.ControlElement3DCircle;
import org.colos.ejs.library.control.display3d.ControlElement3DCylinder;
import org.colos.ejs.library.control.display3d.ControlElement3DPlane;
import org.colos.ejs.library.control.display3d.ControlElement3DSegment;
import org.colos.ejs.library.control.display3d.ControlElement3DTrail;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.display3d.core.DrawingPanel3D;
import org.opensourcephysics.display3d.core.ElementArrow;
import org.opensourcephysics.display3d.core.ElementCircle;
import org.opensourcephysics.display3d.core.ElementCylinder;
import org.opensourcephysics.display3d.core.ElementPlane;
import org.opensourcephysics.display3d.core.ElementSegment;
import org.opensourcephysics.drawing3d.MultiTrail;

class pendulum3D3View extends EjsControl implements View {
  /**
   * Both are set once in the constructor; _model is the simulation's model cast to pendulum3D3,
   * and every read, propagate and element expression goes through it.
   */
  private pendulum3D3Simulation _simulation = null;
  private pendulum3D3 _model = null;
  /**
   * Typed handles to the built widgets and 3D elements, filled by createControl from the objects
   * the library elements wrap; they stay null until createControl has run.
   */
  public Component drawingFrame;
  public DrawingPanel3D drawingPanel3D;
  public ElementSegment segment3D;
  public MultiTrail trail3D;
  public ElementPlane plane3D;
  public ElementArrow arrow3D;
  public ElementCylinder cylinder3D;
  public ElementSegment segment3D2;
  public ElementSegment segment3D22;
  public ElementCircle particle3D;
  public ElementArrow arrow3D2;
  public ElementArrow arrow3D3;
  public JPanel buttonsPanel;
  public JSliderDouble sliderTphi;
  public JCheckBox checkBox;
  public JButton playPauseButton;
  public JButton resetButton;
  /**
   * One flag per shared variable, all starting true. blockVariable clears a flag so
   * propagateValues skips sending that model value to the view, and read of the same name or reset
   * sets it true again. Each of these 33 names also appears in read, propagateValues,
   * blockVariable, reset and the constructor's listener list, and a new variable needs an entry in
   * every one of them or it drops out of one direction of the sync.
   */
  private boolean __range_canBeChanged__ = true;
  private boolean __xmin_canBeChanged__ = true;
  private boolean __xmax_canBeChanged__ = true;
  private boolean __ymin_canBeChanged__ = true;
  private boolean __ymax_canBeChanged__ = true;
  private boolean __zmin_canBeChanged__ = true;
  private boolean __zmax_canBeChanged__ = true;
  private boolean __t_canBeChanged__ = true;
  private boolean __dt_canBeChanged__ = true;
  private boolean __size_canBeChanged__ = true;
  private boolean __size2_canBeChanged__ = true;
  private boolean __stroke_canBeChanged__ = true;
  private boolean __pi_canBeChanged__ = true;
  private boolean __npt_canBeChanged__ = true;
  private boolean __axis_canBeChanged__ = true;
  private boolean __g_canBeChanged__ = true;
  private boolean __L_canBeChanged__ = true;
  private boolean __cta_canBeChanged__ = true;
  private boolean __omega_canBeChanged__ = true;
  private boolean __phi_canBeChanged__ = true;
  private boolean __phidot_canBeChanged__ = true;
  private boolean __T_canBeChanged__ = true;
  private boolean __cst_canBeChanged__ = true;
  private boolean __x_canBeChanged__ = true;
  private boolean __y_canBeChanged__ = true;
  private boolean __topz_canBeChanged__ = true;
  private boolean __z_canBeChanged__ = true;
  private boolean __circular_canBeChanged__ = true;
  private boolean __dirx_canBeChanged__ = true;
  private boolean __diry_canBeChanged__ = true;
  private boolean __vx_canBeChanged__ = true;
  private boolean __vy_canBeChanged__ = true;
  private boolean __vz_canBeChanged__ = true;

// PUBLIC METHODS
  public pendulum3D3View(pendulum3D3Simulation simulation, String root, Frame _frame) {
    super(simulation, root, _frame);
    _simulation = simulation;
    // The model is the simulation's own model object; a model of any other class makes this cast
    // throw ClassCastException.
    _model = (pendulum3D3) simulation.getModel();
    // The model gets its back-reference to this view before _resetModel runs, so model code run
    // from here on already sees a non-null _view.
    _model._view = this;
    // Registers the simulation and model under the names _simulation and _model, the same prefixes
    // used in the action strings and %...% expressions given to the elements in createControl.
    addTarget("_simulation", _simulation);
    addTarget("_model", _model);
    // _resetModel runs before initialize and before any control exists.
    _model._resetModel();
    initialize();
    // Switched off while the first update and the control construction run, and switched back on
    // only near the end of the constructor.
    setUpdateSimulation(false);
    try {
      // The codebase comes from the jnlp.codebase system property; when it is absent or not a
      // valid URL, new URL throws, the empty catch swallows the exception and no user codebase is
      // set.
      setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
    } catch (Exception _exc) {}
    update();
    // Swing components are built on the event dispatch thread: if already there, the controls are
    // built directly, and from any other thread invokeAndWait blocks until they are built. If
    // building throws or the wait is interrupted, the stack trace is printed and the constructor
    // carries on.
    if(SwingUtilities.isEventDispatchThread()) {
      createControl();
    } else {
      try {
        SwingUtilities.invokeAndWait (new Runnable() {
          public void run() {
            pendulum3D3View.this.createControl();
          }
        });
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    // Menu entries are added only once the elements exist, and the second update then runs with
    // every control in place.
    addElementsMenuEntries();
    update();
    setUpdateSimulation(true);
    // One listener per shared variable, each given the expression apply("name") for its own name;
    // the list has the same 33 names as the flags above and the branches in read(String).
    addListener("range", "apply(\"range\")");
    addListener("xmin", "apply(\"xmin\")");
    addListener("xmax", "apply(\"xmax\")");
    addListener("ymin", "apply(\"ymin\")");
    addListener("ymax", "apply(\"ymax\")");
    addListener("zmin", "apply(\"zmin\")");
    addListener("zmax", "apply(\"zmax\")");
    addListener("t", "apply(\"t\")");
    addListener("dt", "apply(\"dt\")");
    addListener("size", "apply(\"size\")");
    addListener("size2", "apply(\"size2\")");
    addListener("stroke", "apply(\"stroke\")");
    addListener("pi", "apply(\"pi\")");
    addListener("npt", "apply(\"npt\")");
    addListener("axis", "apply(\"axis\")");
    addListener("g", "apply(\"g\")");
    addListener("L", "apply(\"L\")");
    addListener("cta", "apply(\"cta\")");
    addListener("omega", "apply(\"omega\")");
    addListener("phi", "apply(\"phi\")");
    addListener("phidot", "apply(\"phidot\")");
    addListener("T", "apply(\"T\")");
    addListener("cst", "apply(\"cst\")");
    addListener("x", "apply(\"x\")");
    addListener("y", "apply(\"y\")");
    addListener("topz", "apply(\"topz\")");
    addListener("z", "apply(\"z\")");
    addListener("circular", "apply(\"circular\")");
    addListener("dirx", "apply(\"dirx\")");
    addListener("diry", "apply(\"diry\")");
    addListener("vx", "apply(\"vx\")");
    addListener("vy", "apply(\"vy\")");
    addListener("vz", "apply(\"vz\")");
  }

  /**
   * The no-argument read does nothing; values are copied one variable at a time by read(String).
   */
  public void read () {
  }

  /**
   * Copies the view's current value of the named variable into the matching model field and clears
   * that variable's block. Names are compared exactly and case-sensitively, so "t" and "T" reach
   * different fields, and a null or unknown name matches no branch and changes nothing. Scalars
   * use getDouble, except npt (getInt) and circular (getBoolean).
   */
  public void read (String _name) {
    if ("range".equals(_name)) {
      _model.range = getDouble("range");
      __range_canBeChanged__ = true;
    }
    if ("xmin".equals(_name)) {
      _model.xmin = getDouble("xmin");
      __xmin_canBeChanged__ = true;
    }
    if ("xmax".equals(_name)) {
      _model.xmax = getDouble("xmax");
      __xmax_canBeChanged__ = true;
    }
    if ("ymin".equals(_name)) {
      _model.ymin = getDouble("ymin");
      __ymin_canBeChanged__ = true;
    }
    if ("ymax".equals(_name)) {
      _model.ymax = getDouble("ymax");
      __ymax_canBeChanged__ = true;
    }
    if ("zmin".equals(_name)) {
      _model.zmin = getDouble("zmin");
      __zmin_canBeChanged__ = true;
    }
    if ("zmax".equals(_name)) {
      _model.zmax = getDouble("zmax");
      __zmax_canBeChanged__ = true;
    }
    if ("t".equals(_name)) {
      _model.t = getDouble("t");
      __t_canBeChanged__ = true;
    }
    if ("dt".equals(_name)) {
      _model.dt = getDouble("dt");
      __dt_canBeChanged__ = true;
    }
    if ("size".equals(_name)) {
      _model.size = getDouble("size");
      __size_canBeChanged__ = true;
    }
    if ("size2".equals(_name)) {
      _model.size2 = getDouble("size2");
      __size2_canBeChanged__ = true;
    }
    if ("stroke".equals(_name)) {
      _model.stroke = getDouble("stroke");
      __stroke_canBeChanged__ = true;
    }
    if ("pi".equals(_name)) {
      _model.pi = getDouble("pi");
      __pi_canBeChanged__ = true;
    }
    if ("npt".equals(_name)) {
      // npt is read as an int; it is the variable bound to the trail's maximumPoints in
      // createControl.
      _model.npt = getInt("npt");
      __npt_canBeChanged__ = true;
    }
    if ("axis".equals(_name)) {
      // Arrays are copied element by element into the model's existing array, up to the shorter of
      // the two lengths, so the model array keeps its size. For example a two-element value over a
      // three-element axis sets axis[0] and axis[1] and leaves axis[2] unchanged, while a longer
      // value has its extra elements ignored.
      double[] newarray = (double[]) getValue("axis").getObject();
      int min = newarray.length;
      if(min>_model.axis.length) min=_model.axis.length;
      for(int i=0; i<min; i++) _model.axis[i] = newarray[i];
      __axis_canBeChanged__ = true;
    }
    if ("g".equals(_name)) {
      _model.g = getDouble("g");
      __g_canBeChanged__ = true;
    }
    if ("L".equals(_name)) {
      _model.L = getDouble("L");
      __L_canBeChanged__ = true;
    }
    if ("cta".equals(_name)) {
      _model.cta = getDouble("cta");
      __cta_canBeChanged__ = true;
    }
    if ("omega".equals(_name)) {
      _model.omega = getDouble("omega");
      __omega_canBeChanged__ = true;
    }
    if ("phi".equals(_name)) {
      _model.phi = getDouble("phi");
      __phi_canBeChanged__ = true;
    }
    if ("phidot".equals(_name)) {
      _model.phidot = getDouble("phidot");
      __phidot_canBeChanged__ = true;
    }
    if ("T".equals(_name)) {
      // T is the variable the slider edits, limited there to 0.5 through 20.0.
      _model.T = getDouble("T");
      __T_canBeChanged__ = true;
    }
    if ("cst".equals(_name)) {
      _model.cst = getDouble("cst");
      __cst_canBeChanged__ = true;
    }
    if ("x".equals(_name)) {
      _model.x = getDouble("x");
      __x_canBeChanged__ = true;
    }
    if ("y".equals(_name)) {
      _model.y = getDouble("y");
      __y_canBeChanged__ = true;
    }
    if ("topz".equals(_name)) {
      _model.topz = getDouble("topz");
      __topz_canBeChanged__ = true;
    }
    if ("z".equals(_name)) {
      _model.z = getDouble("z");
      __z_canBeChanged__ = true;
    }
    if ("circular".equals(_name)) {
      // circular is read as a boolean; it is the variable behind the check box in the control bar.
      _model.circular = getBoolean("circular");
      __circular_canBeChanged__ = true;
    }
    if ("dirx".equals(_name)) {
      // Same bounded copy as axis: only the first min(new length, dirx length) entries change.
      double[] newarray = (double[]) getValue("dirx").getObject();
      int min = newarray.length;
      if(min>_model.dirx.length) min=_model.dirx.length;
      for(int i=0; i<min; i++) _model.dirx[i] = newarray[i];
      __dirx_canBeChanged__ = true;
    }
    if ("diry".equals(_name)) {
      // Same bounded copy for diry, which with dirx spans the plane drawn by plane3D.
      double[] newarray = (double[]) getValue("diry").getObject();
      int min = newarray.length;
      if(min>_model.diry.length) min=_model.diry.length;
      for(int i=0; i<min; i++) _model.diry[i] = newarray[i];
      __diry_canBeChanged__ = true;
    }
    if ("vx".equals(_name)) {
      _model.vx = getDouble("vx");
      __vx_canBeChanged__ = true;
    }
    if ("vy".equals(_name)) {
      _model.vy = getDouble("vy");
      __vy_canBeChanged__ = true;
    }
    if ("vz".equals(_name)) {
      _model.vz = getDouble("vz");
      __vz_canBeChanged__ = true;
    }
  }

  /**
   * Sends every model value to the view, except variables whose flag blockVariable has cleared.
   * _isPlaying and _isPaused have no flag and are sent every time; _isPaused drives the play/pause
   * button's state.
   */
  public void propagateValues() {
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
    if(__range_canBeChanged__) setValue("range", _model.range);
    if(__xmin_canBeChanged__) setValue("xmin", _model.xmin);
    if(__xmax_canBeChanged__) setValue("xmax", _model.xmax);
    if(__ymin_canBeChanged__) setValue("ymin", _model.ymin);
    if(__ymax_canBeChanged__) setValue("ymax", _model.ymax);
    if(__zmin_canBeChanged__) setValue("zmin", _model.zmin);
    if(__zmax_canBeChanged__) setValue("zmax", _model.zmax);
    if(__t_canBeChanged__) setValue("t", _model.t);
    if(__dt_canBeChanged__) setValue("dt", _model.dt);
    if(__size_canBeChanged__) setValue("size", _model.size);
    if(__size2_canBeChanged__) setValue("size2", _model.size2);
    if(__stroke_canBeChanged__) setValue("stroke", _model.stroke);
    if(__pi_canBeChanged__) setValue("pi", _model.pi);
    if(__npt_canBeChanged__) setValue("npt", _model.npt);
    if(__axis_canBeChanged__) setValue("axis", _model.axis);
    if(__g_canBeChanged__) setValue("g", _model.g);
    if(__L_canBeChanged__) setValue("L", _model.L);
    if(__cta_canBeChanged__) setValue("cta", _model.cta);
    if(__omega_canBeChanged__) setValue("omega", _model.omega);
    if(__phi_canBeChanged__) setValue("phi", _model.phi);
    if(__phidot_canBeChanged__) setValue("phidot", _model.phidot);
    if(__T_canBeChanged__) setValue("T", _model.T);
    if(__cst_canBeChanged__) setValue("cst", _model.cst);
    if(__x_canBeChanged__) setValue("x", _model.x);
    if(__y_canBeChanged__) setValue("y", _model.y);
    if(__topz_canBeChanged__) setValue("topz", _model.topz);
    if(__z_canBeChanged__) setValue("z", _model.z);
    if(__circular_canBeChanged__) setValue("circular", _model.circular);
    if(__dirx_canBeChanged__) setValue("dirx", _model.dirx);
    if(__diry_canBeChanged__) setValue("diry", _model.diry);
    if(__vx_canBeChanged__) setValue("vx", _model.vx);
    if(__vy_canBeChanged__) setValue("vy", _model.vy);
    if(__vz_canBeChanged__) setValue("vz", _model.vz);
  }

  /**
   * Clears the flag of the named variable so propagateValues stops sending it; it stays blocked
   * until read of that name or reset. Matching is exact and case-sensitive, and an unknown or null
   * name is ignored.
   */
  public void blockVariable (String _name) {
    if ("range".equals(_name))      __range_canBeChanged__ = false;
    if ("xmin".equals(_name))      __xmin_canBeChanged__ = false;
    if ("xmax".equals(_name))      __xmax_canBeChanged__ = false;
    if ("ymin".equals(_name))      __ymin_canBeChanged__ = false;
    if ("ymax".equals(_name))      __ymax_canBeChanged__ = false;
    if ("zmin".equals(_name))      __zmin_canBeChanged__ = false;
    if ("zmax".equals(_name))      __zmax_canBeChanged__ = false;
    if ("t".equals(_name))      __t_canBeChanged__ = false;
    if ("dt".equals(_name))      __dt_canBeChanged__ = false;
    if ("size".equals(_name))      __size_canBeChanged__ = false;
    if ("size2".equals(_name))      __size2_canBeChanged__ = false;
    if ("stroke".equals(_name))      __stroke_canBeChanged__ = false;
    if ("pi".equals(_name))      __pi_canBeChanged__ = false;
    if ("npt".equals(_name))      __npt_canBeChanged__ = false;
    if ("axis".equals(_name))      __axis_canBeChanged__ = false;
    if ("g".equals(_name))      __g_canBeChanged__ = false;
    if ("L".equals(_name))      __L_canBeChanged__ = false;
    if ("cta".equals(_name))      __cta_canBeChanged__ = false;
    if ("omega".equals(_name))      __omega_canBeChanged__ = false;
    if ("phi".equals(_name))      __phi_canBeChanged__ = false;
    if ("phidot".equals(_name))      __phidot_canBeChanged__ = false;
    if ("T".equals(_name))      __T_canBeChanged__ = false;
    if ("cst".equals(_name))      __cst_canBeChanged__ = false;
    if ("x".equals(_name))      __x_canBeChanged__ = false;
    if ("y".equals(_name))      __y_canBeChanged__ = false;
    if ("topz".equals(_name))      __topz_canBeChanged__ = false;
    if ("z".equals(_name))      __z_canBeChanged__ = false;
    if ("circular".equals(_name))      __circular_canBeChanged__ = false;
    if ("dirx".equals(_name))      __dirx_canBeChanged__ = false;
    if ("diry".equals(_name))      __diry_canBeChanged__ = false;
    if ("vx".equals(_name))      __vx_canBeChanged__ = false;
    if ("vy".equals(_name))      __vy_canBeChanged__ = false;
    if ("vz".equals(_name))      __vz_canBeChanged__ = false;
  }

// PRIVATE METHODS
  private void createControl() {
    // Elements are added by name in a fixed order, and each one's parent is added before it:
    // drawingFrame before drawingPanel3D and buttonsPanel, and those before their children.
    // Property values are strings: numbers and colour names are constants, bare identifiers such
    // as xmin or stroke are the shared variable names handled in read and propagateValues, and
    // %_model._method...()% entries call model methods. A hidden 100 by 100 frame named
    // _TOP_SECRET_ comes first.
    addElement(new ControlFrame(),"_TOP_SECRET_").setProperty("waitForReset","true").setProperty("visible","false").setProperty("background","green").setProperty("size","100,100");
    // Closing the main frame runs _model._onExit(); title and size come from translateString,
    // which takes a key and a quoted default.
    drawingFrame = (Component)addElement(new ControlFrame(),"drawingFrame").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("exit","true").setProperty("onExit","_model._onExit()").setProperty("waitForReset","true").setProperty("title",_simulation.translateString("View.drawingFrame.title","\"Frame\"")).setProperty("layout","border").setProperty("visible","true").setProperty("location","7,84").setProperty("size",_simulation.translateString("View.drawingFrame.size","\"576,512\"")).getObject();
    // The panel's x, y and z bounds are bound to xmin through zmax, while the camera settings are
    // fixed numbers that reset applies again.
    drawingPanel3D = (DrawingPanel3D)addElement(new ControlDrawingPanel3D (),"drawingPanel3D").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","drawingFrame").setProperty("minimumX","xmin").setProperty("maximumX","xmax").setProperty("minimumY","ymin").setProperty("maximumY","ymax").setProperty("minimumZ","zmin").setProperty("maximumZ","zmax").setProperty("cameraAzimuth","0.08000000000000003").setProperty("cameraAltitude","0.26").setProperty("cameraFocusX","0.0").setProperty("cameraFocusY","0.0").setProperty("cameraFocusZ","0.0").setProperty("cameraRotation","0.0").setProperty("cameraDistanceToScreen","125.0").setProperty("background","DARKGRAY").getObject();
    // A line starting at (0,0,topz) with extent x, y and a model-computed z, drawn with width
    // stroke.
    segment3D = (ElementSegment)addElement(new ControlElement3DSegment(),"segment3D").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel3D").setProperty("x","0").setProperty("y","0").setProperty("z","topz").setProperty("sizeX","x").setProperty("sizeY","y").setProperty("sizeZ","%_model._method_for_segment3D_sizeZ()%").setProperty("lineColor","128,255,0").setProperty("lineWidth","stroke").getObject();
    // Trail fed with x, y and z; it keeps at most npt points, and model methods decide whether it
    // records and whether it joins its points.
    trail3D = (MultiTrail)addElement(new ControlElement3DTrail(),"trail3D").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel3D").setProperty("inputX","x").setProperty("inputY","y").setProperty("inputZ","z").setProperty("maximumPoints","npt").setProperty("active","%_model._method_for_trail3D_active()%").setProperty("connected","%_model._method_for_trail3D_connected()%").setProperty("lineColor","255,192,0").setProperty("lineWidth","1.25").getObject();
    // Plane through (0,0,z) spanned by dirx and diry and sized by model methods, with a
    // half-transparent fill (alpha 128).
    plane3D = (ElementPlane)addElement(new ControlElement3DPlane(),"plane3D").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel3D").setProperty("firstDirection","dirx").setProperty("secondDirection","diry").setProperty("x","0").setProperty("y","0").setProperty("z","z").setProperty("sizeX","%_model._method_for_plane3D_sizeX()%").setProperty("sizeY","%_model._method_for_plane3D_sizeY()%").setProperty("fillColor","200,220,208,128").getObject();
    // Arrow drawn from the bob position (x,y,z) with components (vx,vy,vz).
    arrow3D = (ElementArrow)addElement(new ControlElement3DArrow(),"arrow3D").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel3D").setProperty("x","x").setProperty("y","y").setProperty("z","z").setProperty("sizeX","vx").setProperty("sizeY","vy").setProperty("sizeZ","vz").setProperty("lineColor","CYAN").setProperty("fillColor","CYAN").setProperty("lineWidth","stroke").getObject();
    // Cylinder placed at the bob position; its three sizes and its transformation all come from
    // model methods.
    cylinder3D = (ElementCylinder)addElement(new ControlElement3DCylinder(),"cylinder3D").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel3D").setProperty("x","x").setProperty("y","y").setProperty("z","z").setProperty("sizeX","%_model._method_for_cylinder3D_sizeX()%").setProperty("sizeY","%_model._method_for_cylinder3D_sizeY()%").setProperty("sizeZ","%_model._method_for_cylinder3D_sizeZ()%").setProperty("transformation","%_model._method_for_cylinder3D_transformation()%").setProperty("lineColor","MAGENTA").setProperty("fillColor","255,128,0,192").getObject();
    // Vertical line from (0,0,topz): its x and y extents are fixed at 0 and its z extent comes
    // from a model method.
    segment3D2 = (ElementSegment)addElement(new ControlElement3DSegment(),"segment3D2").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel3D").setProperty("x","0").setProperty("y","0").setProperty("z","topz").setProperty("sizeX","0").setProperty("sizeY","0").setProperty("sizeZ","%_model._method_for_segment3D2_sizeZ()%").setProperty("lineColor","128,255,0").getObject();
    // Horizontal line at height z from (0,0,z) to (x,y,z).
    segment3D22 = (ElementSegment)addElement(new ControlElement3DSegment(),"segment3D22").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel3D").setProperty("x","0").setProperty("y","0").setProperty("z","z").setProperty("sizeX","x").setProperty("sizeY","y").setProperty("sizeZ","0").setProperty("lineColor","128,255,0").getObject();
    // The bob: a circle of size "size" at (x,y,z). A model method decides whether its position can
    // be dragged, and dragging calls _model._method_for_particle3D_dragAction().
    particle3D = (ElementCircle)addElement(new ControlElement3DCircle(),"particle3D").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel3D").setProperty("x","x").setProperty("y","y").setProperty("z","z").setProperty("sizeX","size").setProperty("sizeY","size").setProperty("sizeZ","size").setProperty("enabledPosition","%_model._method_for_particle3D_enabledPosition()%").setProperty("dragAction","_model._method_for_particle3D_dragAction()").setProperty("lineColor","255,192,0").setProperty("fillColor","200,220,208").getObject();
    // Two arrows split the velocity: this one shows (vx,vy,0) from the bob, and the next shows
    // (0,0,vz) from a model-computed x and y; each is shown only when its model method says so.
    arrow3D2 = (ElementArrow)addElement(new ControlElement3DArrow(),"arrow3D2").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel3D").setProperty("x","x").setProperty("y","y").setProperty("z","z").setProperty("sizeX","vx").setProperty("sizeY","vy").setProperty("sizeZ","0").setProperty("visible","%_model._method_for_arrow3D2_visible()%").setProperty("lineColor","128,0,255").setProperty("fillColor","128,0,255").getObject();
    arrow3D3 = (ElementArrow)addElement(new ControlElement3DArrow(),"arrow3D3").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel3D").setProperty("x","%_model._method_for_arrow3D3_x()%").setProperty("y","%_model._method_for_arrow3D3_y()%").setProperty("z","z").setProperty("sizeX","0").setProperty("sizeY","0").setProperty("sizeZ","vz").setProperty("visible","%_model._method_for_arrow3D3_visible()%").setProperty("lineColor","128,0,255").setProperty("fillColor","128,0,255").getObject();
    // Control bar along the south edge of the frame, laid out as a horizontal box.
    buttonsPanel = (JPanel)addElement(new ControlPanel(),"buttonsPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","south").setProperty("parent","drawingFrame").setProperty("layout","HBOX").setProperty("borderType","LOWERED_ETCHED").setProperty("background","BLACK").getObject();
    // The slider writes T between 0.5 and 20.0; whether it is enabled and what runs while dragging
    // come from model methods.
    sliderTphi = (JSliderDouble)addElement(new ControlSlider(),"sliderTphi").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","buttonsPanel").setProperty("variable","T").setProperty("minimum","0.5").setProperty("maximum","20.0").setProperty("format",_simulation.translateString("View.sliderTphi.format","\"T=0.00s\"")).setProperty("enabled","%_model._method_for_sliderTphi_enabled()%").setProperty("dragaction","_model._method_for_sliderTphi_dragaction()").setProperty("foreground","192,255,0").getObject();
    // Check box bound to circular; toggling it also runs _model._method_for_checkBox_action().
    checkBox = (JCheckBox)addElement(new ControlCheckBox(),"checkBox").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","buttonsPanel").setProperty("variable","circular").setProperty("text",_simulation.translateString("View.checkBox.text","\"circular loop\"")).setProperty("action","_model._method_for_checkBox_action()").setProperty("foreground","200,220,208").getObject();
    // Two-state button bound to _isPaused, which propagateValues refreshes from the simulation:
    // the play image goes with actionOn and the pause image with actionOff.
    playPauseButton = (JButton)addElement(new ControlTwoStateButton(),"playPauseButton").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","buttonsPanel").setProperty("variable","_isPaused").setProperty("size",_simulation.translateString("View.playPauseButton.size","\"90,35\"")).setProperty("imageOn",_simulation.translateString("View.playPauseButton.imageOn","\"_data/play.gif\"")).setProperty("actionOn","_model._method_for_playPauseButton_actionOn()").setProperty("imageOff",_simulation.translateString("View.playPauseButton.imageOff","\"_data/pause.gif\"")).setProperty("actionOff","_model._method_for_playPauseButton_actionOff()").getObject();
    // Reset button showing a translated image and running the model's reset action method.
    resetButton = (JButton)addElement(new ControlButton(),"resetButton").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","buttonsPanel").setProperty("image",_simulation.translateString("View.resetButton.image","\"_data/reset.gif\"")).setProperty("action","_model._method_for_resetButton_action()").setProperty("size",_simulation.translateString("View.resetButton.size","\"90,35\"")).getObject();
  }

  /**
   * Sets back the constant properties given in createControl: title, camera, colours, fixed
   * coordinates, slider limits, texts and images. Properties bound to variables or model methods
   * are not set here. Every block flag is then set true again, so no variable stays blocked after
   * a reset.
   */
  public void reset() {
    getElement("drawingFrame").setProperty("title",_simulation.translateString("View.drawingFrame.title","\"Frame\"")).setProperty("visible","true");
    getElement("drawingPanel3D").setProperty("cameraAzimuth","0.08000000000000003").setProperty("cameraAltitude","0.26").setProperty("cameraFocusX","0.0").setProperty("cameraFocusY","0.0").setProperty("cameraFocusZ","0.0").setProperty("cameraRotation","0.0").setProperty("cameraDistanceToScreen","125.0").setProperty("background","DARKGRAY");
    getElement("segment3D").setProperty("x","0").setProperty("y","0").setProperty("lineColor","128,255,0");
    getElement("trail3D").setProperty("lineColor","255,192,0").setProperty("lineWidth","1.25");
    getElement("plane3D").setProperty("x","0").setProperty("y","0").setProperty("fillColor","200,220,208,128");
    getElement("arrow3D").setProperty("lineColor","CYAN").setProperty("fillColor","CYAN");
    getElement("cylinder3D").setProperty("lineColor","MAGENTA").setProperty("fillColor","255,128,0,192");
    getElement("segment3D2").setProperty("x","0").setProperty("y","0").setProperty("sizeX","0").setProperty("sizeY","0").setProperty("lineColor","128,255,0");
    getElement("segment3D22").setProperty("x","0").setProperty("y","0").setProperty("sizeZ","0").setProperty("lineColor","128,255,0");
    getElement("particle3D").setProperty("lineColor","255,192,0").setProperty("fillColor","200,220,208");
    getElement("arrow3D2").setProperty("sizeZ","0").setProperty("lineColor","128,0,255").setProperty("fillColor","128,0,255");
    getElement("arrow3D3").setProperty("sizeX","0").setProperty("sizeY","0").setProperty("lineColor","128,0,255").setProperty("fillColor","128,0,255");
    getElement("buttonsPanel").setProperty("borderType","LOWERED_ETCHED").setProperty("background","BLACK");
    // Slider limits and format are restored to the same values used when it was built.
    getElement("sliderTphi").setProperty("minimum","0.5").setProperty("maximum","20.0").setProperty("format",_simulation.translateString("View.sliderTphi.format","\"T=0.00s\"")).setProperty("foreground","192,255,0");
    getElement("checkBox").setProperty("text",_simulation.translateString("View.checkBox.text","\"circular loop\"")).setProperty("foreground","200,220,208");
    getElement("playPauseButton").setProperty("size",_simulation.translateString("View.playPauseButton.size","\"90,35\"")).setProperty("imageOn",_simulation.translateString("View.playPauseButton.imageOn","\"_data/play.gif\"")).setProperty("imageOff",_simulation.translateString("View.playPauseButton.imageOff","\"_data/pause.gif\""));
    getElement("resetButton").setProperty("image",_simulation.translateString("View.resetButton.image","\"_data/reset.gif\"")).setProperty("size",_simulation.translateString("View.resetButton.size","\"90,35\""));
    __range_canBeChanged__ = true;
    __xmin_canBeChanged__ = true;
    __xmax_canBeChanged__ = true;
    __ymin_canBeChanged__ = true;
    __ymax_canBeChanged__ = true;
    __zmin_canBeChanged__ = true;
    __zmax_canBeChanged__ = true;
    __t_canBeChanged__ = true;
    __dt_canBeChanged__ = true;
    __size_canBeChanged__ = true;
    __size2_canBeChanged__ = true;
    __stroke_canBeChanged__ = true;
    __pi_canBeChanged__ = true;
    __npt_canBeChanged__ = true;
    __axis_canBeChanged__ = true;
    __g_canBeChanged__ = true;
    __L_canBeChanged__ = true;
    __cta_canBeChanged__ = true;
    __omega_canBeChanged__ = true;
    __phi_canBeChanged__ = true;
    __phidot_canBeChanged__ = true;
    __T_canBeChanged__ = true;
    __cst_canBeChanged__ = true;
    __x_canBeChanged__ = true;
    __y_canBeChanged__ = true;
    __topz_canBeChanged__ = true;
    __z_canBeChanged__ = true;
    __circular_canBeChanged__ = true;
    __dirx_canBeChanged__ = true;
    __diry_canBeChanged__ = true;
    __vx_canBeChanged__ = true;
    __vy_canBeChanged__ = true;
    __vz_canBeChanged__ = true;
    // The superclass reset runs last, after all constants and flags have been restored.
    super.reset();
  }

}
