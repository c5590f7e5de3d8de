/*
 * Declares five public no-argument methods whose bodies are empty, so calling them does nothing.
 */
package normebex.utility;

public class Javascript
{
	public void normebex()
	{
	}

	public void modalDialog()
	{
	}

	public void printFrame()
	{
	}

	public void confirmCancelSession()
	{
	}

	public void windowWithoutToolbars()
	{
	}
} // End Javascript
