/*
 * Lists doctors for the logged-in user in a fragment, fetched page by page from a server with
 * Volley POST requests. onCreateView inflates the layout, binds the RecyclerView to a static list
 * and requests the first page. Scrolling down to the last row requests more from offSet, and
 * pull-to-refresh clears the list and starts again at zero. The static ScrollValidator flag is
 * false while a request is pending or after a "no data" reply, which keeps scroll loads from
 * overlapping. The floating button opens a two-option dialog, and one option launches InputManual.
 */
package id.jaldedex.pasien.ui.dashboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.app.AppController;
import id.jaldedex.pasien.ui.dashboard.adapter.KendaraanAdapter;
import id.jaldedex.pasien.ui.dashboard.adapter_view.KendaraanAdapterView;
import id.jaldedex.pasien.ui.home.InputManual;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardFragment extends Fragment {

    /**
     * Static, so every instance of this fragment shares it. It returns to true after a successful
     * page or after either kind of error.
     */
    public static boolean ScrollValidator = true;
    KendaraanAdapterView adapter;
    RecyclerView RVnotifikasi;
    FloatingActionButton btnTambah;
    /**
     * Static and passed to the adapter by reference, so it survives view recreation; onCreateView
     * clears it before the first load.
     */
    public static  ArrayList<KendaraanAdapter>  KendaraanDataArray = new ArrayList<>();
    TextView tx1;
    ProgressBar progressBar3;
    AppBarLayout appBarLayout;

    private String url = "https://api.example/pasien/ambil_data_dokter.php";
    /**
     * The highest "no" received so far, sent as the next request's "offset".
     */
    private int offSet = 0;

    private SwipeRefreshLayout swipeRefreshLayout;
    String id_user;
    Handler handler;
    Runnable runnable;

    int no;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);

        RVnotifikasi = root.findViewById(R.id.RVnotifikasi);
        tx1 = root.findViewById(R.id.tx1);
        progressBar3 = root.findViewById(R.id.progressBar3);
        RVnotifikasi.setLayoutManager(new LinearLayoutManager(getContext()));
        RVnotifikasi.setHasFixedSize(true);
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh);
        appBarLayout         = root.findViewById(R.id.appBarLayout);
        btnTambah = root.findViewById(R.id.btnTambah);

        // getActivity() is attached while onCreateView runs. id_user is null if no "id" was saved,
        // and null is what the request sends.
        SharedPreferences preferences = getActivity().getSharedPreferences("my_shared_preferences", Context.MODE_PRIVATE);
        id_user = preferences.getString("id", null);

        adapter = new KendaraanAdapterView(getContext(), KendaraanDataArray);
        RVnotifikasi.setAdapter(adapter);
        // Clears rows left from an earlier view; the page-0 response clears again and notifies the
        // adapter.
        KendaraanDataArray.clear();
        AmbilDataDokter(0);

        RVnotifikasi.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalItemCount;
            private int lastVisibleItemPosition;
            // Stops one scroll gesture from posting several runnables before the first has run.
            private boolean isLoading = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Requires a downward scroll with the last row showing; for example, 20 rows
                    // need a last visible position of 19.
                    if (!isLoading && lastVisibleItemPosition == totalItemCount - 1 && dy > 0) {
                        // Scroll ke item terakhir
                        isLoading = true;

                        // Membuat objek Handler
                        handler = new Handler();
// Membuat objek Runnable
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                // Lakukan tugas yang diinginkan ketika item terakhir terlihat

                                if(ScrollValidator == true){
                                    progressBar3.setVisibility(View.VISIBLE);
                                    // A nonzero offSet makes the response append. Skipped while a
                                    // request is pending or after a no-data reply.
                                    AmbilDataDokter(offSet);

                                } else {
                                    tx1.setVisibility(View.GONE);
                                }
                                // Reset straight after the check; overlap is prevented by
                                // ScrollValidator, not by this flag.
                                isLoading = false;
                            }
                        };

