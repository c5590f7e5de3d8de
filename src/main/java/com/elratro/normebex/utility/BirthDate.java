package com.elratro.normebex.utility;

/**
 * class that contains fields and methods for manipulating dates
 * 
 */

public class BirthDate extends AbstractDate {
    
    /**
     * Birthdate constructor 
     */
    public BirthDate() {
        
        super();
        
    }
    
    /**
     * Birthdate constructor 
     */
    public BirthDate(java.lang.Integer theFullYear, java.lang.Integer theMonth, java.lang.Integer theDay) {
        
        super(theFullYear, theMonth, theDay);
        
    }
    
    /**
     * Birthdate constructor 
     */
    public BirthDate(java.lang.String theDate) {
        
        super(theDate);
        
    }
    
    /**
     * two dates are equivalent if they are of the same class and have the same day, month and full year
     */
    public boolean equals(Object theObject) {
        
        // Delegates unchanged. Because the base compares class names, a BirthDate equals only
        // another BirthDate.
        return super.equals(theObject);
    }
    
    /**
     * @return date string in the format Day Month Year, e.g. 29 September 1988
     */
    
    public String formatInEuropeanStyle() {
        
        String s = null;
        
        if(membersSet() == true) {
            
            // The day is unpadded, e.g. "5 September 1996".
            s = 
                new StringBuffer(this.getDayAsString()).append(" ").
                append(this.getNameOfMonth()).
                append(" ").
                append(this.getFullYearAsString()).
                toString();
            
            return s;
            
        }
        else {
            
        return null;
        
        }
        
    }
    
    /**
     *@return an instance of BirthDate that represents today's date
     */
    
    public static BirthDate getToday() {
        
        String theMonth = null;
        String theDay = null;
        String theYear = null;
        // The clock is read once, so month, day and year come from the same instant in the default
        // time zone.
        java.util.Date rightNow = new java.util.GregorianCalendar().getTime();
        java.text.SimpleDateFormat theFormatter = null;
        
        theFormatter = new java.text.SimpleDateFormat("M");
        
        theMonth = theFormatter.format(rightNow);
        
        theFormatter = new java.text.SimpleDateFormat("d");
        
        theDay = theFormatter.format(rightNow);
        
        theFormatter = new java.text.SimpleDateFormat("yyyy");
        
        theYear = theFormatter.format(rightNow);
        
        // Builds unpadded "yyyy-M-d" text, e.g. "1996-9-5", and reparses it through the string
        // constructor.
        return new BirthDate(new StringBuffer(theYear).
                append("-").
                append(theMonth).
                append("-").
                append(theDay).
                toString());
        
    }
    
    /**
     *@return true if this is today's date
     */
    
    public boolean isToday() {
        
        BirthDate theDate = null;
        
        theDate = BirthDate.getToday();
        
        // Only day, month and year are compared; the time of day plays no part.
        if(this.equals(theDate) == true) {
            
            return true;
            
        }
        else {
            
            return false;
            
        }
        
    }
    
}
