/*
 * Stand-in for VisualAge for Java's data access runtime (com.ibm.ivj.eab.dab), which no registry
 * serves: only what this project calls.
 */
package com.ibm.ivj.eab.dab;

import java.util.Arrays;
import java.util.Vector;

/**
 * a list of elements kept in a Vector; an enclosed Vector is kept, not copied
 */
public class IVector {

	private Vector vector;

	public IVector() {
		this(new Vector());
	}

	public IVector(IObjectInterface[] arrayToBeEnclosed) {
		this((Object[]) arrayToBeEnclosed);
	}

	public IVector(Object[] objectArray) {
		this(new Vector(Arrays.asList(objectArray)));
	}

	public IVector(int anInitialCapacity, int aCapacityIncrement) {
		this(new Vector(anInitialCapacity, aCapacityIncrement));
	}

	public IVector(Vector vectorToBeEnclosed) {
		vector = vectorToBeEnclosed;
	}

	public Object elementAt(int index) {
		return vector.elementAt(index);
	}

	public void replaceOneElement(Object element, int index) {
		vector.setElementAt(element, index);
	}
}
