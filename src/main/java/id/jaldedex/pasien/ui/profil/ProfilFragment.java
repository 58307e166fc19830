/*
 * Shows the signed-in user's name and balance, and routes taps to the balance screen, the
 * tutorials or logout. onCreateView binds the views, reads the stored user id once and wires the
 * three rows. onResume then posts that id to the profile endpoint through the shared Volley queue
 * and writes the reply's nama and saldo into the two text views. Logout edits the same preferences
 * file and session_status key that the splash screen reads to choose between login and the main
 * screen.
 */
package id.jaldedex.pasien.ui.profil;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.SplashScreen;
import id.jaldedex.pasien.app.AppController;
import id.jaldedex.pasien.saldo.saldo;
import id.jaldedex.pasien.tutorial.TutorialHome;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile tab: the user's name and balance, with rows to the balance screen, the tutorials and
 * logout.
 */
public class ProfilFragment extends Fragment {

    TextView TVNama, TVSaldo;
    LinearLayout saldoLayout, TutorialLayout, logoutLayout;
    SharedPreferences sharedpreferences;
    String id_user;
    private String url_ambil_data = "https://clinic.example/api/ambil_data_user_fragment_profil.php";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profil, container, false);

        TVNama = root.findViewById(R.id.TVNama);
        TVSaldo = root.findViewById(R.id.TVSaldo);
        saldoLayout = root.findViewById(R.id.saldoLayout);
        TutorialLayout = root.findViewById(R.id.TutorialLayout);
        logoutLayout = root.findViewById(R.id.logoutLayout);

        // Same file and keys as the login and splash screens; id_user stays null when no id was
        // stored.
        sharedpreferences = getActivity().getSharedPreferences("my_shared_preferences", Context.MODE_PRIVATE);
        id_user = sharedpreferences.getString("id", null);

        saldoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), saldo.class));
            }
        });

        TutorialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TutorialHome.class));
            }
        });

        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With session_status false and id removed, the splash screen routes to login
                // rather than the main screen. apply writes to disk in the background, but the
                // in-memory values change at once, so the splash started next already sees them.
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putBoolean("session_status", false);
                editor.remove("id");
                editor.apply();

                startActivity(new Intent(getActivity(), SplashScreen.class));
                // Finishing the host activity removes the logged-out profile from the back stack,
                // so back can't return to it.
                getActivity().finish();
            }
        });

        return root;
    }

    // Loaded on every resume, so the balance is current after a withdrawal.
    @Override
    public void onResume() {
        super.onResume();
        ambil_data_user();
    }

    private void ambil_data_user() {
        // POST with the user id as a form field; the reply is parsed as a JSON object carrying
        // string fields nama and saldo.
        StringRequest strReq = new StringRequest(Request.Method.POST, url_ambil_data, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    TVNama.setText(jObj.getString("nama"));
                    TVSaldo.setText(jObj.getString("saldo"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network errors change nothing on screen, so the views keep what they last showed.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id_user", id_user);
                return params;
            }
        };
        // Volley delivers the listener on the main thread, which is why onResponse can set the
        // text views directly.
        AppController.getInstance().addToRequestQueue(strReq, "json_obj_req");
    }
}
