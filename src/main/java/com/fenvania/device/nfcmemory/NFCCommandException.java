package com.fenvania.device.nfcmemory;

/**
 * Eccezione utilizzata per la gestione degli errori 
 * relativi alla serializzazione dei comandi passati
 * al device tramite il protocollo NFC.
 * Messaggi di errore:
 * MESSAGE_CHECKSUM_ERROR
 * MESSAGE_INVALID_DATA
 */
public class NFCCommandException extends Exception
{
	// version
	private static final long serialVersionUID = 1L;

	// constants
	final static public String MESSAGE_CHECKSUM_ERROR 		= "Checksum error.";
	final static public String MESSAGE_INVALID_DATA 		= "Source data not valid.";

	/**
	 * Crea un oggetto di tipo NFCCommandException
	 * con il messaggio di default.
	 */
	public NFCCommandException()
	{
		// Malformed frames get this default message. Checksum failures use MESSAGE_CHECKSUM_ERROR
		// instead, so getMessage() tells the two apart.
		super(MESSAGE_INVALID_DATA);
	}

	/**
	 * Crea un oggetto di tipo NFCCommandException
	 * con il messaggio scelto.
	 * @param message	messaggio di errore
	 */
	public NFCCommandException(String message)
	{
		// setData passes MESSAGE_CHECKSUM_ERROR through here.
		super(message);
	}

	/**
	 * Crea un oggetto di tipo NFCCommandException
	 * con il messaggio e la causa scelti.
	 * @param message	messaggio di errore
	 * @param cause		causa dell'errore
	 */
	public NFCCommandException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * Crea un oggetto di tipo NFCCommandException
	 * con la causa scelta.
	 * @param cause		causa dell'errore
	 */
	public NFCCommandException(Throwable cause)
	{
		super(cause);
	}
}
