/*
 * Stand-in for VisualAge for Java's data access runtime (com.ibm.ivj.eab.dab), which no registry
 * serves: only what this project calls.
 */
package com.ibm.ivj.eab.dab;

/**
 * a row of one table, as PersistentObjectManager writes it
 */
public interface PersistentObject {

	public String getTableName();

	/**
	 * @return the column names, the key first
	 */
	public String[] getColumnNames();

	/**
	 * @return the values of the columns, in the order of getColumnNames
	 */
	public Object[] getColumnValues();
}
