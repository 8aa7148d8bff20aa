package com.fenvania.device.nfcmemory;

/** Exception thrown by this library. */
public class NFCMemoryException extends Exception {

	/** For identifying this class serialization */
	private static final long serialVersionUID = 8596208245791796238L;
	
    /** Default constructor. */ 
    public NFCMemoryException() { 
        // The getters throw this form when data is null or too short, so the message points to
        // Set(byte[]).
        super("invalid data. Use Set(byte[] data)"); 
    } 

    /** Constructor with error message. */ 
    public NFCMemoryException(String message) { 
        super(message); 
    } 

    /** Constructor with error message and cause. */ 
    public NFCMemoryException(String message, Throwable cause) { 
        super(message, cause); 
    } 

    /** Constructor with cause */ 
    public NFCMemoryException(Throwable cause) { 
        super(cause); 
    } 
}
