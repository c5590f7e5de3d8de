/*
 * Stand-in for VisualAge for Java's data access runtime (com.ibm.ivj.eab.dab), which no registry
 * serves: only what this project calls.
 */
package com.ibm.ivj.eab.dab;

/**
 * element type of an IVector made from an array
 */
public interface IObjectInterface {
}
