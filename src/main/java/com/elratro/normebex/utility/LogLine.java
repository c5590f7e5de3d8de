package com.elratro.normebex.utility;

import com.elratro.normebex.manager.InstanceManager;
import com.elratro.normebex.manager.LogManager;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * class that contains fields and methods for manipulating entries in
 * the normebex log file
 * 
 */

public class LogLine {
    
    private String date;
    private String level;
    private String message;
    
    /**
     * Looked up on first use by getInstanceManager.
     */
    private InstanceManager instanceManager;
    
    /**
     * LogLine constructor
     */
    protected LogLine() {
        
        super();
        
        // All three fields start null, so isPopulated stays false unless the parsed line had at
        // least three fields.
        setDate(null);
        setLevel(null);
        setMessage(null);
        
    }
    
    /**
     * LogLine constructor
     */
    public LogLine(String theLine) {
        
        this();
        
        populateFromString(theLine);
        
    }
    
    /**
     *@return date as a string
     */
    
    public String getDate() {
        
        return date;
        
    }
    
    /**
     *@return date as a string with HTML markup for displaying in HTMLJTextPane
     */
    
    public String getFormattedDate() {
        
        LogManager lm = null;
        String s = getDate();
        
        lm = this.getInstanceManager().getLogManager();
        
        // If the colour lookup throws NullPointerException, the date falls back to Black. The
        // level and message formatters have no such fallback.
        try {
            
            s = 
        new StringBuffer("<FONT COLOR=\"").
                append(lm.getColorForLogLevel(this.getLevel())).
                append("\">").
                append(s).
                append("</FONT>").
                toString();
            
        }
        catch (NullPointerException npx) {
            
            s = 
        new StringBuffer("<FONT COLOR=\"Black\">").
                append(s).
                append("</FONT>").
                toString();
            
        }
        
        return s;
        
    }
    
    /**
     *@return log level as a string with HTML markup for displaying in HTMLJTextPane
     */
    
    public String getFormattedLevel() {
        
        LogManager lm = null;
        String s = getLevel();
        
        lm = this.getInstanceManager().getLogManager();
        
        // Uses the same colour as the date and message, chosen by this line's level.
        s = 
        new StringBuffer("<FONT COLOR=\"").
        append(lm.getColorForLogLevel(this.getLevel())).
        append("\">").
        append(s).
        append("</FONT>").
        toString();
        
        return s;
        
    }
    
    /**
     *@return message as a string with HTML markup for displaying in HTMLJTextPane
     */
    
    public String getFormattedMessage() {
        
        LogManager lm = null;
        String s = getMessage();
        
        lm = this.getInstanceManager().getLogManager();
        
        s = 
        new StringBuffer("<FONT COLOR=\"").
        append(lm.getColorForLogLevel(this.getLevel())).
        append("\">").
        append(s).
        append("</FONT>").
        toString();
        
        return s;
        
    }
    
    /**
     * @return instanceManager
     */
    public InstanceManager getInstanceManager() {
        
        // Cached after the first lookup so later calls reuse the same manager.
        if(instanceManager == null) {
            
            instanceManager = InstanceManager.getInstance();
            
        }
        
        return instanceManager;
        
    }
    
    /**
     *@return log level as a string
     */
    
    public String getLevel() {
        
        return level;
        
    }
    
    /**
     *@return message as a string
     */
    
    public String getMessage() {
        
        return message;
        
    }
    
    /**
     * @return true if the LogLine contains legitimate data
     */
    
    public boolean isPopulated() {
        
        if(this.getDate() != null &&
            this.getLevel() != null &&
            this.getMessage() != null) {
            
            return true;
            
        }
        else {
            
            return false;
            
        }
        
    }
    
    /**
     * @param theString string containing data for the normebex log (e.g. "1025818225063	Error		Can't write to sysout")
     */
    
    protected void populateFromString(String theString) {
        
        StringTokenizer strtok = null;
        String s = null;
        Vector theLine = null;
        
        // Tabs are delimiters and empty tokens are dropped, so the double tab in "Error\t\tCan't
        // write" counts as one separator.
        strtok = new StringTokenizer(theString, "\t", false);
        theLine = new Vector();
        
        while (strtok.hasMoreTokens() == true) {
            
            s = null;
            
            s = strtok.nextToken();
            
            theLine.addElement(s);
            
        }
        
        // With fewer than three fields the line stays unpopulated. Fields after the third come
        // from tabs inside the message and are rejoined with single spaces, e.g. "a\tb" becomes "a
        // b".
        if (theLine.size() >= 3) {
            
            setDate((String) theLine.elementAt(0));
            setLevel((String) theLine.elementAt(1));
            setMessage((String) theLine.elementAt(2));
            
            for (int i = 3; i < theLine.size(); i++) {
                
                s = this.getMessage();
                
                this.setMessage(
                    new StringBuffer(s).
                    append(" ").
                    append((String)theLine.elementAt(i)).
                    toString());
                
            }
            
            
        }
        
        
    }
    
    /**
     *@param dateTime date as a string
     */
    
    protected void setDate(String dateTime) {
        
        date = dateTime;
        
    }
    
    /**
     *@param logLevel log level as a String
     */
    
    protected void setLevel(String logLevel) {
        
        level = logLevel;
        
    }
    
    /**
     *@param message message (as a string)
     */
    
    protected void setMessage(String message) {
        
        this.message = message;
        
    }
    
}
