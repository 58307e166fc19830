/*
 * Shows one health record: the "id_data" extra is posted to the detail endpoint, and the reply's
 * readings, date and both notes are written into seven text views, with units added to the
 * readings.
 */
package id.jaldedex.pasien.ui.home;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.Server;
import id.jaldedex.pasien.app.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One health record in full, loaded by the "id_data" extra that the list row sends.
 */
public class LihatOrderan extends AppCompatActivity {

    TextView TVsuhu, TVoxi, TVBB, Tekanan_Darah, TVtanggal, catatan_dok, TVcatatan;
    String id_data;
    private String url = Server.URL + "ambil_detail_data_pasien.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lihat_orderan);

        // Null if the caller did not pass the extra; it is sent as it is.
        id_data = getIntent().getStringExtra("id_data");

        TVsuhu = findViewById(R.id.TVsuhu);
        TVoxi = findViewById(R.id.TVoxi);
        TVBB = findViewById(R.id.TVBB);
        Tekanan_Darah = findViewById(R.id.Tekanan_Darah);
        TVtanggal = findViewById(R.id.TVtanggal);
        catatan_dok = findViewById(R.id.catatan_dok);
        TVcatatan = findViewById(R.id.TVcatatan);

        // Called after the lookups above, since the callback writes into those views.
        ambil_data();
    }

    private void ambil_data() {
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // All views are set in order inside one try, so a missing key stops there: without
                // "tanggal", the four readings show but the date and both notes keep their layout
                // text.
                try {
                    JSONObject jObj = new JSONObject(response);
                    // Labelled as OrderAdapterView labels the list row.
                    TVsuhu.setText("Suhu: " + jObj.getString("suhu") + " °C");
                    TVoxi.setText("Data OxiMeter: " + jObj.getString("oximeter"));
                    TVBB.setText("Berat Badan: " + jObj.getString("berat_badan") + " kg");
                    Tekanan_Darah.setText("Tekanan Darah: " + jObj.getString("tekanan_darah") + " mmHg");
                    TVtanggal.setText("Tanggal: " + jObj.getString("tanggal"));
                    // The two notes are shown as they arrive, with no label added.
                    catatan_dok.setText(jObj.getString("catatan_dokter"));
                    TVcatatan.setText(jObj.getString("catatan_pasien"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored, and the views keep their layout text.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id_data", id_data);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, "json_obj_req");
    }
}
