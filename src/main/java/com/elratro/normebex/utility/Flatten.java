/*
 * Copies a fixed script file to a flattened copy, line by line. Outside a block, each line is
 * trimmed and written with a line separator. A line containing "CREATE" opens a block whose
 * trimmed, tab-free lines are joined by single spaces until a line containing "CUTABLESPACE"
 * closes it with one separator. main runs convert once and prints any I/O failure.
 */
package com.elratro.normebex.utility;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * used to flatten the CREATE blocks of a table creation script onto single lines
 *
 */


public class Flatten  {

	/**
	 * Platform separator, written after each kept line and after each closed block.
	 */
	private static String crlf = System.getProperty("line.separator");

	/**
	 * Flatten constructor
	 */
	public Flatten() {

		super();

	}

	/**
	 * copies the script, joining the lines of each CREATE block (up to the
	 * line naming CUTABLESPACE) and dropping empty lines elsewhere
	 */

	public void convert() throws IOException, FileNotFoundException {

		RandomAccessFile in =
			new RandomAccessFile("c:/cu/db/CreateTables.txt", "r");

		FileOutputStream out =
			new FileOutputStream("c:/cu/db/CreateTablesFlat.txt");

		String cLine = null;

		boolean stillHasData = true;
		boolean inCreateBlock = false;

		while (stillHasData) {

			// Returns null at end of file; bytes are widened to chars one by one, with no charset
			// decoding.
			cLine = in.readLine();

			System.out.println(new StringBuffer("Current line is: ").append(cLine).toString());

			if (cLine == null) {

				stillHasData =  false;
                continue;

			}

            // Checked before writing, so the CREATE line itself is the first line of the block.
            if(cLine.indexOf("CREATE") > -1) {

                inCreateBlock = true;

            }

            if(inCreateBlock == false) {

                if(cLine.equals("") == false) {

                    String fullLine =
                        (new StringBuffer(cLine.trim()).append(crlf)).toString();
                    out.write(fullLine.getBytes());

                }

            }
            else {

                String withoutTabs =
                    cLine.
                        trim().
                        replace('\t', ' ');
                int crPos = withoutTabs.lastIndexOf(new String("\r"));

                String shortLine = null;

                if(crPos > -1) {

                    shortLine = withoutTabs.substring(0, crPos);

                }
                else {

                    shortLine = withoutTabs;

                }

                out.write(shortLine.getBytes());

            }

			// Checked after writing, so the CUTABLESPACE line ends up inside the block and is
			// followed by the separator rather than a space.
			if(cLine.indexOf("CUTABLESPACE") > -1) {

                if(inCreateBlock)
                    out.write(crlf.getBytes());
                inCreateBlock = false;

            }
            else if(inCreateBlock) {

                // Joins this block line to the next one, since trimming removed the whitespace at
                // both ends.
                out.write(' ');

            }

		}

		in.close();

		out.close();

	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */

	public static void main(java.lang.String[] args) {

		Flatten aConverter = new Flatten();

		try {

			aConverter.convert();

		}
		catch (IOException iox) {

			iox.printStackTrace();

		}

	}

}
