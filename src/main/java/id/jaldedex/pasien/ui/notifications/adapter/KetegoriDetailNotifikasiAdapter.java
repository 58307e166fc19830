/*
 * Holds the five strings of one notification entry: the constructor is the only place they are
 * set, as there are no setters, and each getter returns its field as stored, null included.
 */
package id.jaldedex.pasien.ui.notifications.adapter;

/**
 * Plain holder for one notification of a category, as KategoriDetailNotifikasiAdapterView shows it.
 */
public class KetegoriDetailNotifikasiAdapter {

    private String judul;
    private String isi;
    private String icon;
    private String tanggal;
    private String status;

    /**
     * All five parameters are Strings, so a call that swaps two of them still compiles.
     */
    public KetegoriDetailNotifikasiAdapter(String judul, String isi, String icon, String tanggal, String status) {
        this.judul = judul;
        this.isi = isi;
        this.icon = icon;
        this.tanggal = tanggal;
        this.status = status;
    }

    public String getJudul() {
        return judul;
    }

    public String getIsi(){
        return isi;
    }

    public String getIcon(){
        return icon;
    }

    public String getTanggal(){
        return tanggal;
    }

    public String getStatus(){
        return status;
    }
}
