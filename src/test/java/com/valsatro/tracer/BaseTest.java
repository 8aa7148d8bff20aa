/*
 * Tests base's helpers after launching main, because base is initialized with main's activityBA
 * and its XML and SOAP readers store their results in main's static fields. read() writes an XML
 * file into internal storage and sets _xmlf, which picks the reader for _readxml. The checks cover
 * the codice fiscale check letter and birth date, packing of material strings, parsing of notes,
 * the profile, config, licence and note readers, and two SOAP response parsers.
 */
package com.valsatro.tracer;

import static org.junit.Assert.*;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** base's utilities and XML readers, as main starts them. */
@RunWith(RobolectricTestRunner.class)
public class BaseTest {
    private base b;

    @Before
    public void start() throws Exception {
        // App.start resets module statics and lays out main, so main.mostCurrent exists before
        // base is initialized.
        App.start(null);
        b = new base();
        b._initialize(main.mostCurrent.activityBA);
    }

    private void read(int mode, String name, String xml) throws Exception {
        File.WriteString(File.getDirInternal(), name, xml);
        // Mode 1 reads profiles, 2 the config, 3 the licence and 4 a shipment note.
        b._xmlf = mode;
        b._readxml(name);
    }

    @Test
    public void codiceFiscaleCheckAndBirthDate() throws Exception {
        assertTrue(b._check_codicefiscale("RSSMRA85T10A562S"));
        assertTrue(b._check_codicefiscale("rssmra85t10a562s"));
        // Only the final check letter differs from the valid code, so this rejection comes from
        // the check letter; lowercase input is accepted as well.
        assertFalse(b._check_codicefiscale("RSSMRA85T10A562T"));
        assertFalse(b._check_codicefiscale(""));
        assertFalse(b._check_codicefiscale("RSSMRA85T10A562"));
        // In the standard codice fiscale, T is the month letter for December, so 85T10 gives
        // 10/12/85.
        assertEquals("10/12/85", b._nascitafromcf("RSSMRA85T10A562S"));
        assertTrue(b._check_codicefiscale("BNCLRA70A41F205E"));
        // A day of 41 is the standard day plus 40, so 70A41 gives 01/01/70.
        assertEquals("01/01/70", b._nascitafromcf("BNCLRA70A41F205E"));
        assertEquals("", b._nascitafromcf(""));
    }

    @Test
    public void materialsRoundTripAndNoteSplit() throws Exception {
        String materials = "I123456789012|I0042|";
        String packed = b._compressione(materials);
        // 20 characters pack into 10, two per packed character, and unpacking returns the original
        // string.
        assertEquals(materials.length() / 2, packed.length());
        assertEquals(materials, b._decomprimi(packed));
        assertEquals("", b._decomprimi(""));

        // Items are split on '|', and each "K&V" maps K to V. Items without '&', such as TXTT0 and
        // X, map to themselves.
        List parts = b._estrainotetxt("TXTT0|PP&CASA|TMAS&32|TMI&20|X|");
        Map note = b._popolastrutturatxtt0(parts);
        assertEquals("CASA", note.Get("PP"));
        assertEquals("32", note.Get("TMAS"));
        assertEquals("20", note.Get("TMI"));
        assertEquals("X", note.Get("X"));
        assertEquals("TXTT0", note.Get("TXTT0"));
    }

