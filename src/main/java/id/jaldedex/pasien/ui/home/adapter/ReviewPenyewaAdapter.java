/*
 * Holds one review entry as six Strings, set once in the constructor and never changed, since
 * there are no setters. ReviewPenyewaAdapterView reads judul, isi, tanggal and nilai through the
 * getters to fill each row.
 */
package id.jaldedex.pasien.ui.home.adapter;

public class ReviewPenyewaAdapter {
    private String id;
    private String judul;
    private String isi;
    private String icon;
    private String tanggal;
    private String nilai;

    public ReviewPenyewaAdapter(String id, String judul, String isi, String icon, String tanggal, String nilai) {
        this.id = id;
        this.judul = judul;
        this.isi = isi;
        this.icon = icon;
        this.tanggal = tanggal;
        this.nilai=nilai;
    }

    public String getId() {
        return id;
    }

    public String getJudul() {
        return judul;
    }

    public String getIsi() {
        return isi;
    }

    public String getIcon() {
        return icon;
    }

    public String getTanggal() {
        return tanggal;
    }
    /**
     * Returned as stored, and the row shows it unchanged in its TVstatus view.
     */
    public String getNilai(){
        return nilai;
    }
}
