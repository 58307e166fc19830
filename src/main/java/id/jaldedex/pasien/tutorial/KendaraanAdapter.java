/*
 * Holds one list entry as three strings set once in the constructor and only read back; the list
 * adapter shows judul and forwards all three.
 */
package id.jaldedex.pasien.tutorial;

public class KendaraanAdapter {
    private String linkt;
    private String judul;
    private String id;
    public KendaraanAdapter(String id,String linkt, String judul){
        this.id = id;
        this.linkt = linkt;
        this.judul = judul;

    }

    public String getLinkt() {
        return linkt;
    }
    public String getJudul() {
        return judul;
    }
    public String getId() {
        return id;
    }

}
