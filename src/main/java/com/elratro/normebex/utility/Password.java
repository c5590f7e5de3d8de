package com.elratro.normebex.utility;

import com.elratro.normebex.manager.InstanceManager;

/**
 * Password abstracts logic common to all flavors of password classes
 * 
 */

public class Password {
    
    private String encryptedPassword;
    private InstanceManager im;
    
    /**
     * Password constructor 
     */
    public Password() {
        
        setEncryptedPassword(null);
        // Captured once at construction; subclasses use it for logging.
        setInstanceManager(InstanceManager.getInstance());
        
    }
    
    /**
     * @return String containing encrypted password
     */
    public String getEncryptedPassword() {
        
        return encryptedPassword;
        
    }
    
    /**
     * @return InstanceManager
     */
    public InstanceManager getInstanceManager() {
        
        return im;
        
    }
    
    /**
     * @return true if this Password object has the same encrypted password as pw
     */
    public boolean matches(Password pw) {
        
        boolean matchOK = false;
        
        // Any exception, including a null stored value on either side or a null pw, yields false
        // instead of propagating.
        try {
            
            try {
                
                // Only stored forms are compared. A cleartext password matches a ciphertext one
                // when its digest equals the other's stored text.
                if(this.getEncryptedPassword().equals(pw.getEncryptedPassword()) == true) {
                    
                    matchOK = true;
                    
                }
                
            }
            catch (Exception e) {
                
            }
            
        }
        catch (Throwable t) {
            
        }
        
        return matchOK;
        
    }
    
    /**
     * @return true if this Password object identifies the encrypted
     * password pw
     */
    public boolean matchesCiphertextPassword(String pw) {
        
        CiphertextPassword thePw = null;
        
        // Wraps the argument unchanged, so pw must already be in stored form.
        thePw = new CiphertextPassword(pw);
        
        if(this.matches(thePw) == true) return true;
        else return false;
        
    }
    
    /**
     * @return true if this Password object identifies the plain text
     * password pw
     */
    public boolean matchesCleartextPassword(String pw) {
        
        CleartextPassword thePw = null;
        
        // Hashes pw first, so the digests are compared.
        thePw = new CleartextPassword(pw);
        
        if(this.matches(thePw) == true) return true;
        else return false;
        
    }
    
    /**
     * @param encryptedPassword String (as present in DB)
     */
    protected void setEncryptedPassword(String encryptedPassword) {
        
        this.encryptedPassword = encryptedPassword;
        
    }
    
    /**
     * @param theIm 
     */
    protected void setInstanceManager(InstanceManager theIm) {
        
        im = theIm;
        
    }
    
}
