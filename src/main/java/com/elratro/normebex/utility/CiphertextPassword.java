package com.elratro.normebex.utility;

/**
 * CiphertextPassword extends Password so that it represents a password in encrypted form
 * 
 */

public class CiphertextPassword extends Password {
    
    /**
     * CiphertextPassword constructor 
     */
    public CiphertextPassword() {
        
        super();
        
    }
    
    /**
     * CiphertextPassword constructor 
     */
    public CiphertextPassword(String ciphertext) {
        
        this();
        
        // Stored as given, with no hashing, so the text must already be in the form
        // CleartextPassword produces.
        setEncryptedPassword(ciphertext);
        
        
    }
    
}
