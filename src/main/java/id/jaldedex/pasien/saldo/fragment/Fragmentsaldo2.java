package id.jaldedex.pasien.saldo.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.app.AppController;
import id.jaldedex.pasien.saldo.adapter.SaldoAdapter;
import id.jaldedex.pasien.saldo.adapter_view.SaldoAdapterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Withdrawal history tab. The next page is loaded when the list is scrolled to its end and left
 * idle.
 */
public class Fragmentsaldo2 extends Fragment {

    private String url = "https://clinic.example/api/saldo_tampil_data.php"; //URL dari data yg akan ditampilkan
    RecyclerView RVnotifikasi;
    SaldoAdapterView adapter; //Connect dengan Adapter
    /**
     * Static, so it is shared across instances and outlives the view. onCreateView clears it
     * before the first load.
     */
    public static ArrayList<SaldoAdapter> SaldoDataArray = new ArrayList<>(); //Mengambil data

    //Untuk Scroll yg ditampilkan dibawah
    Handler handler;
    Runnable runnable;
    /**
     * true means another page may be requested. It is false while a request is running or after
     * the server stops answering "1".
     */
    public static boolean ScrollValidator = true;
    /**
     * The highest "no" received so far, sent to the server as "offset".
     */
    private int offSet =0;

    String id_penyewa;

    public Fragmentsaldo2(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saldo2, container, false);

        RVnotifikasi = view.findViewById(R.id.RVnotifikasi); //Layout
        RVnotifikasi.setLayoutManager(new LinearLayoutManager(getContext()));
        RVnotifikasi.setHasFixedSize(true);

        SharedPreferences prefs = requireContext().getSharedPreferences("my_shared_preferences", Context.MODE_PRIVATE);
        id_penyewa = prefs.getString("id", null);

        // The adapter wraps this same list, so added rows appear after notifyDataSetChanged.
        adapter = new SaldoAdapterView(getContext(), SaldoDataArray);
        RVnotifikasi.setAdapter(adapter);

        // The list and offset are reset before the first request so a recreated view does not
        // repeat rows.
        SaldoDataArray.clear();
        offSet = 0;
        AmbilDataSaldo(0);
        /*
        Tampilan dan Scroll otomatis datanya
         */
        RVnotifikasi.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int currentFirstVisibleItem, currentVisibleItemCount,currentScrollState,totalItem;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                currentScrollState = newState;
                IsScrollCompleted();
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                currentFirstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // The count includes both ends. First 3 and last 7 give 5.
                currentVisibleItemCount = layoutManager.findLastVisibleItemPosition() - currentFirstVisibleItem + 1;
                totalItem = layoutManager.getItemCount();
            }
            private void IsScrollCompleted() {
                // True when the last item is visible and scrolling has stopped. Total 10, first 5
                // and visible 5 give 10 - 5 == 5.
                if (((totalItem - currentFirstVisibleItem) == currentVisibleItemCount) && (currentScrollState == RecyclerView.SCROLL_STATE_IDLE)){
                    handler = new Handler();
                    // Cleared before posting so repeated idle events queue only one load.
                    if (ScrollValidator==true){
                        ScrollValidator=false;
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), "Mengambil Data", Toast.LENGTH_LONG).show();
                                AmbilDataSaldo(offSet);
                            }
                        };
                        // The load runs 200 ms later on the thread this Handler was created on.
                        handler.postDelayed(runnable, 200);
                    }

                }
            }
        });
        return view;

    }
    int no;

    public void AmbilDataSaldo(int page){
        // Blocks further scroll-triggered loads until a response arrives.
        ScrollValidator =false;

        //proses mengambil data dari json yg diambil dari url diatas
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String sucess = jsonObject.getString("success"); //berhasil ato gagak

                    //Dapetin array, lokasinya dimana data mau diambil dari data yg sudah di parsing
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    if(sucess.equals("1")) //dari php
                    {
                        //for mengambil semua data yang diambil
                        //sebelum ini data dari php, dijson object, kerubah menjadi array yg namanya jsonarray
                        //ini blm diambil isinya
                        //dia blm terpisah terpisah, smua masih tergabung
                        //data anggotanya yg blm terpisah itu ada di jsonarray
                        //untuk memisahkannya, gunakan method getJsonobject(i))
                        for (int i=0; i<jsonArray.length(); i++){ //isi dari jsonarray dari php
                            JSONObject object = jsonArray.getJSONObject(i);

                            //mengambil data dr json object, misal obj diambil variabel id nya
                            String id = object.getString("id"); //disamain dengan yg di echo ("")
                            String judul = object.getString("judul");
                            String isi = object.getString("isi");
                            String tanggal = object.getString("tanggal");
                            String nilai = object.getString("nilai");
                            String atasnama = object.getString("atasnama");
                            String id_user = object.getString("id_user");
                            String norek = object.getString("norek");
                            String foto = object.getString("foto");
                            //Penentu offset, diambil dari query terakhir yg diambil dari php
                            //digedein Dan angkanya dimasukin ke offsetnya (dilihat terakhirnya angka berapa)
                            no = object.getInt("no");
                            if (no>offSet){
                                offSet = no;
                            }

                            //ini setiap putaran ditambahkan ke SaldoDataArray
                            SaldoDataArray.add(new SaldoAdapter(id,judul, isi, tanggal, nilai,atasnama,id_user,norek,foto));
                            //Ambil data terus diadapter
                            adapter.notifyDataSetChanged(); //refresh data, buat scroll, kalau data diupdate, langsung update data di adapter
                        }

                        // Allows the next page. Any other success value stops paging until the
                        // view is recreated.
                        ScrollValidator =true;

                    } else{
                        ScrollValidator=false; //Berhenti mengambil datanya
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                // A network error turns loading back on so scrolling to the end again retries.
                ScrollValidator = true;
            }
        })

        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();

                //Mengirim offset ke php, minimalnya kalau angka 0, ngasih batasan, misal awal 10 data, diambil 10 data
                //Offset bisa ngambil semua data dr lokasi tertentu
                map.put("offset", String.valueOf(offSet));
                // getParams reads offSet when Volley builds the body, not when the request is
                // created.
                map.put("id_penyewa", id_penyewa);

                return map;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Removes the most recently posted load so it does not run after the view is gone.
            handler.removeCallbacks(runnable);
        }
    }
}
