package com.elratro.normebex.utility;

import java.text.ParsePosition;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * class that contains fields and methods for manipulating dates
 * 
 */

public abstract class AbstractDate {

    /**
     * The year is not stored whole. Century, decade and year together make it, and all five fields
     * must be set before any full-year or formatted value is available.
     */
    private Integer day;//numeric day of month
    private Integer month;//numeric month
    private Integer century;//two digit century (e.g. "19")
    private Integer decade;//single digit decade (e.g. "5")
    private Integer year;//single digit year (e.g. "6")

    /**
     * AbstractDate constructor 
     */
    public AbstractDate() {

    }

    /**
     * AbstractDate constructor 
     * 
     * Builds an AbstractDate object from an integer of the form
     * YYYYMMDD (e.g. "20020816")
     */

    public AbstractDate(Integer theDate) {

        // Expects exactly eight digits, YYYYMMDD: 20020816 gives "2002", "08" and "16". Fewer
        // digits throw StringIndexOutOfBoundsException, and a null argument throws
        // NullPointerException.
        this();
        String theDateAsString = theDate.toString();
        String theFullYear = null;
        String theMonth = null;
        String theDay = null;
        theFullYear = theDateAsString.substring(0, 4);
        theMonth = theDateAsString.substring(4, 6);
        theDay = theDateAsString.substring(6, 8);
        setFullYear(theFullYear);
        setMonth(theMonth);
        setDay(theDay);
    }

    /**
     * AbstractDate constructor 
     */

    public AbstractDate(
        Integer theFullYear,
        Integer theMonth,
        Integer theDay) {

        this();
        // The full year needs at least four digits because setFullYear splits its string form by
        // position.
        setFullYear(theFullYear);
        setMonth(theMonth);
        setDay(theDay);
    }

    /**
     * AbstractDate constructor 
     */

    public AbstractDate(String theDate) {

        this();
        populateDateFromString(theDate);
    }

    /**
     * @return the month number for an abbreviated or full English month name, or null if not recognized
     */

    protected Integer convertMonthNameToNumber(String theMonth) {

        // May is both the abbreviation and the full name, so one check covers both. Matching is
        // case-sensitive, so "jan" or "JAN" returns null.
        if (theMonth.equals("May") == true)
            return new Integer(5);

        if (theMonth.length() == 3) {

            if (theMonth.equals("Jan") == true)
                return new Integer(1);
            if (theMonth.equals("Feb") == true)
                return new Integer(2);
            if (theMonth.equals("Mar") == true)
                return new Integer(3);
            if (theMonth.equals("Apr") == true)
                return new Integer(4);
            if (theMonth.equals("Jun") == true)
                return new Integer(6);
            if (theMonth.equals("Jul") == true)
                return new Integer(7);
            if (theMonth.equals("Aug") == true)
                return new Integer(8);
            if (theMonth.equals("Sep") == true)
                return new Integer(9);
            if (theMonth.equals("Oct") == true)
                return new Integer(10);
            if (theMonth.equals("Nov") == true)
                return new Integer(11);
            if (theMonth.equals("Dec") == true)
                return new Integer(12);

        }

        if (theMonth.equals("January") == true)
            return new Integer(1);
        if (theMonth.equals("February") == true)
            return new Integer(2);
        if (theMonth.equals("March") == true)
            return new Integer(3);
        if (theMonth.equals("April") == true)
            return new Integer(4);
        if (theMonth.equals("June") == true)
            return new Integer(6);
        if (theMonth.equals("July") == true)
            return new Integer(7);
        if (theMonth.equals("August") == true)
            return new Integer(8);
        if (theMonth.equals("September") == true)
            return new Integer(9);
        if (theMonth.equals("October") == true)
            return new Integer(10);
        if (theMonth.equals("November") == true)
            return new Integer(11);
        if (theMonth.equals("December") == true)
            return new Integer(12);

        return null;
    }

