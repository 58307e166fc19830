/*
 * Shows a doctor's name and photo, fetched from the server by the "id_dokter" extra, plus the care
 * status passed in the "status_rawat" extra. The confirm button is visible only while that status
 * is "menunggukonfirmasi". Tapping it posts "id_data" to the confirmation endpoint; on success, it
 * switches the local status to "dirawat" and redraws, which hides the button. Both requests go
 * through the shared Volley queue and fill views from their callbacks.
 */
package id.jaldedex.pasien.ui.dashboard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.Server;
import id.jaldedex.pasien.app.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A doctor's profile; while the care is waiting for the patient's confirmation, a button confirms it.
 */
public class ProfilDokter extends AppCompatActivity {

    TextView user_profile_name, TVstatus;
    ImageView foto_profil;
    Button btn_konfirmasi;
    /**
     * Filled from the launching intent; a missing extra leaves the field null.
     */
    String id_data, id_dokter, status_rawat;
    private String url_ambil_data = Server.URL + "ambil_data_profil_dokter.php";
    private String url_konfirmasi = Server.URL + "konfirmasi_dokter.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profil_dokter);

        id_data = getIntent().getStringExtra("id_data");
        id_dokter = getIntent().getStringExtra("id_dokter");
        status_rawat = getIntent().getStringExtra("status_rawat");

        user_profile_name = findViewById(R.id.user_profile_name);
        foto_profil = findViewById(R.id.foto_profil);
        TVstatus = findViewById(R.id.TVstatus);
        btn_konfirmasi = findViewById(R.id.btn_konfirmasi);

        // Runs before the profile request, so the status and button are right before any reply
        // arrives.
        tampilStatus();
        btn_konfirmasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                konfirmasi();
            }
        });

        ambil_data_dokter();
    }

    private void tampilStatus() {
        TVstatus.setText(status_rawat);
        // Calling equals on the literal means a null status simply hides the button.
        btn_konfirmasi.setVisibility("menunggukonfirmasi".equals(status_rawat) ? View.VISIBLE : View.GONE);
    }

    private void ambil_data_dokter() {
        // The doctor is looked up by id_dokter alone.
        StringRequest strReq = new StringRequest(Request.Method.POST, url_ambil_data, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    user_profile_name.setText(jObj.getString("nama_dokter"));
                    String foto = jObj.getString("foto_profil");
                    // An empty file name skips loading, so the image view keeps what the layout
                    // gives it.
                    if (!foto.isEmpty()) {
                        Glide.with(getApplicationContext())
                                .load("https://backend.example/foto_profil/" + foto)
                                .into(foto_profil);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Failures are ignored: the name stays blank and no message shows.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id_dokter", id_dokter);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, "json_obj_req");
    }

    private void konfirmasi() {
        StringRequest strReq = new StringRequest(Request.Method.POST, url_konfirmasi, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    // The server's message is shown for success and refusal alike.
                    Toast.makeText(getApplicationContext(), jObj.getString("message"), Toast.LENGTH_LONG).show();
                    if (jObj.getString("success").equals("1")) {
                        // Only the local status changes, without asking the server again, so the
                        // screen leaves the waiting state at once.
                        status_rawat = "dirawat";
                        tampilStatus();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Confirmation is keyed by the record id, not the doctor id.
                params.put("id_data", id_data);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, "json_obj_req");
    }
}
