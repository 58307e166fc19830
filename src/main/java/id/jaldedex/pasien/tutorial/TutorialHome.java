/*
 * Shows a paged list of tutorials fetched from a server with Volley POST requests. onCreate wires
 * the RecyclerView to a static list and asks for the first page. Reaching the bottom while
 * scrolling down requests more entries from offSet. Pulling to refresh resets offSet and reloads.
 * The static ScrollValidator flag links the two paths: each request sets it false until its
 * response arrives, and a "no data" answer leaves it false, which stops further scroll loads. Each
 * response appends parsed entries, raises offSet to the highest "no" seen and redraws the list
 * once.
 */
package id.jaldedex.pasien.tutorial;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TutorialHome extends AppCompatActivity {

    /**
     * Static, so it keeps its value across instances of this screen. It is true only after a
     * successful page, a JSON error or a network error.
     */
    public static boolean ScrollValidator = true;
    KendaraanAdapterView adapter;
    RecyclerView RVnotifikasi;
    FloatingActionButton btnTambah;
    /**
     * Static and handed to the adapter by reference; it outlives the activity, which is why
     * onCreate clears it before loading.
     */
    public static  ArrayList<KendaraanAdapter> KendaraanDataArray = new ArrayList<>();
    TextView tx1;
    ProgressBar progressBar3;
    AppBarLayout appBarLayout;

    private String url = "https://api.example/tutorial/ambil_data_tutorial.php";
    /**
     * Holds the largest "no" value received so far and is sent as the "offset" parameter of the
     * next request.
     */
    private int offSet = 0;

    private SwipeRefreshLayout swipeRefreshLayout;
    String id_user;
    Handler handler;
    Runnable runnable;

int no;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_home);


        RVnotifikasi = findViewById(R.id.RVnotifikasi);
        tx1 = findViewById(R.id.tx1);
        progressBar3 = findViewById(R.id.progressBar3);
        RVnotifikasi.setLayoutManager(new LinearLayoutManager(this));
        RVnotifikasi.setHasFixedSize(true);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        appBarLayout         = findViewById(R.id.appBarLayout);
        btnTambah = findViewById(R.id.btnTambah);
        SharedPreferences preferences = getSharedPreferences("my_shared_preferences", Context.MODE_PRIVATE);
        // Null when no "id" is stored, and sent to the server as it is.
        id_user = preferences.getString("id", null);

        adapter = new KendaraanAdapterView(this, KendaraanDataArray);
        RVnotifikasi.setAdapter(adapter);
        // Drops rows left from an earlier instance in the static list. The page-0 response clears
        // it again and notifies the adapter.
        KendaraanDataArray.clear();
        AmbilDataTutorial(0);

        RVnotifikasi.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalItemCount;
            private int lastVisibleItemPosition;
            // Blocks posting a second runnable while one is still pending from the same scroll
            // gesture.
            private boolean isLoading = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Fires only when moving downward with the last row visible; for example, with
                    // 10 rows the last visible position must be 9.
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
                                    // A nonzero offSet is passed as page, so the response appends
                                    // rather than clears. Loading is skipped while a request is
                                    // pending or after the server reported no data.
                                    AmbilDataTutorial(offSet);

                                } else {
                                    tx1.setVisibility(View.GONE);
                                }
                                // Reset right after the check, not on response; ScrollValidator is
                                // what stops overlapping requests.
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
                // Setting the flag false first stops scroll loads from sending the old offset
                // while the list is being reset.
                ScrollValidator = false;
                KendaraanDataArray.clear();
                adapter.notifyDataSetChanged();
                offSet = 0;
                no = 0;
                AmbilDataTutorial(0);
                progressBar3.setVisibility(View.VISIBLE);
                // The swipe spinner is hidden at once; progressBar3 shows the pending load
                // instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });


        btnTambah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        appBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


    /**
     * page only decides whether the list is cleared. The offset actually sent is read from offSet
     * when Volley builds the body. Example: after rows numbered 1 to 10, offSet is 10, so the next
     * request sends offset=10.
     */
    public void AmbilDataTutorial( final int page) {
        // Cleared before the request is queued, so a scroll that arrives while waiting sees false
        // and does not queue another.
        ScrollValidator = false;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            final JSONObject jsonObject = new JSONObject(response);

                            // Both keys are read before success is tested, so a reply without
                            // "success" or "data" lands in the JSONException branch, not in the
                            // "Tidak ada data" branch.
                            String success = jsonObject.getString("success");
                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            if (success.equals("1")) {
                                // A page-0 reply replaces the rows, so a refresh that races with
                                // an earlier response still starts from an empty list.
                                if(page == 0){
                                     KendaraanDataArray.clear();
                                }
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    final String id = object.getString("id");
                                    final String judul = object.getString("judul");
                                    final String linkt = object.getString("link");
                                    no = object.getInt("no");

                                    // offSet keeps the maximum, not the last value: rows numbered
                                    // 15, 12 and 20 leave offSet at 20.
                                    if(no > offSet){
                                        offSet = no;
                                    }
                                    KendaraanDataArray.add(new KendaraanAdapter(id,linkt, judul));
                                }

                                // Notified once after the whole page is added, not once per row.
                                adapter.notifyDataSetChanged();
                                ScrollValidator = true;
                                progressBar3.setVisibility(View.GONE);
                                tx1.setVisibility(View.GONE);
                            } else {
                                // The flag stays false here, so scrolling loads nothing more until
                                // a refresh.
                                tx1.setText("Tidak ada data");
                                tx1.setVisibility(View.VISIBLE);
                                progressBar3.setVisibility(View.INVISIBLE);
                                ScrollValidator = false;
                            }



                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Re-enabled so that scrolling to the end again retries the same
                            // offset.
                            ScrollValidator = true;
                            progressBar3.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), "Error JSON: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures re-enable loading the same way, and show Volley's error
                        // message.
                        ScrollValidator = true;
                        progressBar3.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Volley calls getParams when it sends the request, so this reads offSet's value
                // at send time.
                params.put("offset", String.valueOf(offSet));
                params.put("id_user", id_user);
                params.put("tipe", "pasien");

                return params;
            }
        };

        // Volley delivers both listeners on the main thread, which is why they can touch the views
        // directly.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
}
