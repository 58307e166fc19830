/*
 * Holds one health record as eight Strings, fixed in the constructor and exposed only through
 * getters. OrderAdapterView reads them when it binds a row and adds its own labels and units, such
 * as °C for suhu and kg for berat_badan, so the stored values carry no units.
 */
package id.jaldedex.pasien.ui.home.adapter;

public class OrderAdapter {
    private String id;
    private String suhu;
    private String oximeter;
    private String berat_badan;
    private String tanggal;
    private String tekanan_darah;
    private String catatan_dokter;
    private String catatan_pasien;


    /**
     * Each argument is stored exactly as given, with no null or format check, and the getters
     * return these same references.
     */
    public OrderAdapter(String id, String suhu, String oximeter, String berat_badan, String tanggal, String tekanan_darah, String catatan_dokter, String catatan_pasien) {
        this.id = id;
        this.suhu = suhu;
        this.oximeter = oximeter;
        this.berat_badan = berat_badan;
        this.tanggal = tanggal;
        this.tekanan_darah = tekanan_darah;
        this.catatan_dokter = catatan_dokter;

        this.catatan_pasien = catatan_pasien;
    }

    public String getsuhu() {
        return suhu;
    }

    public String getoximeter() {
        return oximeter;
    }

    public String getTanggal() {
        return tanggal;
    }

    public String getberat_badan() {
        return berat_badan;
    }

    public String getcatatan_dokter() {
        return catatan_dokter;
    }

    public String gettekanan_darah() {
        return tekanan_darah;
    }

    public String getId() {
        return id;
    }

    public String getcatatan_pasien() {
        return catatan_pasien;
    }


}
