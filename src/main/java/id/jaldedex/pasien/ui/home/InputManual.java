/*
 * Collects temperature, oximeter, weight and blood-pressure readings plus an optional note, and
 * posts them to the save endpoint with the id stored at login. A click with any of the four
 * readings empty only shows a toast. Otherwise simpan_data shows a blocking dialog, sends the
 * request and closes the screen once the server reports success.
 */
package id.jaldedex.pasien.ui.home;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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
 * Manual entry of one measurement, saved on the server for the logged-in patient.
 */
public class InputManual extends AppCompatActivity {

    EditText etSuhu, etOximeter, etBeratBadan, etTekananDarah, etCatatan;
    Button btn_simpan;
    ProgressDialog pDialog;
    String id_user;
    private String url = Server.URL + "simpan_data_pasien.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_manual);

        etSuhu = findViewById(R.id.etSuhu);
        etOximeter = findViewById(R.id.etOximeter);
        etBeratBadan = findViewById(R.id.etBeratBadan);
        etTekananDarah = findViewById(R.id.etTekananDarah);
        etCatatan = findViewById(R.id.etCatatan);
        btn_simpan = findViewById(R.id.btn_simpan);

        SharedPreferences pref = getSharedPreferences("my_shared_preferences", MODE_PRIVATE);
        // null when no session has stored an id.
        id_user = pref.getString("id", null);

        btn_simpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, not whether the text is a number; the note is not
                // checked, so it may be blank.
                if (etSuhu.getText().toString().isEmpty() || etOximeter.getText().toString().isEmpty()
                        || etBeratBadan.getText().toString().isEmpty() || etTekananDarah.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Data pengukuran masih ada yang kosong", Toast.LENGTH_LONG).show();
                } else {
                    simpan_data();
                }
            }
        });
    }

    private void simpan_data() {
        pDialog = new ProgressDialog(this);
        // Non-cancelable, so a second save cannot start while one is pending.
        pDialog.setCancelable(false);
        pDialog.setMessage("Mengirim");
        pDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Closed first, so it goes away even when the reply fails to parse.
                pDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    // The server's message shows whatever the outcome.
                    Toast.makeText(getApplicationContext(), jObj.getString("message"), Toast.LENGTH_LONG).show();
                    if (jObj.getString("success").equals("1")) {
                        // On failure, the screen stays with the typed values, so the user can try
                        // again.
                        finish();
                    }
                } catch (JSONException e) {
                    // A reply without "message" or "success" ends here with only a log, and the
                    // form stays open.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id_user", id_user);
                params.put("suhu", etSuhu.getText().toString());
                params.put("oximeter", etOximeter.getText().toString());
                params.put("berat_badan", etBeratBadan.getText().toString());
                params.put("tekanan_darah", etTekananDarah.getText().toString());
                params.put("catatan_pasien", etCatatan.getText().toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, "json_obj_req");
    }
}
