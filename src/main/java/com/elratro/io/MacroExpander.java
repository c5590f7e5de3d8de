package com.elratro.io;

/**
 * Supplies the delimiters and replacements that MacroExpansionReader uses to rewrite a character
 * stream.
 */
public interface MacroExpander {
	/**
	 * This method should return a unique replacement for any given macro. It should
	 * return permutation of the original string, to avoid re-scanning.
	 *
	 * If the macro is not found, it should return either the zero length string, or
	 * the original string. Returning null will cause an exception to be thrown.
	 *
	 * @param macroName the name of the macro to replace
	 * @return the replacement for the specified macro
	 */
	public String getReplacementFor(String macroName);

	/**
	 * Gets the string used to identify the start of a macro.
	 * This method should return the same value each time it is called.
	 * This method should not return null or empty strings.
	 * @return the string used to identify the start of macros
	 */
	public String getMacroStart();

	/**
	 * Gets the string used to identify the end of a macro.
	 * This method should return the same value each time it is called.
	 * This method should not return null or empty strings.
	 * @return the string used to identify the end of macros
	 */
	public String getMacroEnd();

} // End MacroExpander
