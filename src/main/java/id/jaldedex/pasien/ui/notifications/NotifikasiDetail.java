/*
 * Shows one notification fetched from the server and lets the user delete it. onCreate reads the
 * notification id from the starting intent, finds the views, starts ambil_data_notifikasi and
 * wires the delete button. The delete button opens a confirmation dialog. Its confirm button
 * checks connectivity and then calls HapusNotifikasi. Both requests post the shared id_notifikasi
 * field. The alertDialog field links the click handler to the delete response, which dismisses
 * that dialog on success.
 */
package id.jaldedex.pasien.ui.notifications;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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
import id.jaldedex.pasien.app.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifikasiDetail extends AppCompatActivity {
    TextView TVjudul,TVisi,TVkategori,TVtanggal;
    ImageView iconView;
    Button BTNhapus;
    /**
     * Set once in onCreate from the intent and read later by both requests' getParams when Volley
     * builds the request body.
     */
    String id_notifikasi;
    /**
     * Holds the most recently shown confirmation dialog, so the cancel button and the delete
     * success handler can both dismiss it.
     */
    AlertDialog alertDialog;
    ConnectivityManager conMgr;
    private String url = "https://server.example/api/notifikasi_detail_data.php";
    private String url_hapus = "https://server.example/api/hapus_universal.php";
    /**
     * Kept as a field so the anonymous click listeners can reach the activity as a Context, where
     * `this` would mean the listener.
     */
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifikasi_detail);

        Intent intent = getIntent();
        // Requires the intent to carry extras with an "id_notifikasi" string, as
        // NotifikasiAdapterView's row click provides.
        id_notifikasi = intent.getExtras().getString("id_notifikasi");

        TVjudul = findViewById(R.id.TVjudul);
        TVisi = findViewById(R.id.TVisi);
        TVkategori = findViewById(R.id.TVkategori);
        TVtanggal = findViewById(R.id.TVtanggal);

        iconView = findViewById(R.id.icon);

        BTNhapus = findViewById(R.id.BTNhapus);

        conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Runs after the views are found and id_notifikasi is assigned, because the response
        // handler writes into these TextViews and getParams reads the id.
        ambil_data_notifikasi();

        BTNhapus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog view is inflated on every click; alertDialog always points to the
                // latest one, which is the one later dismissed on success.
                LayoutInflater li = LayoutInflater.from(context);
                View promptsView = li.inflate(R.layout.hapus_universal_layout, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setView(promptsView);

                Button btn_kirim = promptsView.findViewById(R.id.btn_kirim);
                Button btn_batal = promptsView.findViewById(R.id.btn_batal);

                alertDialog = alertDialogBuilder.create();
                alertDialog.show();

                btn_batal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                btn_kirim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All three checks must pass. No active network, or one that is present
                        // but unavailable or not connected, takes the toast branch.
                        if (conMgr.getActiveNetworkInfo() != null
                                && conMgr.getActiveNetworkInfo().isAvailable()
                                && conMgr.getActiveNetworkInfo().isConnected()) {
                            HapusNotifikasi();
                        } else {
                            // The dialog stays open here, so the user can press the confirm button
                            // again once connected.
                            Toast.makeText(getApplicationContext(), "Tidak ada koneksi internet", Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * POSTs the notification id and expects a JSON object with the string keys judul, isi,
     * kategori, tanggal and icon. All five are read before any view is set. So if one key is
     * missing, JSONException is thrown and caught, and no view changes at all.
     */
    private void ambil_data_notifikasi() {
        StringRequest strReq = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(NotifikasiDetail.class.getSimpleName(), "Get Respon: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);

                    String judul = jObj.getString("judul");
                    String isi = jObj.getString("isi");
                    String kategori = jObj.getString("kategori");
                    String tanggal = jObj.getString("tanggal");
                    String icon = jObj.getString("icon");

                    TVjudul.setText(judul);
                    TVisi.setText(isi);
                    TVkategori.setText(kategori);
                    TVtanggal.setText(tanggal);

                    // With an empty icon no load is started, so the ImageView keeps whatever image
                    // the layout gives it.
                    if (!icon.equals("")) {
                        Glide.with(getApplication().getApplicationContext())
                                .load(icon)
                                .into(iconView);
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(getApplication().getClass().getSimpleName(), "Get Error: " + error.getMessage());
                // Network and HTTP failures land here. The only feedback is a toast of the Volley
                // error message, and the views keep their layout defaults.
                Toast.makeText(getApplication(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }){
            // Volley calls this when it encodes the POST body, so it reads the id_notifikasi value
            // current at send time.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id_notifikasi", id_notifikasi);
                return params;
            }
        };

        // Queued on the app-wide Volley queue held by AppController. The response callbacks arrive
        // later, after onCreate has returned.
        AppController.getInstance().addToRequestQueue(strReq, "json_obj_req");

    }

    /**
     * Sends the delete request and reads an integer "berhasil" from the JSON reply. A value above
     * zero counts as success. For example, 1 shows the toast, dismisses the dialog and adds the
     * fragment. A value of 0 or less does nothing visible and leaves the dialog open. A missing
     * key or a non-JSON reply is only logged.
     */
    private void HapusNotifikasi() {
        StringRequest strReq = new StringRequest(Request.Method.POST, url_hapus, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(NotifikasiDetail.class.getSimpleName(), "Get Respon: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    Integer berhasil = jObj.getInt("berhasil");

                    if (berhasil > 0) {
                        Toast.makeText(getApplicationContext(), "Notifikasi telah dihapus!",
                                Toast.LENGTH_LONG).show();
                        // Dismisses the dialog stored by the last delete-button click, which is
                        // the one whose confirm button started this request.
                        alertDialog.dismiss();
                        // Adds NotificationsFragment into the activity's root content container.
                        // It is added, not replaced, so the detail layout remains underneath and
                        // the activity keeps running.
                        getSupportFragmentManager().beginTransaction()
                                .add(android.R.id.content,new NotificationsFragment()).commit();
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(getApplication().getClass().getSimpleName(), "Get Error: " + error.getMessage());
                Toast.makeText(getApplication(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id_notifikasi", id_notifikasi);
                params.put("hapus_notifikasi", "");
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, "json_obj_req");
    }
}
