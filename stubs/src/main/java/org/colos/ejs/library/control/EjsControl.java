/*
 * Stand-in for the simulation runtime, which no registry serves: keeps a view's named variables, its
 * targets, elements and listeners, and runs the actions that elements name as strings.
 */
package org.colos.ejs.library.control;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.colos.ejs.library.Simulation;

public class EjsControl {
  /** The current value of a variable. */
  public interface Value {
    Object getObject();
  }

  private final Simulation simulation;
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, Object> values = new HashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private boolean updateSimulation = true;

  public EjsControl(Simulation simulation, String root, Frame frame) {
    this.simulation = simulation;
  }

  public void addTarget(String name, Object target) {
    targets.put(name, target);
  }

  /** Variables and elements start empty, so there is nothing to prepare. */
  public void initialize() {
  }

  /** While false, a change made in a control runs none of its actions. */
  public void setUpdateSimulation(boolean update) {
    updateSimulation = update;
  }

  /** Images are loaded from the class path only, so the codebase is not used. */
  public void setUserCodebase(URL codebase) {
  }

  /** There is no popup menu for the elements. */
  public void addElementsMenuEntries() {
  }

  /** Runs the action whenever a control changes the variable. */
  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, name -> new ArrayList<>()).add(action);
  }

  public void setValue(String name, Object value) {
    values.put(name, value);
  }

  public Value getValue(String name) {
    Object value = values.get(name);
    return () -> value;
  }

  public double getDouble(String name) {
    return ((Number) values.get(name)).doubleValue();
  }

  public int getInt(String name) {
    return ((Number) values.get(name)).intValue();
  }

  public boolean getBoolean(String name) {
    return (Boolean) values.get(name);
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) {
    return elements.get(name);
  }

  /** Sets the variables from the model; a view overrides it. */
  public void propagateValues() {
  }

  /** Keeps a variable that a control is changing from being set from the model; a view overrides it. */
  public void blockVariable(String name) {
  }

  /** Takes the variables from the model, then every element applies its bound properties. */
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  /** Puts every element back to its start, then updates. */
  public void reset() {
    for (ControlElement element : elements.values()) element.reset();
    update();
  }

  /** A control changed a variable: block it, store it, then run its listeners. */
  void variableChanged(String name, Object value) {
    if (!values.containsKey(name)) return;
    blockVariable(name);
    values.put(name, value);
    for (String action : listeners.getOrDefault(name, List.of())) invoke(action);
  }

  /** Runs the action unless construction has turned updates off. */
  void userAction(String action) {
    if (updateSimulation) invoke(action);
  }

  /** Whether a property value must be read again at every update: a variable or a %expression%. */
  boolean isBound(String value) {
    return values.containsKey(value) || value.startsWith("%");
  }

  /** The value a property stands for: a variable's value, an expression's result, a constant or a literal. */
  Object resolve(String value) {
    if (values.containsKey(value)) return values.get(value);
    if (value.startsWith("%")) return invoke(value.substring(1, value.length() - 1));
    if (value.startsWith("\"")) return value.substring(1, value.length() - 1);
    return value;
  }

  /** Calls "target.method()", or "method()" or "method("argument")" on the simulation. */
  Object invoke(String action) {
    if (action == null) return null;
    int open = action.indexOf('('), dot = action.lastIndexOf('.', open);
    Object target = dot < 0 ? simulation : targets.get(action.substring(0, dot));
    String method = action.substring(dot + 1, open);
    String argument = action.substring(open + 1, action.lastIndexOf(')')).trim();
    try {
      if (argument.isEmpty()) return target.getClass().getMethod(method).invoke(target);
      return target.getClass().getMethod(method, String.class)
          .invoke(target, argument.substring(1, argument.length() - 1));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(action, e);
    }
  }
}
