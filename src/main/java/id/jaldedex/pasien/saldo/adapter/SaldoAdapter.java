/*
 * Immutable holder for one balance-history entry. All nine values are strings set once by the
 * constructor and read back through getters, with no checks on null or format.
 */
package id.jaldedex.pasien.saldo.adapter;

public class SaldoAdapter {
    private String id, judul, isi, tanggal, nilai, atasnama, id_user, norek, foto;

    /**
     * The arguments are positional strings of one type, so callers must pass them in exactly this
     * order, because swapping any two still compiles.
     */
    public SaldoAdapter(String id, String judul, String isi, String tanggal, String nilai, String atasnama, String id_user, String norek, String foto){
        this.id = id;
        this.judul = judul;
        this.isi = isi;
        this.tanggal = tanggal;
        this.nilai = nilai;
        this.atasnama = atasnama;
        this.id_user = id_user;
        this.norek = norek;
        this.foto = foto;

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

    public String getid_user() {

        return id_user;
    }

    public String getTanggal() {
        return tanggal;
    }

    public String getNilai() {
        return nilai;
    }

    public String getatasnama() {

        return atasnama;
    }

    public String getnorek() {
        return norek;
    }

    public String getfoto() {
        return foto;
    }
}
