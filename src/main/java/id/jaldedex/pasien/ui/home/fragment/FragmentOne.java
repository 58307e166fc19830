/*
 * Shows one person's profile, fetched by the id_penyewa taken from the host activity's intent.
 * onCreateView binds the views and click handlers, then ambil_data_penyewa posts that id through
 * AppController's Volley queue. The response fills the text fields, loads up to three images with
 * Glide, builds the maps link used by btnPeta, and centres the embedded map on a marker. Each
 * image view opens a dialog that shows the drawable the view holds at that moment, and
 * onDestroyView cancels the request.
 */
package id.jaldedex.pasien.ui.home.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.app.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentOne extends Fragment {
    String id_penyewa;
    String mapsLink;
    /**
     * Assigned in onResponse before getMapAsync is called, so it is already set when onMapReady
     * reads it.
     */
    LatLng Lokasiku;
    TextView TvNama;
    TextView TVNotel;
    TextView TVEmail;
    TextView TVTglLahir;
    TextView TVJenisKelamin;
    TextView TValamat;
    TextView TVPekerjaan;
    TextView TVAgama;
    TextView TVStatusP;
    ImageView foto_profil;
    ImageView foto_ktp;
    ImageView foto_kk;
    Button btnPeta;
    TextView TVRev;
    /**
     * Endpoint that takes id_penyewa as a POST form field and answers with one JSON object holding
     * the profile fields read in onResponse.
     */
    private String url_ambil_data ="https://health-monitor.example/pantausehatpasien/ambil_data_penyewa.php";

    private GoogleMap mMap;
    /**
     * Kept as a field so onDestroyView can cancel it. ambil_data_penyewa assigns it inside
     * onCreateView, which runs before onDestroyView.
     */
    private StringRequest strReq;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        TvNama = view.findViewById(R.id.TVNAMA);
        TVNotel = view.findViewById(R.id.TVNotel);
        TVEmail = view.findViewById(R.id.TVEmail);
        TVTglLahir = view.findViewById(R.id.TVTglLahir);
        TVJenisKelamin = view.findViewById(R.id.TVJenisKelamin);
        TValamat = view.findViewById(R.id.TValamat);
        TVPekerjaan = view.findViewById(R.id.TVPekerjaan);
        TVAgama = view.findViewById(R.id.TVAgama);
        TVStatusP = view.findViewById(R.id.TVStausP);
        foto_profil = view.findViewById(R.id.foto_profile);
        foto_ktp = view.findViewById(R.id.foto_ktp);
        foto_kk = view.findViewById(R.id.foto_kk);
        btnPeta = view.findViewById(R.id.btnPeta);
        TVRev = view.findViewById(R.id.TVRev);

        // mapsLink is set only after the response arrives; a tap before that does nothing.
        btnPeta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapsLink == null) {
                    return;
                }
                // Buka tautan menggunakan Intent
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapsLink));
                // Pastikan ada aplikasi yang dapat menangani intent ini
                if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(requireContext(), "Tidak ada aplikasi yang bisa membuka tautan ini", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Read before ambil_data_penyewa runs, because getParams posts this value. getActivity()
        // is non-null here since onCreateView runs while the fragment is attached.
        id_penyewa = getActivity().getIntent().getStringExtra("id_penyewa");
        foto_profil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is given the same Drawable object foto_profil holds rather than
                // reloading the image. Before Glide has loaded anything, it shows whatever
                // drawable the layout gave the view.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_image_preview, null);
                ImageView previewImageView = dialogView.findViewById(R.id.previewImageView);

                // Ambil drawable dari foto_profil
                Drawable drawable = foto_profil.getDrawable();

                // Set gambar ke dalam ImageView di dialog
                previewImageView.setImageDrawable(drawable);

                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        // Same preview dialog as the profile photo, showing foto_ktp's current drawable.
        foto_ktp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_image_preview, null);
                ImageView previewImageView = dialogView.findViewById(R.id.previewImageView);

                // Ambil drawable dari foto_ktp
                Drawable drawable = foto_ktp.getDrawable();

                // Set gambar ke dalam ImageView di dialog
                previewImageView.setImageDrawable(drawable);

                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        // Same preview dialog again, showing foto_kk's current drawable.
        foto_kk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_image_preview, null);
                ImageView previewImageView = dialogView.findViewById(R.id.previewImageView);

                // Ambil drawable dari foto_kk
                Drawable drawable = foto_kk.getDrawable();

                // Set gambar ke dalam ImageView di dialog
                previewImageView.setImageDrawable(drawable);

                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        // Called last so that every view the response writes to is already bound. The reply
        // arrives asynchronously, after onCreateView has returned.
        ambil_data_penyewa();


        return view;
    }
    /**
     * Async POST; the callback runs on the main thread. It is cancelled when the view goes, so no
     * reply reaches a detached fragment.
     */
    private void ambil_data_penyewa() {

        strReq = new StringRequest(Request.Method.POST,
                url_ambil_data, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    // Each getString or getDouble throws JSONException if its key is missing. All
                    // keys are read before any view is touched, so one absent field leaves every
                    // view unchanged and goes straight to the catch.
                    JSONObject jObj = new JSONObject(response);
                    String nama = jObj.getString("nama");
                    String nomor_telpon = jObj.getString("nomor_telpon");
                    String email = jObj.getString("email");
                    String tanggal_lahir = jObj.getString("tanggal_lahir");
                    String tempat_lahir = jObj.getString("tempat_lahir");
                    String jenis_kelamin = jObj.getString("jenis_kelamin");
                    String alamat = jObj.getString("alamat");
                    String pekerjaan = jObj.getString("pekerjaan");
                    String agama = jObj.getString("agama");
                    String status_perkawinan = jObj.getString("status_perkawinan");
                    // getDouble also accepts numeric strings such as "1.5"; a non-numeric value
                    // throws JSONException.
                    Double latitude = jObj.getDouble("latitude");
                    Double longitude = jObj.getDouble("longitude");
                    Lokasiku=new LatLng(latitude,longitude);

                    String foto = jObj.getString("foto");
                    String foto_ktp1 = jObj.getString("foto_ktp");
                    String foto_kk1 = jObj.getString("foto_kk");

                    String rating = jObj.getString("rating");

                    TvNama.setText(nama);
                    TVNotel.setText(nomor_telpon);
                    TVEmail.setText(email);
                    // Shown as tempat_lahir, then " , ", then tanggal_lahir, so values A and B
                    // display as "A , B".
                    TVTglLahir.setText(tempat_lahir+" , "+tanggal_lahir);
                    TVJenisKelamin.setText(jenis_kelamin);
                    TValamat.setText(alamat);
                    TVPekerjaan.setText(pekerjaan);
                    TVAgama.setText(agama);
                    TVStatusP.setText(status_perkawinan);
                    // The rating string gets " / 5" appended, so 4.5 displays as "4.5 / 5"; no
                    // range check is made.
                    TVRev.setText(rating+" / 5");
                    // The doubles are concatenated with Java's default formatting, so 1.5 and 2.25
                    // give "...maps?q=1.5,2.25".
                    mapsLink = "https://www.google.com/maps?q=" + latitude + "," + longitude;
                    // An empty string means no image, and the view then keeps its layout
                    // placeholder. A non-empty value is handed to Glide to load into the matching
                    // view.
                    if(!foto.equals("")){
                        Glide.with(getContext())
                                .load(foto)
                                .into(foto_profil);
                    }
                    if(!foto_ktp1.equals("")){
                        Glide.with(getContext())
                                .load(foto_ktp1)
                                .into(foto_ktp);
                    }
                    if(!foto_kk1.equals("")){
                        Glide.with(getContext())
                                .load(foto_kk1)
                                .into(foto_kk);
                    }
                    // Request Map Asynchronous
                    SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                            .findFragmentById(R.id.map);

                    mapFragment.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            mMap = googleMap;

                            // Set kamera ke lokasi pengguna
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Lokasiku, 10f));

                            // Tambahkan marker di lokasi pengguna jika mMap tidak null
                            if (mMap != null) {
                                mMap.addMarker(new MarkerOptions().position(Lokasiku));
                            }
                        }
                    });



                } catch (JSONException e) {
                    // A parse failure is printed to the log and reported in a long toast carrying
                    // the exception message.
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Error JSON: " + e.getMessage(), Toast.LENGTH_LONG).show();
                } }}, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors end here; this fragment only shows the message in a
                // toast and does not send the request again.
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();


            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameter ke post url
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams when it builds the request body, after ambil_data_penyewa
                // has returned. It sends id_penyewa as a form field.
                params.put("id_penyewa", id_penyewa);

                return params;
            } };
        AppController.getInstance().addToRequestQueue(strReq, "json_obj_req");}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // strReq is set by this point because onCreateView always calls ambil_data_penyewa.
        strReq.cancel();
    }


}
