// Stand-in for the licence server (a sign-in service, not rebuilt): it takes a registration request
// and always refuses it, so no licence is ever granted.
package licenceserver;

public class LicenceServer {
    /** Asks for a licence for the company, operator and device; the answer is the refusal's text. */
    public static String richiedi(String azienda, String operatore, String dispositivo) {
        return "Licenza non concessa a " + azienda + " (" + operatore + ") per " + dispositivo + ": server licenze non disponibile";
    }
}
