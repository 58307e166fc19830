/*
 * Holds one list row as five private strings set once by the constructor and exposed only through
 * getters, with no setters, so an instance never changes after creation.
 */
package id.jaldedex.pasien.ui.dashboard.adapter;

public class KendaraanAdapter {
    private String id;
    private String nama_dokter;
    private String foto_profil;
    private String id_dokter;
    private String status_rawat;

    /**
     * No argument is checked; status_rawat must be non-null, because binding a row calls equals on
     * it.
     */
    public KendaraanAdapter(String id, String nama_dokter, String foto_profil, String id_dokter, String status_rawat) {
        this.id = id;
        this.nama_dokter = nama_dokter;
        this.id_dokter = id_dokter;
        this.foto_profil = foto_profil;
        this.status_rawat = status_rawat;
    }

    public String getNama_dokter() {
        return nama_dokter;
    }

    public String getId_dokter() {
        return id_dokter;
    }

    public String getFoto_profil() {
        return foto_profil;
    }

    public String getId() {
        return id;
    }

    public String getStatus_rawat() {
        return status_rawat;
    }
}
