/*
 * Holds two constant web API addresses, a service path and its root.
 */
package id.jaldedex.pasien;

public class Server {

    //URL to web API
    public static final String URL = "https://backend.example/pantausehatpasien/";
    /**
     * URL above is this root plus one path segment.
     */
    public static final String URL_BASE = "https://backend.example/";
}