    /**
     * two dates are equivalent if they are of the same class and have the same day, month and full year
     */
    public boolean equals(Object theObject) {

        // Runtime class names are compared, so a BirthDate never equals an object of another
        // subclass with the same day, month and year.
        AbstractDate theDate = null;

        if (theObject != null
            && this.getClass().getName().equals(theObject.getClass().getName()) == true) {

            theDate = (AbstractDate) theObject;

            // This date is expected to have all its parts set; an unset day, month or year here
            // throws NullPointerException.
            if (this.getDay().equals(theDate.getDay()) == true
                && this.getMonth().equals(theDate.getMonth()) == true
                && this.getFullYear().equals(theDate.getFullYear()) == true) {

                return true;

            }
            else {

                return false;

            }
        }
        else
            return false;

    }

    /**
     * equal dates have the same hash code
     */
    public int hashCode() {

        // Built from the same three values equals compares, e.g. "1996/9/5", so equal dates hash
        // equally. Unset parts appear as "null".
        return (getFullYear() + "/" + getMonth() + "/" + getDay()).hashCode();

    }

    /** 
     *@return two digit century (e.g. "19")
     */

    public Integer getCentury() {

        return century;

    }

    /**
     * @return century
     */

    public String getCenturyAsString() {

        Integer theCentury = null;

        theCentury = getCentury();

        if (theCentury != null)
            return theCentury.toString();
        else
            return null;

    }

    /**
     * @return the date represented by the fullyear, month, and day attributes
     * as a Java Date
     */

    public Date getDateAsJavaDate() {

        String dateAsString = null;
        Date result = null;
        java.text.SimpleDateFormat theFormatter = null;

        if (this.membersSet() == true) {

            dateAsString = getFormattedDate();

            result = null;

            // The pattern matches the unpadded output of getFormattedDate, e.g. "1996-9-5".
            theFormatter = new java.text.SimpleDateFormat("yyyy-M-d");

            // With a ParsePosition, parse returns null instead of throwing. The formatter is
            // lenient by default, so 2001-2-30 rolls over to 2 March 2001 instead of failing;
            // isValidDate depends on this.
            result = theFormatter.parse(dateAsString, new ParsePosition(0));

            return result;

        }
        else
            return null;

    }

    /**
     * @return day of month as an Integer
     */

    public Integer getDay() {

        return day;

    }

    /**
     * @return day of the month
     */

    public String getDayAsString() {

        Integer theDay = null;

        theDay = getDay();

        if (theDay != null)
            return theDay.toString();
        else
            return null;

    }

    /**
     * @return the day of the date; used for validation
     */

    private Integer getDayFromJavaDate() {

        Date theDate = null;
        String theDay = null;
        java.text.SimpleDateFormat theFormatter = null;

        theDate = this.getDateAsJavaDate();

        if (theDate != null) {

            theFormatter = new java.text.SimpleDateFormat("d");

            theDay = theFormatter.format(theDate);

            return new Integer(theDay);

        }
        else
            return null;

    }

    /**
     * @return decade
     */

    public Integer getDecade() {

        return decade;

    }

    /**
     * @return decade
     */

    public String getDecadeAsString() {

        Integer theDecade = null;

        theDecade = getDecade();

        if (theDecade != null)
            return theDecade.toString();
        else
            return null;

    }

    /**
     * @return the date in YYYY-M-D format (no zero padding)
     */

    public String getFormattedDate() {

        String result = null;

        if (this.membersSet() == true) {

            // e.g. 5 September 1996 gives "1996-9-5".
            result =
                new StringBuffer().append(this.getFullYear()).append("-").append(
                    this.getMonth()).append(
                    "-").append(
                    this.getDay()).toString();

            return result;

        }
        else
            return null;

    }

    /**
     * @return the full four digit year
     */

