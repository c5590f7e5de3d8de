package com.elratro.normebex.manager.exception;

/**
 * exceptions related to date parsing errors
 *
 */
public class CUDateTimeParseException extends java.lang.Exception {

	/**
	 * Checked exception, so callers must catch it or declare it.
	 */
	public CUDateTimeParseException() {

		super();

	}

	public CUDateTimeParseException(String message) {

		super(message);

	}

}