    @Test
    public void profilesConfigurationAndNote() throws Exception {
        read(1, "profili.xml", "<root><Versione>2</Versione><profilo><nome_profilo>P1</nome_profilo>"
                + "<soglia_massima>8</soglia_massima><frequenza_campionatura>300</frequenza_campionatura></profilo>"
                + "<profilo><nome_profilo>P2</nome_profilo></profilo></root>");
        // Versione goes to main._trasportovers, and each profilo becomes a _profilo in
        // _readxmllist.
        assertEquals("2", main._trasportovers);
        assertEquals(2, b._readxmllist.getSize());
        base._profilo p = (base._profilo) b._readxmllist.Get(0);
        assertEquals("P1", p.nome_profilo);
        assertEquals("8", p.soglia_massima);
        assertEquals("300", p.frequenza_campionatura);
        // A profile that lacks an element gets "" for it, not null.
        assertEquals("", ((base._profilo) b._readxmllist.Get(1)).soglia_massima);

        read(2, "config.xml", "<config><lingua>EN</lingua><tipologia>7</tipologia><frequenza>30000</frequenza>"
                + "<webmission>http://127.0.0.1:1/ws</webmission><layoutnote>nota</layoutnote><avviamissione></avviamissione>"
                + "<finemissmultipla>70</finemissmultipla></config>");
        assertEquals("EN", main._lalingua);
        // A tipologia of 7 still gives _tipoapp 0.
        assertEquals(0, main._tipoapp);
        assertEquals(30000, main._frequenzamon);
        assertEquals("http://127.0.0.1:1/ws", main._webmission);
        // layoutnote is stored upper-cased.
        assertEquals("NOTA", main._layoutnote);
        // An empty avviamissione gives 1.
        assertEquals(1, main._avviamissione);
        // A finemissmultipla of 70 sets the RSSI minimum to -70 and turns _finemissmultipla on; an
        // empty element sets both to 0.
        assertEquals(-70, main._rssiminimo);
        assertEquals(1, main._finemissmultipla);
        read(2, "config.xml", "<config><finemissmultipla></finemissmultipla></config>");
        assertEquals(0, main._finemissmultipla);
        assertEquals(0, main._rssiminimo);

        // The flag is set true first, so the false that follows must come from the licence reader.
        main._licenzaattiva = true;
        read(3, "licenza.xml", "<Configuration><site>VENDOR-SITE.example</site></Configuration>");
        assertFalse(main._licenzaattiva);

        read(4, "nota2.xml", "<DataLogger><TMAS>32</TMAS><TMIS>18</TMIS><TMA>30</TMA><TMI>20.5</TMI>"
                + "<DT>14/10/2020 10:14:49</DT><SC>0</SC></DataLogger>");
        assertEquals("32", main._sogliamaxassoluta);
        assertEquals("18", main._sogliaminassoluta);
        assertEquals("30", main._sogliamax);
        assertEquals("20.5", main._sogliamin);
        assertEquals("14/10/2020 10:14:49", main._dataspedizione);
        // Reading the note also initializes _codicesacca.
        assertTrue(main._codicesacca.IsInitialized());

        b._xmlf = 2;
        main._lalingua = "IT";
        // A missing file throws nothing and leaves the earlier values in place.
        b._readxml("missing.xml");
        assertEquals("IT", main._lalingua);
    }

    private static String soap(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    @Test
    public void soapParsers() throws Exception {
        Map bagToBle = new Map(), bleToBag = new Map();
        b._popolomapabbinadlct(soap("<GetAbbinamentoBLECodiceBorsaResponse><GetAbbinamentoBLECodiceBorsaResult>"
                + "<BA_AbbinamentoBLECodiceBorsa><CodiceBorsa>B1</CodiceBorsa><BLE>AA11</BLE></BA_AbbinamentoBLECodiceBorsa>"
                + "<BA_AbbinamentoBLECodiceBorsa><CodiceBorsa>B2</CodiceBorsa><BLE>AA22</BLE></BA_AbbinamentoBLECodiceBorsa>"
                + "</GetAbbinamentoBLECodiceBorsaResult></GetAbbinamentoBLECodiceBorsaResponse>"), bagToBle, bleToBag);
        // One response fills both maps, bag to BLE and BLE to bag.
        assertEquals("AA22", bagToBle.Get("B2"));
        assertEquals("B1", bleToBag.Get("AA11"));

        String pairs = soap("<GetAbbinamentoCodiceNomeClienteResponse><GetAbbinamentoCodiceNomeClienteResult>"
                + "<BA_AbbinamentoCodiceNomeCliente><Codice>C1</Codice><Nome>N1</Nome></BA_AbbinamentoCodiceNomeCliente>"
                + "<BA_AbbinamentoCodiceNomeCliente><Codice>C2</Codice><Nome>N2</Nome></BA_AbbinamentoCodiceNomeCliente>"
                + "</GetAbbinamentoCodiceNomeClienteResult></GetAbbinamentoCodiceNomeClienteResponse>");
        b._ricavocodiciscaricati(pairs, "C2", "N2");
        assertTrue(main._bcodiciesatti);
        b._ricavocodiciscaricati(pairs, "C1", "N2");
        // The flag is set only when the code and the name come from the same pair: C1 with N2
        // gives false.
        assertFalse(main._bcodiciesatti);
    }


}