    public Integer getFullYear() {

        int i = 0;

        if (membersSet() == true) {

            // e.g. century 19, decade 9 and year 6 give 1900 + 90 + 6 = 1996.
            i += 100 * this.getCentury().intValue();
            i += 10 * this.getDecade().intValue();
            i += this.getYear().intValue();

            return new Integer(i);

        }
        else
            return null;

    }

    /**
     * @return the fully qualified year (e.g. "1996")
     */

    public String getFullYearAsString() {

        Integer theFullYear = null;

        if (membersSet() == true) {

            theFullYear = getFullYear();

            return theFullYear.toString();

        }
        else
            return null;

    }

    /**
     * @return the year of the date; used for validation
     */

    private Integer getFullYearFromJavaDate() {

        Date theDate = null;
        String theYear = null;
        java.text.SimpleDateFormat theFormatter = null;

        theDate = this.getDateAsJavaDate();

        if (theDate != null) {

            theFormatter = new java.text.SimpleDateFormat("yyyy");

            theYear = theFormatter.format(theDate);

            return new Integer(theYear);

        }
        else
            return null;

    }

    /**
     * @return month as an Integer
     */

    public Integer getMonth() {

        return month;

    }

    /**
     * @return  numberic month
     */

    public String getMonthAsString() {

        Integer theMonth = null;

        theMonth = getMonth();

        if (theMonth != null)
            return theMonth.toString();
        else
            return null;

    }

    /**
     * @return the month of the date; used for validation
     */

    private Integer getMonthFromJavaDate() {

        Date theDate = null;
        String theMonth = null;
        java.text.SimpleDateFormat theFormatter = null;

        theDate = this.getDateAsJavaDate();

        if (theDate != null) {

            theFormatter = new java.text.SimpleDateFormat("M");

            theMonth = theFormatter.format(theDate);

            return new Integer(theMonth);

        }
        else
            return null;

    }

    /**
     * @return the name of the month
     */

    public String getNameOfMonth() {

        String monthName = null;

        // Throws NullPointerException when the month is unset. A number outside 1 to 12 returns
        // null.
        int monthNumber = this.getMonth().intValue();

        switch (monthNumber) {

            case 1 :
                {
                    monthName = "January";
                    break;
                }

            case 2 :
                {
                    monthName = "February";
                    break;
                }

            case 3 :
                {
                    monthName = "March";
                    break;
                }

            case 4 :
                {
                    monthName = "April";
                    break;
                }

            case 5 :
                {
                    monthName = "May";
                    break;
                }

            case 6 :
                {
                    monthName = "June";
                    break;
                }

            case 7 :
                {
                    monthName = "July";
                    break;
                }

            case 8 :
                {
                    monthName = "August";
                    break;
                }

            case 9 :
                {
                    monthName = "September";
                    break;
                }

            case 10 :
                {
                    monthName = "October";
                    break;
                }

            case 11 :
                {
                    monthName = "November";
                    break;
                }

            case 12 :
                {
                    monthName = "December";
                    break;
                }
        }

        return monthName;

    }

    /**
     * @return single digit year as an Integer
     */
    public Integer getYear() {

        return year;

    }

    /**
     * @return single digit year as a String
     */

    public String getYearAsString() {

        Integer theYear = null;

        theYear = getYear();

        if (theYear != null)
            return theYear.toString();
        else
            return null;

    }

    /**
     * @return true if this is a real date
     */

    public boolean isValidDate() {

        if (getDay() != null) {

            // Round-trips the parts through a lenient Java Date. An out-of-range part rolls over,
            // e.g. 2001-2-30 reads back as day 2, month 3, so the comparison fails. Only the day
            // is tested for null first.
            if (getDay().equals(getDayFromJavaDate()) == true
                && getMonth().equals(getMonthFromJavaDate()) == true
                && getFullYear().equals(getFullYearFromJavaDate()) == true)
                return true;
            else
                return false;

        }
        else
            return false;

    }