// Menjadwalkan eksekusi tugas setelah 5 milidetik
                        handler.postDelayed(runnable, 5);
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting the flag false first means scroll loads can't send the old offSet during
                // the reset.
                ScrollValidator = false;
                KendaraanDataArray.clear();
                adapter.notifyDataSetChanged();
                offSet = 0;
                no = 0;
                AmbilDataDokter(0);
                progressBar3.setVisibility(View.VISIBLE);
                // Hides the swipe indicator immediately; progressBar3 signals the reload until its
                // response arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });


        btnTambah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the option dialog.
                showPopupMenu();
            }
        });

        appBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        Toast.makeText(getContext(), "AppBar diklik!", Toast.LENGTH_SHORT).show();
            }
        });

        return root;

    }
    /**
     * Builds a dialog from popup_menu_home and shows it before wiring its two buttons. The buttons
     * belong to the inflated view, so they work once the dialog is visible. Either choice
     * dismisses the dialog.
     */
    private void showPopupMenu() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Null root because the dialog supplies the parent when setView attaches this view.
        View popupMenuView = getLayoutInflater().inflate(R.layout.popup_menu_home, null);

        builder.setView(popupMenuView);

        ImageButton btnOption1 = popupMenuView.findViewById(R.id.btn_option1);
        ImageButton btnOption2 = popupMenuView.findViewById(R.id.btn_option2);

        // Final so that both click handlers can dismiss it.
        final AlertDialog dialog = builder.create();
        dialog.show();

        btnOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "Option 1 Dipilih", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        btnOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts InputManual from the fragment's context and then closes the dialog.
                Intent intent = new Intent(getContext(), InputManual.class);
                startActivity(intent);
                Toast.makeText(getContext(), "Input Manual", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    public void AmbilDataDokter( final int page) {
        // Cleared before queueing so a scroll during the wait cannot send a second request.
        ScrollValidator = false;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            final JSONObject jsonObject = new JSONObject(response);

                            String success = jsonObject.getString("success");
                            // Read before success is checked, so a reply lacking "data" goes to
                            // the JSONException branch, not to the no-data message.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            if (success.equals("1")) {
                                if(page == 0){
                                    // Page 0 replaces the list, so the first load and refresh
                                    // never append to old rows.
                                    KendaraanDataArray.clear();
                                }
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    final String id = object.getString("id");
                                    final String nama_dokter = object.getString("nama_dokter");
                                    final String foto_profil = object.getString("foto_profil");
                                    final String id_dokter = object.getString("id_dokter");
                                    final String status_rawat = object.getString("status_rawat");
                                    no = object.getInt("no");

                                    // Keeps the maximum "no": a page numbered 21 to 30 raises
                                    // offSet from 20 to 30.
                                    if(no > offSet){
                                        offSet = no;
                                    }
                                    // The five strings are passed in the order id, nama_dokter,
                                    // foto_profil, id_dokter, status_rawat, which must match that
                                    // constructor's parameters.
                                    KendaraanDataArray.add(new KendaraanAdapter(id,nama_dokter,foto_profil,id_dokter,status_rawat));
                                }

                                adapter.notifyDataSetChanged();
                                ScrollValidator = true;
                                progressBar3.setVisibility(View.GONE);
                                tx1.setVisibility(View.GONE);
                            } else {
                                // The flag stays false in this branch, so only a refresh can load
                                // again.
                                tx1.setText("Tidak ada data");
                                tx1.setVisibility(View.VISIBLE);
                                progressBar3.setVisibility(View.INVISIBLE);
                                ScrollValidator = false;
                            }



                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Re-enabled so that scrolling to the end again retries from the same
                            // offset.
                            ScrollValidator = true;
                            progressBar3.setVisibility(View.GONE);
                            // Uses AppController.getInstance() as the Toast context, not the
                            // fragment's context.
                            Toast.makeText(AppController.getInstance(), "Error JSON: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ScrollValidator = true;
                        progressBar3.setVisibility(View.GONE);
                        // A network failure also re-enables scroll loading and shows Volley's
                        // message.
                        Toast.makeText(AppController.getInstance(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Read when Volley builds the body, so the current offSet is sent.
                params.put("offset", String.valueOf(offSet));
                params.put("id_user", id_user);

                return params;
            }
        };

        // Volley delivers the response to the listeners on the main thread, so they can update
        // views directly.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
}
