package com.elratro.normebex.business.sqlserver;

import com.ibm.ivj.eab.dab.PersistentObject;

/**
 * a row of the Course table
 *
 */
public class Course implements PersistentObject {

	private int courseid;
	private String name;

	public void setCourseid(int theCourseid) {

		courseid = theCourseid;

	}

	public void setName(String theName) {

		name = theName;

	}

	public String getTableName() {

		return "Course";

	}

	public String[] getColumnNames() {

		return new String[] {"courseid", "name"};

	}

	public Object[] getColumnValues() {

		return new Object[] {new Integer(courseid), name};

	}

}
