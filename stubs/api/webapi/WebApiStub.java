// Stand-in for the app's PHP web API (not the real server): routes on the PHP file name, works on seeded in-memory data.
package webapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

public class WebApiStub {
    private static final Object DATA = new Object();
    private static final Map<String, AtomicInteger> COUNTS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, String>> LAST = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();
    private static final String UPLOAD_URL = "https://app-server.example/uploads/";
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(?:\\.\\d+)?(?:[eE][-+]?\\d+)?");
    private static final String[] MEASURES = {"suhu", "oximeter", "berat_badan", "tekanan_darah"};
    private static final String[] DETAIL = {"suhu", "oximeter", "berat_badan", "tanggal", "tekanan_darah", "catatan_dokter", "catatan_pasien"};
    private static final String[] WITHDRAWAL = {"id", "judul", "isi", "tanggal", "nilai", "atasnama", "id_user", "norek", "foto"};
    private static final String[] VEHICLE = {"judul", "plat_nomer", "deskripsi_kendaraan", "harga_perjam", "harga_perhari", "harga_perminggu",
            "harga_perbulan", "link_app_gps", "stnk1", "stnk2", "k1", "k2", "k3", "k4", "k5", "k6", "stsren", "stsVeri", "jenis_kendaraan2"};
    private static final String[][] VEHICLE_EDIT = {{"judul", "judul"}, {"jeniskendaraan", "jenis_kendaraan2"}, {"platnomer", "plat_nomer"},
            {"Des", "deskripsi_kendaraan"}, {"applink", "link_app_gps"}, {"EtPerjam", "harga_perjam"}, {"EtPerhari", "harga_perhari"},
            {"Etperminggu", "harga_perminggu"}, {"EtPerbulan", "harga_perbulan"}, {"Statren", "stsren"}};
    private static final String[][] VEHICLE_IMAGES = {{"foto_stnk1", "stnk1"}, {"foto_stnk2", "stnk2"}, {"k1", "k1"}, {"k2", "k2"},
            {"k3", "k3"}, {"k4", "k4"}, {"k5", "k5"}, {"k6", "k6"}};
    private static final String[] RENTER = {"nama", "nomor_telpon", "email", "tanggal_lahir", "tempat_lahir", "jenis_kelamin", "alamat",
            "pekerjaan", "agama", "status_perkawinan", "foto", "foto_ktp", "foto_kk", "rating"};
    private static final Comparator<JSONObject> BY_ID = Comparator.comparingLong(r -> num(s(r, "id")));
    private static final Comparator<JSONObject> NEWEST = Comparator.comparing((JSONObject r) -> s(r, "tanggal")).thenComparing(BY_ID).reversed();

    private static HttpsServer server;
    private static ExecutorService pool;
    private static List<JSONObject> users, pasien, dokter, rawat, notifikasi, penarikan, tutorial, kendaraan, penyewa;
    private static int uploadNo;

