package com.elratro.normebex.utility;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * CleartextPassword extends Password so that it represents a password in unencrypted form
 * 
 */

public class CleartextPassword extends Password {
    
    /**
     * CleartextPassword constructor 
     */
    public CleartextPassword() {
        
        super();
        
    }
    
    /**
     * CleartextPassword constructor 
     */
    public CleartextPassword(String cleartext) {
        
        this();
        
        // Only the digest is kept; the cleartext is not stored in the object.
        setEncryptedPassword(encrypt(cleartext));
        
        
    }
    
    /**
     * @param  clearTextPassword String containing clear text password to be encrypted
     * @return String containing encrypted clear text password. Return String of length 1 containing 
     * a single asterisk   character should that encryption unsuccessful.
     */
    private String encrypt(String clearTextPassword) {
        
        MessageDigest md = null;
        java.math.BigInteger bi = null;
        
        try {
            
            md = MessageDigest.getInstance("MD5");
            
        }
        catch (NoSuchAlgorithmException nsae) {
            
            getInstanceManager().getLogManager().logCritical("MD5 Hashing Instance Not Found");
            
        }
        
        // Use the digest method
        if (md != null) {
            
            // getBytes uses the platform default charset, so non-ASCII passwords may digest
            // differently where the default differs.
            byte[] theBytes = clearTextPassword.getBytes();
            
            for (int i = 0; i < theBytes.length; i++) {
                
                md.update(theBytes[i]);
                
            }
            
        } else {
            
            // Returned when MD5 is unavailable, after the critical log entry.
            return new String("*");
            
        }

        byte[] theDigest = md.digest();
        // BigInteger reads the digest as signed, so the base-36 text may start with '-' and has no
        // fixed length. Values only compare equal when both were produced by this same method.
        bi = new java.math.BigInteger(theDigest);
        return bi.toString(36);
    }
    
    /**
     * @param theStrings array of Strings, each of which represents a clear text password. 
     */
    public static void main(String[] theStrings) {
        
        CleartextPassword pw = null;
        
        for (int i = 0; i < theStrings.length; i++) {
            
            pw = new CleartextPassword(theStrings[i]);
            
            // Prints each argument next to its stored form, one per line.
            System.out.println(
                new StringBuffer(theStrings[i]).
                append(" -> ").
                append(pw.getEncryptedPassword()).
                toString());
            
        }
        
    }
    
}
