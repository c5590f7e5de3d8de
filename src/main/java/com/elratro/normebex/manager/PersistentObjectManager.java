package com.elratro.normebex.manager;

import com.ibm.ivj.eab.dab.PersistentObject;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * writes PersistentObjects to the normebex database through one JDBC connection, opened
 * to the URL in the system property normebex.database. The default is an embedded H2
 * database in SQL Server mode, made from the schema Course.sql.
 *
 */
public class PersistentObjectManager {

	private Connection connection;

	public PersistentObjectManager() {

		String url = System.getProperty("normebex.database",
			"jdbc:h2:./normebex;MODE=MSSQLServer;INIT=RUNSCRIPT FROM 'classpath:Course.sql'");

		try {

			connection = DriverManager.getConnection(url);

		}
		catch (SQLException sqlx) {

			InstanceManager.getInstance().getLogManager().logCritical("Problem in PersistentObjectManager: can't open " + url + ": " + sqlx.getMessage());

		}

	}

	public boolean isConnectedToDatabase() {

		return connection != null;

	}

	public boolean insertObject(PersistentObject object) {

		String[] columns = object.getColumnNames();
		StringBuffer sql = new StringBuffer("INSERT INTO ").append(object.getTableName()).append(" (");
		StringBuffer marks = new StringBuffer();

		for (int i = 0; i < columns.length; i++) {

			if(i > 0) {
				sql.append(", ");
				marks.append(", ");
			}
			sql.append(columns[i]);
			marks.append("?");

		}

		sql.append(") VALUES (").append(marks).append(")");

		return execute(sql.toString(), object.getColumnValues());

	}

	/**
	 * inserts a dependant object as insertObject does
	 */
	public boolean insertDependantObject(PersistentObject object) {

		return insertObject(object);

	}

	public boolean deleteObject(PersistentObject object) {

		String sql =
			new StringBuffer("DELETE FROM ").append(object.getTableName()).
			append(" WHERE ").append(object.getColumnNames()[0]).append(" = ?").
			toString();

		return execute(sql, new Object[] {object.getColumnValues()[0]});

	}

	public boolean updateObject(PersistentObject object) {

		String[] columns = object.getColumnNames();
		Object[] values = object.getColumnValues();
		Object[] parameters = new Object[values.length];
		StringBuffer sql = new StringBuffer("UPDATE ").append(object.getTableName()).append(" SET ");

		for (int i = 1; i < columns.length; i++) {

			if(i > 1)
				sql.append(", ");
			sql.append(columns[i]).append(" = ?");
			parameters[i - 1] = values[i];

		}

		sql.append(" WHERE ").append(columns[0]).append(" = ?");
		parameters[values.length - 1] = values[0];

		return execute(sql.toString(), parameters);

	}

	/**
	 * @return true when the statement wrote one row
	 */
	private boolean execute(String sql, Object[] parameters) {

		try {

			PreparedStatement statement = connection.prepareStatement(sql);

			try {

				for (int i = 0; i < parameters.length; i++)
					statement.setObject(i + 1, parameters[i]);

				return statement.executeUpdate() == 1;

			}
			finally {

				statement.close();

			}

		}
		catch (SQLException sqlx) {

			InstanceManager.getInstance().getLogManager().logCritical("Problem in PersistentObjectManager: " + sql + ": " + sqlx.getMessage());
			return false;

		}

	}

}
