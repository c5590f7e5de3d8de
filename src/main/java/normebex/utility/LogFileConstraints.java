package normebex.utility;

/**
 * Plain holder of log-reading options; all fields are public and have no defaults beyond Java's
 * zero, null and false.
 */
public class LogFileConstraints
{
/** first line to read */
	public long startpos;

/** how far into the file to go */
	public long endpos;

/** how many days back to read */
	public int days;

/** message level */
	public String level;

/** true to gather prior days */
	public boolean prior;

/** true to read more data */
	public boolean more;

/** true to read the log file */
	public boolean readLogFile;
} // End LogFileConstraints
