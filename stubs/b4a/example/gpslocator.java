// Stand-in for the gpslocator module of another library (outside code): only its type is named here.
package b4a.example;

public class gpslocator {
}