    public static synchronized void start() {
        stop();
        try {
            Path seedFile = Paths.get(System.getProperty("stub.seed", "stubs/api/seed.json"));
            JSONObject seed = new JSONObject(new String(Files.readAllBytes(seedFile), UTF_8));
            synchronized (DATA) {
                users = table(seed, "users");
                pasien = table(seed, "pasien");
                dokter = table(seed, "dokter");
                rawat = table(seed, "rawat");
                notifikasi = table(seed, "notifikasi");
                penarikan = table(seed, "penarikan");
                tutorial = table(seed, "tutorial");
                kendaraan = table(seed, "kendaraan");
                penyewa = table(seed, "penyewa");
                UPLOADS.clear();
                uploadNo = 0;
                COUNTS.clear();
                LAST.clear();
            }
            char[] pass = System.getProperty("stub.storepass", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance(new File(System.getProperty("stub.keystore", "target/stub/keystore.jks")), pass);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(System.getProperty("stub.address", "127.0.0.1")), 443), 50);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", WebApiStub::handle);
            pool = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "WebApiStub");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(pool);
            s.start();
            server = s;
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("WebApiStub could not start: " + e, e);
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        if (pool != null) pool.shutdownNow();
        pool = null;
    }

    public static int count(String file) {
        AtomicInteger n = COUNTS.get(file);
        return n == null ? 0 : n.get();
    }

    public static Map<String, String> lastParams(String file) {
        return LAST.get(file);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("WebApiStub (stand-in for the PHP web API) listening on https://" + System.getProperty("stub.address", "127.0.0.1") + ":443");
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(WebApiStub::stop));
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String file = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> p = new LinkedHashMap<>() {
                @Override
                public String get(Object key) {
                    return getOrDefault(key, "");
                }
            };
            parse(ex.getRequestURI().getRawQuery(), p);
            parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
            LAST.put(file, Collections.unmodifiableMap(new LinkedHashMap<>(p)));
            COUNTS.computeIfAbsent(file, k -> new AtomicInteger()).incrementAndGet();
            if (!file.endsWith(".php")) {
                byte[] img = image(file);
                if (img == null) send(ex, 404, "text/plain; charset=utf-8", ("Not found: " + file).getBytes(UTF_8));
                else send(ex, 200, file.toLowerCase().matches(".*\\.jpe?g") ? "image/jpeg" : "image/png", img);
                return;
            }
            JSONObject reply;
            synchronized (DATA) {
                reply = route(file, p);
            }
            int code = reply == null ? 404 : 200;
            if (reply == null) reply = res("0", "Endpoint tidak dikenal: " + file);
            send(ex, code, "application/json; charset=utf-8", reply.toString().getBytes(UTF_8));
        } catch (Exception e) {
            try {
                send(ex, 500, "application/json; charset=utf-8", res("0", "Kesalahan server: " + e).toString().getBytes(UTF_8));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static JSONObject route(String file, Map<String, String> p) throws Exception {
        switch (file) {
            case "login.php": {
                for (JSONObject u : users)
                    if (!p.get("username").isEmpty() && s(u, "username").equals(p.get("username")) && s(u, "password").equals(p.get("password")))
                        return res("1", "Login berhasil").put("id", s(u, "id"));
                return res("0", "Username atau password salah");
            }
            case "ambil_data_pasien.php":
                return page(rows(pasien, "id_user", p.get("id_user"), NEWEST), p, "id", "suhu", "oximeter", "berat_badan", "tanggal",
                        "tekanan_darah", "catatan_dokter", "catatan_pasien");
            case "simpan_data_pasien.php": {
                if (find(users, "id", p.get("id_user")) == null) return res("0", "Pengguna tidak ditemukan");
                for (String k : MEASURES) if (p.get(k).trim().isEmpty()) return res("0", "Data pengukuran belum lengkap");
                JSONObject r = new JSONObject().put("id", nextId(pasien)).put("id_user", p.get("id_user")).put("tanggal", now())
                        .put("catatan_dokter", "").put("catatan_pasien", p.get("catatan_pasien").trim());
                for (String k : MEASURES) r.put(k, p.get(k).trim());
                pasien.add(r);
                return res("1", "Data berhasil disimpan");
            }
            case "ambil_detail_data_pasien.php": {
                JSONObject r = find(pasien, "id", p.get("id_data"));
                return r == null ? res("0", "Data tidak ditemukan") : copy(r, DETAIL).put("success", "1");
            }
            case "ambil_data_dokter.php": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject r : rows(rawat, "id_user", p.get("id_user"), BY_ID)) {
                    JSONObject d = find(dokter, "id_dokter", s(r, "id_dokter"));
                    rows.add(copy(r, "id", "id_dokter", "status_rawat").put("nama_dokter", d == null ? "" : s(d, "nama_dokter"))
                            .put("foto_profil", d == null ? "" : s(d, "foto_profil")));
                }
                return page(rows, p, "id", "nama_dokter", "foto_profil", "id_dokter", "status_rawat");
            }
            case "ambil_data_profil_dokter.php": {
                JSONObject d = find(dokter, "id_dokter", p.get("id_dokter"));
                return d == null ? res("0", "Dokter tidak ditemukan") : copy(d, "nama_dokter", "foto_profil", "spesialis").put("success", "1");
            }
            case "konfirmasi_dokter.php": {
                JSONObject r = find(rawat, "id", p.get("id_data"));
                if (r == null) return res("0", "Data tidak ditemukan");
                r.put("status_rawat", "dirawat");
                return res("1", "Konfirmasi berhasil");
            }
            case "ambil_kategori_notifikasi.php": {
                Map<String, JSONObject> cats = new LinkedHashMap<>();
                Map<String, int[]> counts = new LinkedHashMap<>();
                for (JSONObject n : rows(notifikasi, "id_user", p.get("id_user"), NEWEST)) {
                    String k = s(n, "kategori");
                    if (!cats.containsKey(k)) {
                        cats.put(k, copy(n, "kategori", "icon", "tanggal"));
                        counts.put(k, new int[2]);
                    }
                    counts.get(k)[0]++;
                    if (!s(n, "status").equals("Dibaca")) counts.get(k)[1]++;
                }
                JSONArray data = new JSONArray();
                for (String k : cats.keySet())
                    data.put(cats.get(k).put("total", String.valueOf(counts.get(k)[0])).put("status", counts.get(k)[1]));
                return list(data);
            }
            case "ambil_data_notifikasi.php":
                return list(array(rows(notifikasi, "id_user", p.get("id_user"), NEWEST), "id", "judul", "isi", "icon", "tanggal", "status"));
            case "ambil_notifikasi_kategori.php": {
                List<JSONObject> rows = rows(notifikasi, "id_user", p.get("id_user"), NEWEST);
                rows.removeIf(n -> !s(n, "kategori").equals(p.get("kategori")));
                return list(array(rows, "judul", "isi", "icon", "tanggal", "status"));
            }
            case "notifikasi_detail_data.php": {
                JSONObject n = find(notifikasi, "id", p.get("id_notifikasi"));
                if (n == null) return res("0", "Notifikasi tidak ditemukan");
                n.put("status", "Dibaca");
                return copy(n, "judul", "isi", "kategori", "tanggal", "icon").put("success", "1");
            }
            case "hapus_universal.php": {
                JSONObject n = p.containsKey("hapus_notifikasi") ? find(notifikasi, "id", p.get("id_notifikasi")) : null;
                if (n != null) notifikasi.remove(n);
                return new JSONObject().put("berhasil", n == null ? 0 : 1);
            }
            case "ambil_data_user_fragment_profil.php": {
                JSONObject u = find(users, "id", p.get("id_user"));
                if (u == null) return res("0", "Pengguna tidak ditemukan").put("saldo", "0").put("nama", "");
                return new JSONObject().put("success", "1").put("saldo", String.valueOf(u.getInt("saldo"))).put("nama", s(u, "nama"));
            }
            case "tarik_saldo.php": {
                JSONObject u = find(users, "id", p.get("id_user"));
                if (u == null) return res("0", "Pengguna tidak ditemukan").put("saldo", "0");
                int saldo = u.getInt("saldo");
                long amount = num(p.get("jumlah"));
                if (amount <= 0 || amount > saldo) return res("0", "Jumlah penarikan tidak valid").put("saldo", String.valueOf(saldo));
                if (p.get("bank").trim().isEmpty() || p.get("atas_nama").trim().isEmpty())
                    return res("0", "Bank dan nama wajib diisi").put("saldo", String.valueOf(saldo));
                u.put("saldo", saldo - (int) amount);
                penarikan.add(new JSONObject().put("id", nextId(penarikan)).put("id_user", s(u, "id")).put("judul", String.valueOf(amount))
                        .put("isi", p.get("bank").trim()).put("tanggal", now()).put("nilai", "Menunggu Konfirmasi")
                        .put("atasnama", p.get("atas_nama").trim()).put("norek", p.get("norek").trim()).put("foto", ""));
                return res("1", "Penarikan saldo berhasil diajukan").put("saldo", String.valueOf(saldo - amount));
            }
            case "saldo_tampil_data.php":
                return page(rows(penarikan, "id_user", p.get("id_penyewa"), NEWEST), p, WITHDRAWAL);
            case "batal_tarik_saldo.php": {
                JSONObject w = find(penarikan, "id", p.get("id"));
                JSONObject u = find(users, "id", p.get("id_user"));
                if (w == null || u == null || !s(w, "id_user").equals(s(u, "id")) || !s(w, "nilai").equals("Menunggu Konfirmasi"))
                    return res("0", "Penarikan tidak dapat dibatalkan");
                w.put("nilai", "Dibatalkan");
                u.put("saldo", u.getInt("saldo") + (int) Math.max(0, num(s(w, "judul"))));
                return res("1", "Penarikan dibatalkan");
            }
            case "ambil_data_tutorial.php":
                return page(rows(tutorial, "tipe", p.get("tipe"), BY_ID), p, "id", "judul", "link");
            case "ambil_data_kendaraan.php": {
                JSONObject k = find(kendaraan, "id", p.get("id_kendaraan"));
                if (k == null) return res("0", "Kendaraan tidak ditemukan");
                return copy(k, VEHICLE).put("success", "1").put("latitude_kendaraan", k.getDouble("latitude_kendaraan"))
                        .put("longitude_kendaraan", k.getDouble("longitude_kendaraan"));
            }
            case "edit_kendaraan.php": {
                JSONObject k = find(kendaraan, "id", p.get("id"));
                if (k == null) return res("0", "Kendaraan tidak ditemukan");
                Map<String, byte[]> images = new LinkedHashMap<>();
                for (String[] f : VEHICLE_IMAGES) {
                    if (p.get(f[0]).isEmpty()) continue;
                    try {
                        images.put(f[1], Base64.getMimeDecoder().decode(p.get(f[0])));
                    } catch (IllegalArgumentException e) {
                        return res("0", "Gambar tidak valid: " + f[0]);
                    }
                }
                for (String[] f : VEHICLE_EDIT)
                    if (!p.get(f[0]).isEmpty() || (f[0].equals("applink") && p.containsKey(f[0]))) k.put(f[1], p.get(f[0]));
                Matcher m = NUMBER.matcher(p.get("latlng"));
                if (m.find()) {
                    double lat = Double.parseDouble(m.group());
                    if (m.find()) k.put("latitude_kendaraan", lat).put("longitude_kendaraan", Double.parseDouble(m.group()));
                }
                for (Map.Entry<String, byte[]> e : images.entrySet()) {
                    String name = "upload_" + (++uploadNo) + ".jpg";
                    UPLOADS.put(name, e.getValue());
                    k.put(e.getKey(), UPLOAD_URL + name);
                }
                return res("1", "Data berhasil diubah");
            }
            case "hapus_kendaraan.php": {
                JSONObject k = find(kendaraan, "id", p.get("id"));
                if (k == null) return res("0", "Kendaraan tidak ditemukan");
                kendaraan.remove(k);
                return res("1", "Data berhasil dihapus");
            }
            case "ambil_data_penyewa.php": {
                JSONObject r = find(penyewa, "id", p.get("id_penyewa"));
                if (r == null) return res("0", "Penyewa tidak ditemukan");
                return copy(r, RENTER).put("success", "1").put("latitude", r.getDouble("latitude")).put("longitude", r.getDouble("longitude"));
            }
            default:
                return null;
        }
    }

    private static JSONObject page(List<JSONObject> rows, Map<String, String> p, String... keys) throws Exception {
        JSONArray data = new JSONArray();
        for (int i = (int) Math.min(Math.max(0, num(p.get("offset"))), rows.size()); i < rows.size() && data.length() < 10; i++)
            data.put(copy(rows.get(i), keys).put("no", i + 1));
        return list(data);
    }

    private static JSONObject list(JSONArray data) throws Exception {
        return new JSONObject().put("success", data.length() > 0 ? "1" : "0").put("data", data);
    }

    private static JSONArray array(List<JSONObject> rows, String... keys) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject r : rows) a.put(copy(r, keys));
        return a;
    }

    private static JSONObject copy(JSONObject row, String... keys) throws Exception {
        JSONObject o = new JSONObject();
        for (String k : keys) o.put(k, s(row, k));
        return o;
    }

    private static JSONObject res(String success, String message) throws Exception {
        return new JSONObject().put("success", success).put("message", message);
    }

    private static List<JSONObject> rows(List<JSONObject> table, String key, String value, Comparator<JSONObject> order) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : table) if (s(r, key).equals(value)) l.add(r);
        l.sort(order);
        return l;
    }

    private static JSONObject find(List<JSONObject> table, String key, String value) {
        for (JSONObject r : table) if (!value.isEmpty() && s(r, key).equals(value)) return r;
        return null;
    }

    private static List<JSONObject> table(JSONObject seed, String name) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = seed.getJSONArray(name);
        for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    private static String nextId(List<JSONObject> table) {
        long max = 0;
        for (JSONObject r : table) max = Math.max(max, num(s(r, "id")));
        return String.valueOf(max + 1);
    }

    private static String s(JSONObject r, String key) {
        return r.optString(key, "");
    }

    private static long num(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
    }

    private static byte[] image(String name) throws IOException {
        byte[] upload = UPLOADS.get(name);
        if (upload != null) return upload;
        if (name.isEmpty() || name.startsWith(".") || name.contains("\\")) return null;
        Path f = Paths.get("stubs/api/img").resolve(name);
        return Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
