/*
 * Holds one notification row, set once in the constructor and read by NotifikasiAdapterView. The
 * id is never shown; it is what a row tap passes to NotifikasiDetail as "id_notifikasi".
 */
package id.jaldedex.pasien.ui.notifications.adapter;

public class NotifikasiAdapter {

    private String judul;
    private String isi;
    private String icon;
    private String tanggal;
    /**
     * Kept as a String and displayed verbatim, unlike the numeric count in
     * KategoriNotifikasiAdapter.
     */
    private String status;
    private String id;

    /**
     * The id comes first and the displayed strings follow, so callers must keep this argument
     * order.
     */
    public NotifikasiAdapter(String id,String judul, String isi, String icon, String tanggal, String status) {
        this.id = id;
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

    public  String getId(){ return id; }

}
