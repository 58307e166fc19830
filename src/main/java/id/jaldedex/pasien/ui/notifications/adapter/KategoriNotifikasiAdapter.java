/*
 * Holds one notification category row: its name, total, icon source, date and unread count. The
 * values are set once in the constructor, and KategoriNotifikasiAdapterView reads them when
 * binding a row.
 */
package id.jaldedex.pasien.ui.notifications.adapter;

public class KategoriNotifikasiAdapter {

    private String kategori;
    private String total;
    /**
     * Passed straight to Glide.load. An empty string makes the list fall back to the default icon,
     * and null is not accepted there.
     */
    private String icon;
    private String tanggal;
    /**
     * Unread count. The list shows it as text only when it is above zero.
     */
    private int status;

    public KategoriNotifikasiAdapter(String kategori, String total, String icon, String tanggal, int status) {
        this.kategori = kategori;
        this.total = total;
        this.icon = icon;
        this.tanggal = tanggal;
        this.status = status;
    }

    public String getKategori() {
        return kategori;
    }

    public String getTotal(){
        return total;
    }

    public String getIcon(){
        return icon;
    }

    public String getTanggal(){
        return tanggal;
    }

    public int getStatus(){
        return status;
    }

}
