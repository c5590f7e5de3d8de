package com.elratro.io;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

public class MacroExpansionReader extends FilterReader
{
	private MacroExpander	expander;
	private String macroStartString;
	private String macroEndString;
	private String outBuffer;
	private int outBufferPos;
	private boolean endOfStream = false;

	/*
	 * Construct a new MacroExpansionReader with a MacroExpander.
	 */
	public MacroExpansionReader(Reader in, MacroExpander exp) throws IllegalArgumentException
	{
		super(in);
		this.expander = exp;
		// Start and end are fetched once here, so later changes from the expander are not seen.
		this.macroStartString = exp.getMacroStart();
		this.macroEndString = exp.getMacroEnd();
		this.outBuffer = null;
		this.outBufferPos = -1;

		if(macroStartString == null)
			throw new IllegalArgumentException("MacroExpander.getMacroStart() must not return null");
		else if(macroStartString.length() == 0)
			throw new IllegalArgumentException("MacroExpander.getMacroStart() must not return an empty string");
		if(macroEndString == null)
			throw new IllegalArgumentException("MacroExpander.getMacroEnd() must not return null");
		else if(macroEndString.length() == 0)
			throw new IllegalArgumentException("MacroExpander.getMacroEnd() must not return an empty string");
	}

	/*
	 * Reads a single character.
	 */
	@Override
	public int read() throws IOException
	{
		if(outBufferPos == -1)
		{
			// Only a character equal to the first char of the macro start begins buffering; any
			// other value, including -1 at end of stream, is returned directly.
			int c = in.read();
			if(c != macroStartString.charAt(0))
				return(c);

			StringBuffer readAheadBuffer = new StringBuffer();
			int state = 0;
			int bufPos = 0;

			readAheadBuffer.append((char)c);
			state = 1;
			bufPos++;
			if(bufPos == macroStartString.length())
			{
				state = 2;
			}

			// State 1: variables start
			while(state == 1)
			{
				c = in.read();
				if(c != macroStartString.charAt(bufPos))
				{
					state = 5; // not a macro start
					if(c == -1)
						break; // end of stream: replay what was read
				}

				readAheadBuffer.append((char)c);
				bufPos++;
				if(state == 1 && bufPos == macroStartString.length())
				{
					state = 2;
				}
			}

			// Counts how many chars of the macro end have matched so far; on a mismatch the longest
			// tail of the matched chars and this char that begins the end stays matched.
			int endBufPos = 0;

			// State 2: in variable
			// State 3: variable ends
			while(state == 2 || state == 3)
			{
				c = in.read();

				// Once the macro start has matched, end of stream before the macro end is an error
				// rather than returned text.
				if(c == -1)
					throw new IOException("File ended during a macro.");

				if(state == 3)
				{
					if(c != macroEndString.charAt(endBufPos))
					{
						String tail = macroEndString.substring(0, endBufPos) + (char)c;
						endBufPos = tail.length() - 1;
						while(!macroEndString.startsWith(tail.substring(tail.length() - endBufPos)))
							endBufPos--;
						if(endBufPos == 0)
							state = 2;
					}
					else
					{
						endBufPos++;
					}

					readAheadBuffer.append((char)c);
					bufPos++;
					if(endBufPos == macroEndString.length())
					{
						state = 4; // complete macro read
					}
				}
				else
				{
					if(c == macroEndString.charAt(0))
					{
						state = 3;
						endBufPos = 1;
						if(endBufPos == macroEndString.length())
						{
							state = 4; // a one-char end is complete
						}
					}

					readAheadBuffer.append((char)c);
					bufPos++;
				}
			}

			if(state == 4)
			{
				// The macro name passed on includes both the start and end delimiters; a null
				// result fails below, and an empty one is skipped.
				outBuffer = expander.getReplacementFor(readAheadBuffer.toString());
				if(outBuffer.length() == 0)
					return(read()); // outBufferPos is still -1
				outBufferPos = 0;
			}
			else
			{
				// State 5: a partial start match is replayed unchanged, so the mismatching char is
				// kept in the output too.
				outBuffer = readAheadBuffer.toString();
				outBufferPos = 0;
			}
		}

		// Drains the buffer one char per call; read must keep being called until outBufferPos
		// returns to -1 before new input is scanned.
		int c = outBuffer.charAt(outBufferPos);
		outBufferPos++;
		if(outBufferPos == outBuffer.length())
		{
			outBuffer = null;
			outBufferPos = -1;
		}
		return(c);
	}

	/*
	 * Reads characters into a portion of an array.
	 */
	@Override
	public int read(char[] cbuf, int off, int len) throws IOException
	{
		// After -1 is seen once, every later call returns -1 without touching the underlying
		// reader.
		if(endOfStream)
			return(-1);

		int numRead = 0;

		for(int i = off; i < off+len; i++)
		{
			int c = read();

			if(c == -1)
			{
				endOfStream = true;
				break;
			}
			else
			{
				cbuf[i] = (char)c;
				numRead++;
			}
		}

		// May return 0 when len is 0, and returns a short count on the call that reached end of
		// stream, or -1 if that call read nothing.
		return((numRead == 0 && endOfStream) ? -1 : numRead);
	}

	/*
	 * Skips characters.
	 */
	@Override
	public long skip(long n) throws IOException
	{
		// The whole skip is read into one array, so n must fit in an int.
		char[] c = new char[(int)n];

		int numSkipped = read(c);

		return((numSkipped < 0) ? 0 : numSkipped);
	}
} // End MacroExpansionReader
