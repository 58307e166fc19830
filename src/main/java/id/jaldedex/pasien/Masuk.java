/*
 * Signs the patient in: the button handler checks that both fields are filled, then checkLogin
 * posts them to the login endpoint through the shared Volley queue while a blocking progress
 * dialog shows. On a success reply, the session flag and the user id go into
 * "my_shared_preferences", which the splash screen and later screens read, and MainActivity
 * replaces this screen. Any other reply shows the server's message and leaves the form as it was.
 */
package id.jaldedex.pasien;

import android.app.ProgressDialog;
import android.content.Intent;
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

import id.jaldedex.pasien.app.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login: the server checks the username and password; on success the session is stored in
 * my_shared_preferences and MainActivity opens.
 */
public class Masuk extends AppCompatActivity {

    EditText txt_username, txt_password;
    Button btn_login;
    ProgressDialog pDialog;
    private String url = Server.URL + "login.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masuk);

        txt_username = findViewById(R.id.txt_username);
        txt_password = findViewById(R.id.txt_password);
        btn_login = findViewById(R.id.btn_login);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The username is trimmed, so "  " counts as empty and is rejected below; the
                // password is sent exactly as typed, spaces included.
                String username = txt_username.getText().toString().trim();
                String password = txt_password.getText().toString();
                if (username.isEmpty() || password.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Username dan password wajib diisi", Toast.LENGTH_LONG).show();
                } else {
                    checkLogin(username, password);
                }
            }
        });
    }

    private void checkLogin(final String username, final String password) {
        // A fresh dialog is made for each attempt; being non-cancelable, it keeps a second login
        // from starting while this one waits.
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage("Masuk ...");
        pDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so the dialog closes even when the reply is not valid
                // JSON.
                pDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    // A missing "success" or "id" key throws into the catch below, which only
                    // logs, so the user stays here with no message.
                    if (jObj.getString("success").equals("1")) {
                        SharedPreferences.Editor editor = getSharedPreferences("my_shared_preferences", MODE_PRIVATE).edit();
                        editor.putBoolean("session_status", true);
                        editor.putString("id", jObj.getString("id"));
                        // apply updates the in-memory preferences at once, so MainActivity already
                        // sees the session when it starts.
                        editor.apply();

                        startActivity(new Intent(Masuk.this, MainActivity.class));
                        // Finishing removes the login screen from the back stack, so Back from
                        // MainActivity does not return here.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), jObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Both network failures and HTTP error statuses land here, so the dialog must be
                // closed here too.
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Tidak dapat terhubung ke server", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", username);
                params.put("password", password);
                return params;
            }
        };

        // This tag is not empty, so AppController keeps it instead of its default.
        AppController.getInstance().addToRequestQueue(strReq, "json_obj_req");
    }
}
