// Stand-in for the frmconfigurazioneftp module of another library (outside code): only its type is named here.
package b4a.example;

public class frmconfigurazioneftp {
}
