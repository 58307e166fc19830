/*
 * Holds one message's text and date as strings, fixed in the constructor and exposed only through
 * getters.
 */
package id.jaldedex.pasien.pesan.adapter;

public class PesanAdapter {
    private String isi;
    private String tanggal;

    public PesanAdapter(String isi, String tanggal) {
        this.isi = isi;
        this.tanggal = tanggal;
    }

    public String getIsi() {
        return isi;
    }

    public String getTanggal() {
        return tanggal;
    }
}
