/*
 * Notifications tab with two vertical lists: the user's notification categories and the
 * notifications themselves. Each time the view is created, it builds both adapters over the
 * fragment's own lists and fires two independent POST requests, each carrying the id that login
 * stored. Each reply clears its list, refills it from the "data" array when "success" is "1", and
 * tells its adapter to redraw; the notification reply also shows or hides the label tx1. The
 * replies can arrive in either order, since neither list depends on the other.
 */
package id.jaldedex.pasien.ui.notifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.Server;
import id.jaldedex.pasien.app.AppController;
import id.jaldedex.pasien.ui.notifications.adapter.KategoriNotifikasiAdapter;
import id.jaldedex.pasien.ui.notifications.adapter.NotifikasiAdapter;
import id.jaldedex.pasien.ui.notifications.adapter_view.KategoriNotifikasiAdapterView;
import id.jaldedex.pasien.ui.notifications.adapter_view.NotifikasiAdapterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notifications tab: the user's notification categories above the notifications themselves.
 */
public class NotificationsFragment extends Fragment {

    RecyclerView RVkategori_notifikasi, RVnotifikasi;
    TextView tx1;
    /**
     * These lists are fields, so they outlive the view; the clear() in each callback keeps rows
     * from doubling when onCreateView runs again.
     */
    ArrayList<KategoriNotifikasiAdapter> KategoriDataArray = new ArrayList<>();
    ArrayList<NotifikasiAdapter> NotifikasiDataArray = new ArrayList<>();
    /**
     * Both adapters are rebuilt in each onCreateView over the same lists.
     */
    KategoriNotifikasiAdapterView kategoriAdapter;
    NotifikasiAdapterView adapter;
    String id_user;
    private String url_kategori = Server.URL + "ambil_kategori_notifikasi.php";
    private String url = Server.URL + "ambil_data_notifikasi.php";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_notifications, container, false);

        RVkategori_notifikasi = root.findViewById(R.id.RVkategori_notifikasi);
        RVnotifikasi = root.findViewById(R.id.RVnotifikasi);
        tx1 = root.findViewById(R.id.tx1);
        RVkategori_notifikasi.setLayoutManager(new LinearLayoutManager(getContext()));
        RVnotifikasi.setLayoutManager(new LinearLayoutManager(getContext()));

        SharedPreferences pref = getActivity().getSharedPreferences("my_shared_preferences", Context.MODE_PRIVATE);
        // null when no session id is stored.
        id_user = pref.getString("id", null);

        // The adapters start activities from their context, so they get the activity.
        kategoriAdapter = new KategoriNotifikasiAdapterView(getActivity(), KategoriDataArray);
        RVkategori_notifikasi.setAdapter(kategoriAdapter);
        adapter = new NotifikasiAdapterView(getActivity(), NotifikasiDataArray);
        RVnotifikasi.setAdapter(adapter);

        // Sent in this order, but each reply is handled whenever it arrives.
        AmbilKategori();
        AmbilNotifikasi();
        return root;
    }

    private void AmbilKategori() {
        StringRequest request = new StringRequest(Request.Method.POST, url_kategori, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // "data" must be present even on failure; otherwise the JSONException skips
                    // the clear, and the old rows stay.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Cleared before success is checked, so a reply whose success is not "1"
                    // leaves the category list empty.
                    KategoriDataArray.clear();
                    if (jsonObject.getString("success").equals("1")) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            KategoriDataArray.add(new KategoriNotifikasiAdapter(object.getString("kategori"),
                                    object.getString("total"), object.getString("icon"),
                                    object.getString("tanggal"), object.getInt("status")));
                        }
                    }
                    // Placed outside the success branch, so an emptied list is redrawn too.
                    kategoriAdapter.notifyDataSetChanged();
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
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
    }

    private void AmbilNotifikasi() {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    NotifikasiDataArray.clear();
                    // For example, success "0" clears the notifications, sets tx1's text and shows
                    // it; success "1" fills the list and hides tx1.
                    if (jsonObject.getString("success").equals("1")) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Each notification keeps its id alongside the display fields.
                            NotifikasiDataArray.add(new NotifikasiAdapter(object.getString("id"),
                                    object.getString("judul"), object.getString("isi"), object.getString("icon"),
                                    object.getString("tanggal"), object.getString("status")));
                        }
                        tx1.setVisibility(View.GONE);
                    } else {
                        tx1.setText("Tidak ada data");
                        tx1.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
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
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
    }
}
