/*
 * Shows the user's records in a paged list fetched from a backend by POST, with swipe refresh and
 * a two-option dialog. Each request posts offSet and the stored user id; the reply's rows become
 * OrderAdapter items in a static list shared with the adapter, and the largest row number becomes
 * the next offset. Scrolling down to the last item fetches the next page after a short delay,
 * gated by the static ScrollValidator flag.
 */
package id.jaldedex.pasien.ui.home;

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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.app.AppController;
import id.jaldedex.pasien.ui.home.adapter.OrderAdapter;
import id.jaldedex.pasien.ui.home.adapter_view.OrderAdapterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    /**
     * Static, so the list outlives this fragment instance and is shared by every instance;
     * onCreateView clears it before the first fetch.
     */
    public static ArrayList<OrderAdapter> OrderDataArray = new ArrayList<OrderAdapter>();
    /**
     * Read by the scroll runnable; the fetch method sets it false at start, and the reply handlers
     * decide whether paging may continue.
     */
    public static boolean ScrollValidator = true;
    RecyclerView RVnotifikasi;
    ProgressBar progressBar3;
    TextView tx1;
    private String url = "https://backend.example/pantausehatpasien/ambil_data_pasien.php";
    Handler handler;
    Runnable runnable;
    OrderAdapterView adapter;
    FloatingActionButton btnTambah;
    private SwipeRefreshLayout swipeRefreshLayout;
    String id_user;
    /**
     * Largest no value received so far and the offset of the next request; for example rows
     * numbered 3, 1 and 5 arriving while offSet is 0 leave it at 5.
     */
    private int offSet = 0;
    int no;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        RVnotifikasi = root.findViewById(R.id.RVnotifikasi);
        tx1 = root.findViewById(R.id.tx1);
        progressBar3 = root.findViewById(R.id.progressBar3);
        RVnotifikasi.setLayoutManager(new LinearLayoutManager(getContext()));
        RVnotifikasi.setHasFixedSize(true);

        // Temukan SwipeRefreshLayout
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh);

        btnTambah = root.findViewById(R.id.btnTambah);

        SharedPreferences pref = getActivity().getSharedPreferences("my_shared_preferences", Context.MODE_PRIVATE);
        // id_user stays null when no id was saved, and that null is what getParams puts in the
        // request parameters.
        id_user = pref.getString("id", null);

        adapter = new OrderAdapterView(getContext(), OrderDataArray);
        RVnotifikasi.setAdapter(adapter);

        // Clearing after creating the adapter drops rows kept in the static list from an earlier
        // view before the first page loads.
        OrderDataArray.clear();
        AmbilDataPasien(0);

        RVnotifikasi.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private boolean isLoading = false;

            private int lastVisibleItemPosition;
            private int totalItemCount;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                    // Check if the last item is visible and if the user is still scrolling down
                    if (!isLoading && lastVisibleItemPosition == totalItemCount - 1 && dy > 0) {
                        isLoading = true;
                        // The no-argument Handler binds to the current thread's looper, here the
                        // main thread, so the runnable may touch views.
                        handler = new Handler();
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                // The flag is checked when the runnable runs, not when it was
                                // posted, so a fetch started in the meantime blocks this one.
                                if (ScrollValidator == true) {
                                    progressBar3.setVisibility(View.VISIBLE);
                                    // If offSet is still 0, this call counts as the first page,
                                    // and a successful reply replaces the list instead of adding
                                    // to it.
                                    AmbilDataPasien(offSet);
                                } else {
                                    tx1.setVisibility(View.GONE);
                                }
                                // isLoading is cleared right after the request is queued, not when
                                // it finishes, so the ScrollValidator flag is what stops a second
                                // fetch during the request.
                                isLoading = false;
                            }
                        };
                        handler.postDelayed(runnable, 5);
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Muat ulang data dari server
                ScrollValidator = false;
                // Clearing and notifying first empties the screen; offSet and no go back to 0 so
                // the next request starts from the beginning.
                OrderDataArray.clear();
                adapter.notifyDataSetChanged();
                offSet = 0;
                no = 0;
                AmbilDataPasien(0);
                // The swipe spinner is turned off right away, before the reply, so progressBar3 is
                // the indicator that stays until the request ends.
                progressBar3.setVisibility(View.VISIBLE);

                // Setelah selesai refresh, set isRefreshing ke false untuk menghilangkan indikator refresh
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        btnTambah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu();
            }
        });

        return root;
    }

    private void showPopupMenu() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View dialogView = getLayoutInflater().inflate(R.layout.popup_menu_home, null);
        builder.setView(dialogView);

        ImageButton btnOption1 = dialogView.findViewById(R.id.btn_option1);
        ImageButton btnOption2 = dialogView.findViewById(R.id.btn_option2);

        final AlertDialog dialog = builder.create();
        dialog.show();

        btnOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lakukan sesuatu saat Option 1 dipilih
                Toast.makeText(getContext(), "Option 1 Dipilih", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        btnOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lakukan sesuatu saat Option 2 dipilih
                Intent intent = new Intent(getContext(), InputManual.class);
                startActivity(intent);
                Toast.makeText(getContext(), "Input Manual", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    /**
     * page only decides whether a successful reply replaces the list (0) or appends to it; the
     * offset sent is read from offSet when Volley builds the request, not from page.
     */
    public void AmbilDataPasien(final int page) {
        // Membuat objek StringRequest untuk melakukan permintaan POST
        ScrollValidator = false;
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Both keys are read before success is checked, so a reply lacking
                            // data throws and lands in the catch block rather than the no-data
                            // branch.
                            String success = jsonObject.getString("success");
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (success.equals("1")) {
                                if (page == 0) {
                                    OrderDataArray.clear();
                                }

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    String id_data = object.getString("id");
                                    String suhu = object.getString("suhu");
                                    String oximeter = object.getString("oximeter");
                                    String berat_badan = object.getString("berat_badan");
                                    String tanggal = object.getString("tanggal");
                                    String tekanan_darah = object.getString("tekanan_darah");
                                    String catatan_dokter = object.getString("catatan_dokter");
                                    String catatan_pasien = object.getString("catatan_pasien");

                                    // getInt throws if no is missing or not numeric, which sends
                                    // the reply to the catch block after earlier rows of it were
                                    // already added to the list.
                                    no = object.getInt("no");

                                    if (no > offSet) {
                                        offSet = no;
                                    }

                                    // Buat objek OrderAdapter dan tambahkan ke dalam list
                                    OrderAdapter note = new OrderAdapter(id_data, suhu, oximeter, berat_badan, tanggal, tekanan_darah, catatan_dokter, catatan_pasien);

                                    OrderDataArray.add(note);

                                }

                                // Setelah mengambil data dan menambahkannya ke dalam OrderDataArray, panggil adapter.notifyDataSetChanged()
                                adapter.notifyDataSetChanged();

                                // Paging is re-enabled only after a page has been added and the
                                // adapter notified.
                                ScrollValidator = true;
                                progressBar3.setVisibility(View.GONE);
                                tx1.setVisibility(View.GONE);

                            } else {
                                // Any success value other than 1 shows this message and leaves
                                // ScrollValidator false, so scrolling fetches nothing more until a
                                // refresh gets rows back.
                                tx1.setText("Tidak ada data");
                                tx1.setVisibility(View.VISIBLE);
                                progressBar3.setVisibility(View.INVISIBLE);
                                ScrollValidator = false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure re-enables paging, so the next scroll to the end
                            // posts the same offset again.
                            ScrollValidator = true;
                            progressBar3.setVisibility(View.GONE);
                            Toast.makeText(AppController.getInstance(), "Error JSON: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            // The next scroll to the end tries the same page again.
            @Override
            public void onErrorResponse(VolleyError error) {
                ScrollValidator = true;
                progressBar3.setVisibility(View.GONE);
                Toast.makeText(AppController.getInstance(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("offset", String.valueOf(offSet));
                params.put("id_user", id_user);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(request);
    }
}
