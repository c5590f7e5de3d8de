package com.elratro.normebex.manager;

import java.io.FileWriter;
import java.io.IOException;

/**
 * writes the normebex log file (system property normebex.log, default normebex.log), one
 * line per entry: time in milliseconds, level and message, separated by tabs
 *
 */
public class LogManager {

	public synchronized void logCritical(String message) {

		String logFile = System.getProperty("normebex.log", "normebex.log");

		try {

			FileWriter out = new FileWriter(logFile, true);
			out.write(
				new StringBuffer().append(System.currentTimeMillis()).
				append("\tCritical\t\t").
				append(message).
				append(System.getProperty("line.separator")).
				toString());
			out.close();

		}
		catch (IOException iox) {

			System.err.println("Can't write to " + logFile + ": " + message);

		}

	}

	/**
	 * @return the HTML colour name in which entries of the level are shown
	 */
	public String getColorForLogLevel(String level) {

		if("Critical".equals(level) || "Error".equals(level))
			return "Red";

		return "Black";

	}

}
