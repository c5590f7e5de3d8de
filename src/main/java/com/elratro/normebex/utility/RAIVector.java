package com.elratro.normebex.utility;

import com.ibm.ivj.eab.dab.IObjectInterface;
import com.ibm.ivj.eab.dab.IVector;

import java.util.Vector;

/**
 * normebex flavor of IVector -- adds swapping of two elements.
 *
 */
public class RAIVector extends IVector {

    public RAIVector() {
        super();
    }

    public RAIVector(IObjectInterface[] arrayToBeEnclosed) {

        super(arrayToBeEnclosed);

    }

    public RAIVector(Object[] objectArray) {

        super(objectArray);

    }

    public RAIVector(int anInitialCapacity, int aCapacityIncrement) {
        super(anInitialCapacity, aCapacityIncrement);
    }

    public RAIVector(Vector vectorToBeEnclosed) {
        super(vectorToBeEnclosed);
    }

    /**
     * swaps two elements in the vector
     * @param i Swap this element
     * @param j Swap this element
     */

    public void swap(int i, int j) {

        // The element at j is saved first because the next call overwrites it.
        Object o = this.elementAt(j);
        this.replaceOneElement(this.elementAt(i), j);
        this.replaceOneElement(o, i);

    }

}