    /**
     * @return true if all date components are set
     */

    protected boolean membersSet() {

        // A date with only some parts set reports false, and the formatting and Java Date methods
        // then return null.
        if (getDay() != null
            && getMonth() != null
            && getCentury() != null
            && getDecade() != null
            && getYear() != null)
            return true;
        else
            return false;

    }

    /**
     * builds an appropriate date object from a date expression of the form "YYYY-MM-DD"
     */

    public void populateDateFromString(String theString) {

        StringTokenizer strtok = null;
        Vector tokenizedString = null;
        String s = null;

        // Splits on hyphens and drops empty tokens, so "1996--9-5" reads like "1996-9-5". Fewer
        // than three parts throws ArrayIndexOutOfBoundsException, and parts after the third are
        // ignored. The month part may be a name, e.g. "1996-Sep-5".
        strtok = new StringTokenizer(theString, "-", false);

        tokenizedString = new Vector();

        s = null;

        while (strtok.hasMoreElements()) {

            s = (String) strtok.nextElement();

            tokenizedString.addElement(s);

        }

        this.setFullYear((String) tokenizedString.elementAt(0));
        this.setMonth((String) tokenizedString.elementAt(1));
        this.setDay((String) tokenizedString.elementAt(2));

    }

    /**
     * @param theCentury two digit century
     */

    public void setCentury(Integer theCentury) {

        this.century = theCentury;

    }

    /**
     * @param theCentury two digit century
     */

    public void setCentury(String theCentury) {

        setCentury(new Integer(theCentury));

    }

    /** 
     * @param theDay day of month
     */

    public void setDay(Integer theDay) {

        this.day = theDay;

    }

    /**
     * @param theDay day of the month
     */

    public void setDay(String theDay) {

        // Non-numeric text throws NumberFormatException. Unlike setMonth, there is no name
        // fallback.
        setDay(new Integer(theDay));

    }

    /**
     * @param theDecade decade
     */

    public void setDecade(Integer theDecade) {

        this.decade = theDecade;

    }

    /**
     * @param theDecade decade
     */

    public void setDecade(String theDecade) {

        setDecade(new Integer(theDecade));

    }

    /**
     * @param theFullYear full four digit year
     */

    public void setFullYear(Integer theFullYear) {

        // Goes through the string form so the same positional split applies; 996 fails because it
        // has only three digits.
        setFullYear(theFullYear.toString());

    }

    /**
     * @param theFullYear full four digit year, e.g. 1979
     */

    public void setFullYear(String theFullYear) {

        String c = null;
        String d = null;
        String y = null;

        // Splits by position, not by value: "1979" gives century 19, decade 7 and year 9. Shorter
        // strings throw StringIndexOutOfBoundsException, and characters after the fourth are
        // ignored.
        c = theFullYear.substring(0, 2);
        d = theFullYear.substring(2, 3);
        y = theFullYear.substring(3, 4);

        setCentury(c);

        setDecade(d);

        setYear(y);

    }

    /**
     * @param theMonth month
     */

    public void setMonth(Integer theMonth) {

        this.month = theMonth;

    }

    /**
     * @param theMonth month number or month name
     */

    public void setMonth(String theMonth) {

        Integer i = null;

        try {

            // A numeric string is used first; only text that fails to parse is treated as a month
            // name. An unrecognized name leaves the month null. No range check is made here; 13 is
            // rejected only by isValidDate.
            i = new Integer(theMonth);

        }
        catch (NumberFormatException x) {

            i = convertMonthNameToNumber(theMonth);

        }

        setMonth(i);

    }

    /**
     * @param theYear single digit year (e.g. "4")
     */

    public void setYear(Integer theYear) {

        this.year = theYear;

    }

    /**
     * @param theYear single digit year (e.g. "4")
     */

    public void setYear(String theYear) {

        setYear(new Integer(theYear));

    }

}
