/*
 * Stand-in for the 3D drawing library, which no registry serves: only the type the view casts to.
 */
package org.opensourcephysics.display3d.core;

public interface ElementCylinder {
}
