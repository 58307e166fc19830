/*
 * Withdrawal form that loads the user's current balance into TVsaldo when it is created. When the
 * withdraw button is pressed, it checks connectivity and the entered amount before posting the
 * request. The user id comes from the "id" entry in my_shared_preferences and is sent with both
 * requests. Both server replies are JSON with a "saldo" string that replaces the shown balance, so
 * TVsaldo is the shared state between loading, validation and sending. Requests go through the
 * AppController queue under the "json_obj_req" tag.
 */
package id.jaldedex.pasien.saldo.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.app.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragmentsaldo1 extends Fragment {

    EditText ETJumlah, ETBank, ETAtasNama, ETNoRek;
    TextView TVsaldo;
    /**
     * Read once in each onCreateView call, and may be null when no "id" is stored.
     */
    String id_user;
    Button btnTarik;

    private String url_ambil_data = "https://clinic.example/api/ambil_data_user_fragment_profil.php";
    private String url_kirim_saldo = "https://clinic.example/api/tarik_saldo.php";

    /**
     * Created fresh in each kirimtarik_saldo call; showDialog and hideDialog assume it is already
     * set.
     */
    ProgressDialog pDialog;

    /**
     * The framework recreates fragments through this public no-argument constructor, so it must
     * stay.
     */
    public Fragmentsaldo1(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saldo1, container, false);

        TVsaldo = view.findViewById(R.id.TVSaldo);
        ETJumlah = view.findViewById(R.id.ETJumlah);
        ETBank = view.findViewById(R.id.ETBank);
        ETAtasNama = view.findViewById(R.id.ETAtasNama);
        ETNoRek = view.findViewById(R.id.ETNoRek);

        btnTarik = view.findViewById(R.id.btnTarik);

        // Held in an effectively final local so the click listener can use it each time it runs.
        ConnectivityManager conMgr = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        SharedPreferences prefs = requireContext().getSharedPreferences("my_shared_preferences", Context.MODE_PRIVATE);
        id_user = prefs.getString("id", null);

        btnTarik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three checks must pass: an active network exists, it is available and it is
                // connected. Otherwise only the no-connection toast is shown.
                if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
                    try {
                        // The balance is parsed from the text TVsaldo shows, which ambil_data_user
                        // sets. Until that reply arrives, or if the text is not an integer, the
                        // parse throws and the format toast below is shown.
                        int saldo = Integer.parseInt(TVsaldo.getText().toString());

                        // Example: with a balance of 15000 this branch stops the withdrawal. With
                        // a balance of 50000 and an amount of 30000, the next check passes because
                        // 20000 <= 30000 <= 50000.
                        if (saldo < 20000) {
                            Toast.makeText(getContext(), "Saldo kurang dari 20.000", Toast.LENGTH_SHORT).show();
                        } else if (Integer.parseInt(ETJumlah.getText().toString()) >= 20000 && Integer.parseInt(ETJumlah.getText().toString()) <= saldo) {
                            // Bank and account holder name must both be non-empty before sending.
                            if (!ETBank.getText().toString().isEmpty() && !ETAtasNama.getText().toString().isEmpty()){
                                Toast.makeText(getContext(), "Saldo cukup", Toast.LENGTH_SHORT).show();

                                kirimtarik_saldo();

                            } else{
                                Toast.makeText(getContext(), "BANK dan Nama wajib diisi", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "Tidak dapat menarik saldo kurang dari 20000", Toast.LENGTH_SHORT).show();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Format saldo tidak valid", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "Gagal tidak ada koneksi internet", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Runs after the views are bound because its reply writes into TVsaldo.
        ambil_data_user();

        return view;

    }

    private void kirimtarik_saldo() {

        // A non-cancelable dialog blocks the form until the response or the error arrives.
        pDialog = new ProgressDialog(getContext());
        pDialog.setCancelable(false);
        pDialog.setMessage("Mengirim");

        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url_kirim_saldo, new Response.Listener<String>() {


            @Override
            public void onResponse(String response) {
                // The dialog is hidden before parsing, so a malformed reply still releases the
                // form.
                hideDialog();

                try {
                    JSONObject jObj = new JSONObject(response);

                    // The reply's "saldo" becomes the new displayed balance, which the next
                    // withdrawal check parses.
                    String saldo = jObj.getString("saldo");

                    TVsaldo.setText(saldo);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AppController.getInstance(), "Error JSON: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                // The field texts are read when Volley builds the request body, so they reflect
                // the form as it is at that moment.
                Map<String, String> params = new HashMap<String, String>();
                params.put("id_user", id_user);
                params.put("saldo", TVsaldo.getText().toString());
                params.put("bank", ETBank.getText().toString());
                params.put("jumlah", ETJumlah.getText().toString());
                params.put("atas_nama", ETAtasNama.getText().toString());
                params.put("norek", ETNoRek.getText().toString());

                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "json_obj_req");

    }

    /**
     * The guards keep show and dismiss from being repeated on a dialog already in that state.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


    /**
     * Same request shape as kirimtarik_saldo, but it sends only id_user and shows no dialog. A
     * failure only shows a toast and leaves TVsaldo unchanged.
     */
    private void ambil_data_user() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url_ambil_data, new Response.Listener<String>() {



            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);

                    String saldo = jObj.getString("saldo");

                    TVsaldo.setText(saldo);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AppController.getInstance(), "Error JSON: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("id_user", id_user);

                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "json_obj_req");

    }
}
