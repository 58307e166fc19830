/*
 * Lists the notifications of one category. The category name from the "kategori_notifikasi" extra
 * becomes the title and, with the logged-in user's id, the request body. Rows from the reply are
 * appended to KategoriArrayData, the list the ListView adapter reads, and the adapter is then told
 * to redraw.
 */
package id.jaldedex.pasien.ui.notifications;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.Server;
import id.jaldedex.pasien.app.AppController;
import id.jaldedex.pasien.ui.notifications.adapter.KetegoriDetailNotifikasiAdapter;
import id.jaldedex.pasien.ui.notifications.adapter_view.KategoriDetailNotifikasiAdapterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The notifications of the one category named by the "kategori_notifikasi" extra.
 */
public class KetegoriDetailNotifikasi extends AppCompatActivity {

    ListView list_news;
    /**
     * The adapter holds this same list, so rows added here appear after notifyDataSetChanged.
     */
    ArrayList<KetegoriDetailNotifikasiAdapter> KategoriArrayData = new ArrayList<>();
    KategoriDetailNotifikasiAdapterView adapter;
    String kategori, id_user;
    private String url = Server.URL + "ambil_notifikasi_kategori.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ketegori_detail_notifikasi);

        kategori = getIntent().getStringExtra("kategori_notifikasi");
        // The id stored at login; null if none was stored.
        id_user = getSharedPreferences("my_shared_preferences", MODE_PRIVATE).getString("id", null);
        setTitle(kategori);

        list_news = findViewById(R.id.list_news);
        adapter = new KategoriDetailNotifikasiAdapterView(this, KategoriArrayData);
        list_news.setAdapter(adapter);

        ambil_data();
    }

    private void ambil_data() {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // "data" is read before "success" is checked, so a reply lacking it throws and
                    // nothing is shown, whatever its success value.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonObject.getString("success").equals("1")) {
                        // Each element needs all five string keys: judul, isi, icon, tanggal and
                        // status.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            KategoriArrayData.add(new KetegoriDetailNotifikasiAdapter(object.getString("judul"),
                                    object.getString("isi"), object.getString("icon"),
                                    object.getString("tanggal"), object.getString("status")));
                        }
                        // Reached only on success; the list is appended to, not cleared, and
                        // ambil_data runs once per onCreate.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id_user", id_user);
                params.put("kategori", kategori);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
    }
}
