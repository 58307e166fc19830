/*
 * Lets the owner edit or delete one vehicle listing held on a remote server. onCreate binds the
 * form and its listeners, then ambil_data_kendaraan posts the vehicle id and fills the text
 * fields, status checkbox, type spinner, map marker and photo slots from the JSON reply. A chosen
 * location and picked photos come back through onActivityResult, which routes them by request
 * code; each picked photo is resized, recompressed and kept in its own bitmap field. The save
 * button validates the form, and kirim_data then posts every field plus only the newly picked
 * photos as Base64; the delete button posts the id and closes the screen on success. LokasiMarker,
 * mMap and marker1 are shared by the load reply, the map callback and the location result, which
 * may arrive in any order.
 */
package id.jaldedex.pasien.kendaraan;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.app.AppController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditKendaraan extends AppCompatActivity {
    //maps
    private static final int REQUEST_CODE_MAP = 2;
    CheckBox checkBox;

    //Konektifitas
    ConnectivityManager conMgr;
    /**
     * Shared by hapus_data and kirim_data, which each create a new dialog before calling
     * showDialog; showDialog and hideDialog assume it is already set.
     */
    ProgressDialog pDialog;
    /**
     * Stays null until the load reply or a map result sets it; the save button refuses to send
     * while it is null, and onMapReady draws it if it arrived before the map.
     */
    LatLng LokasiMarker;
    /**
     * Marker drawn for LokasiMarker; onMapReady and the location result add a new one only while
     * this is still null, and otherwise move it.
     */
    Marker marker1;


    /**
     * Starts empty, so the spinner offers no entries until the load reply swaps in an adapter
     * holding the server's vehicle type.
     */
    String[] JK = {};
    ArrayAdapter<String> adapterJK;
    Spinner spinnerJK;
    /**
     * JenisKendaraan follows the spinner selection; Varstatren holds "Aktif" or "Nonaktif" from
     * the checkbox, or the raw status text from the load reply, and is sent as "Statren".
     */
    private String JenisKendaraan, Varstatren;
    private String id_user;
    /**
     * Taken from the launching intent; it is the key for the load, save and delete requests.
     */
    String id_kendaraan;

    //fotograf
    Bitmap bitmap, decoded_stnk1, decoded_stnk2, decoded_k1, decoded_k2, decoded_k3, decoded_k4, decoded_k5, decoded_k6;
    /**
     * JPEG quality used both when a picked photo is recompressed for preview and when it is
     * encoded for upload.
     */
    int bitmap_size = 60; // range 1 - 100

    EditText ETJudul, ETPlat_nomer, ETDes, ETlink, EtPerjam, EtPerhari, Etperminggu, EtPerbulan;

    //image2
    ImageView fotostnk1, fotostnk2, k1, k2, k3, k4, k5, k6;
    /**
     * The pick code 1 must differ from REQUEST_CODE_MAP (2) so onActivityResult can tell the
     * replies apart; tipegambarstnk records which of the eight photo slots the next picked image
     * fills.
     */
    int PICK_IMAGE_REQUEST = 1, tipegambarstnk;
    /**
     * Null until onMapReady runs, so every map update checks it first.
     */
    private GoogleMap mMap;

    //url
    private String kirimdata = "https://app-server.example/pantausehatpasien/edit_kendaraan.php";
    private String hapusdata = "https://app-server.example/pantausehatpasien/hapus_kendaraan.php";
    private String url_ambil_data = "https://app-server.example/pantausehatpasien/ambil_data_kendaraan.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_kendaraan);
        Button buttonMap = findViewById(R.id.buttonMap);
        Button btn_simpan = findViewById(R.id.btn_simpan);
        Button btn_hapus = findViewById(R.id.btn_hapus);

        //cek koneksi
        conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        //ambil data dari user dan session
        Intent intent = getIntent();
        // The launching intent must carry extras, because getExtras() returns null when there are
        // none and the getString call would then throw.
        id_kendaraan = intent.getExtras().getString("id_kendaraan");
        fotostnk1 = findViewById(R.id.fotostnk1);
        fotostnk2 = findViewById(R.id.fotostnk2);
        k1 = findViewById(R.id.k1);
        k2 = findViewById(R.id.k2);
        k3 = findViewById(R.id.k3);
        k4 = findViewById(R.id.k4);
        k5 = findViewById(R.id.k5);
        k6 = findViewById(R.id.k6);
        ETJudul = findViewById(R.id.ETJudul);
        ETPlat_nomer = findViewById(R.id.ETPlat_nomer);
        ETDes = findViewById(R.id.ETDes);
        ETlink =  findViewById(R.id.ETlink);
        EtPerjam = findViewById(R.id.EtPerjam);
        EtPerhari = findViewById(R.id.EtPerhari);
        Etperminggu = findViewById(R.id.Etperminggu);
        EtPerbulan = findViewById(R.id.EtPerbulan);
        checkBox = findViewById(R.id.checkBox);
        SharedPreferences preferences = getSharedPreferences("my_shared_preferences", MODE_PRIVATE);
        id_user = preferences.getString("id", null);
        spinnerJK = findViewById(R.id.spinnerJK2);
        // The adapter wraps the still-empty JK array; the load reply replaces it.
        adapterJK = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, JK);
        spinnerJK.setAdapter(adapterJK);
        spinnerJK.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Takes the text of the selected entry; once the load reply has run, the only
                // entry is the type from the server, so that is what gets saved.
                JenisKendaraan = adapterJK.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //Buton Maps
        buttonMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditKendaraan.this, inputlokasi.class);
                // The reply is handled in onActivityResult under REQUEST_CODE_MAP and must carry a
                // LatLng extra named "LokasiMarker".
                startActivityForResult(intent, REQUEST_CODE_MAP);
            }
        });
        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Also fires when the load reply calls setChecked, which keeps the label and
                // Varstatren in step with the server status.
                if (isChecked) {
                    checkBox.setText("Aktif");
                    Varstatren = "Aktif";
                } else {
                    checkBox.setText("Nonaktif");
                    Varstatren = "Nonaktif";
                }
            }
        });
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;
                // A location that came before the map is marked now.
                if (LokasiMarker != null && marker1 == null) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LokasiMarker, 15));
                    marker1 = mMap.addMarker(new MarkerOptions().position(LokasiMarker));
                }
            }
        });
        //onclick foto
        fotostnk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot numbers: 1 and 2 are the two STNK photos, 3 to 8 are k1 to k6;
                // setToImageView reads this number when the picked image returns.
                tipegambarstnk = 1;
                showFileChooser();
            }
        });
        fotostnk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipegambarstnk = 2;
                showFileChooser();
            }
        });
        k1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipegambarstnk = 3;
                showFileChooser();
            }
        });
        k2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipegambarstnk = 4;
                showFileChooser();
            }
        });
        k3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipegambarstnk = 5;
                showFileChooser();
            }
        });
        k4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipegambarstnk = 6;
                showFileChooser();
            }
        });
        k5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipegambarstnk = 7;
                showFileChooser();
            }
        });
        k6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipegambarstnk = 8;
                showFileChooser();
            }
        });
        btn_simpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Checks run in order: network, then title, plate and description, then all four
                // prices, then location; the first failure shows its own toast and nothing is
                // sent.
                if (conMgr.getActiveNetworkInfo() != null
                        && conMgr.getActiveNetworkInfo().isAvailable()
                        && conMgr.getActiveNetworkInfo().isConnected()) {
                    if (!ETJudul.getText().toString().isEmpty() && !ETPlat_nomer.getText().toString().isEmpty() && !ETDes.getText().toString().isEmpty()) {
                        if (!EtPerjam.getText().toString().isEmpty() && !EtPerhari.getText().toString().isEmpty() && !Etperminggu.getText().toString().isEmpty() && !EtPerbulan.getText().toString().isEmpty()) {
                            // The location is checked last; it is filled by the load reply or by a
                            // map pick.
                            if (LokasiMarker == null) {
                                Toast.makeText(getApplicationContext(), "Lokasi masih kosong", Toast.LENGTH_LONG).show();
                            } else {
                                kirim_data();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Harga masih ada yang kosong", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Judul / Plat Nomer / Deskripsi masih kosong", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Tidak ada koneksi internet", Toast.LENGTH_LONG).show();
                }
            }
        });
        btn_hapus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (conMgr.getActiveNetworkInfo() != null
                        && conMgr.getActiveNetworkInfo().isAvailable()
                        && conMgr.getActiveNetworkInfo().isConnected()) {
                    // Deletion needs only a network connection; there is no form check and no
                    // confirmation step before the request goes out.
                    hapus_data();
                } else {
                    Toast.makeText(getApplicationContext(), "Tidak ada koneksi internet", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Started after every listener is attached, so the setChecked call in the reply also
        // updates the label through the checkbox listener.
        ambil_data_kendaraan();
    }



    private void ambil_data_kendaraan() {
        // Posts id_kendaraan and fills the whole form from a single JSON object in the reply.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url_ambil_data, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jObj = new JSONObject(response);
                    // getString and getDouble throw JSONException when a key is missing or of the
                    // wrong type, so the reply must carry every key read below.
                    String judul = jObj.getString("judul");
                    String plat_nomer = jObj.getString("plat_nomer");
                    String deskripsi_kendaraan = jObj.getString("deskripsi_kendaraan");
                    //inputan koordinat google maps
                    Double latitude = jObj.getDouble("latitude_kendaraan");
                    Double longitude = jObj.getDouble("longitude_kendaraan");
                    String harga_perjam = jObj.getString("harga_perjam");
                    String harga_perhari = jObj.getString("harga_perhari");
                    String harga_perminggu = jObj.getString("harga_perminggu");
                    String harga_perbulan = jObj.getString("harga_perbulan");
                    String linkappgps = jObj.getString("link_app_gps");
                    String stnk1 = jObj.getString("stnk1");
                    String stnk2 = jObj.getString("stnk2");
                    String gk1 = jObj.getString("k1");
                    String gk2 = jObj.getString("k2");
                    String gk3 = jObj.getString("k3");
                    String gk4 = jObj.getString("k4");
                    String gk5 = jObj.getString("k5");
                    String gk6 = jObj.getString("k6");

                    String stsren = jObj.getString("stsren");
                    String stsVeri = jObj.getString("stsVeri");
                    String jenis_kendaraan2 = jObj.getString("jenis_kendaraan2");

                    //ckechbox
                    if (stsren.equals("Aktif")) {
                        // The checkbox changes only for the two known values; for any other value
                        // it keeps its state and the assignment to Varstatren below still stores
                        // the raw text.
                        checkBox.setChecked(true);
                        checkBox.setText(stsren);
                    } else if (stsren.equals("Nonaktif")) {
                        checkBox.setChecked(false);
                        checkBox.setText(stsren);
                    }
                    // Only a vehicle whose status is "Terverifikasi" lets the owner switch the
                    // listing on or off; otherwise the checkbox is greyed out.
                    if (stsVeri.equals("Terverifikasi")) {
                        checkBox.setEnabled(true);
                    } else {
                        checkBox.setEnabled(false);
                    }
                    // Set directly as well as through the listener, so a status other than "Aktif"
                    // or "Nonaktif" is still sent back unchanged on save.
                    Varstatren = stsren;
                    //sinner
                    JK = new String[]{
                            jenis_kendaraan2
                    };
                    // A one-entry adapter, so the spinner shows and can submit only the stored
                    // vehicle type.
                    adapterJK = new ArrayAdapter<String>(EditKendaraan.this, android.R.layout.simple_spinner_item, JK);
                    spinnerJK.setAdapter(adapterJK);
                    //judul
                    ETJudul.setText(judul);
                    //plat nomer
                    ETPlat_nomer.setText(plat_nomer);
                    //deskripsi
                    ETDes.setText(deskripsi_kendaraan);
                    //harga perjam
                    EtPerjam.setText(harga_perjam);
                    //harga perhari
                    EtPerhari.setText(harga_perhari);
                    //harga perminggu
                    Etperminggu.setText(harga_perminggu);
                    //harga perbulan
                    EtPerbulan.setText(harga_perbulan);
                    //link
                    ETlink.setText(linkappgps);

                    //lokasi
                    LokasiMarker = new LatLng(latitude, longitude);
                    // When the map is not ready yet, only LokasiMarker is kept and onMapReady
                    // draws it later.
                    if (mMap != null) {
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LokasiMarker, 15));
                        marker1 = mMap.addMarker(new MarkerOptions()
                                .position(LokasiMarker));
                        // update
                        marker1.setPosition(LokasiMarker);
                    }
                    //gambar stnk 1
                    if (!stnk1.equals("")) {
                        // An empty string means the slot has no stored photo, and the layout's own
                        // image stays; otherwise Glide loads the string as the image source into
                        // the slot.
                        Glide.with(getApplication().getApplicationContext()).load(stnk1).into(fotostnk1);
                    }
                    //gambar stnk2
                    if (!stnk2.equals("")) {
                        Glide.with(getApplication().getApplicationContext()).load(stnk2).into(fotostnk2);
                    }
                    //gambar k1
                    if (!gk1.equals("")) {
                        Glide.with(getApplication().getApplicationContext()).load(gk1).into(k1);
                    }
                    //gambar k2
                    if (!gk2.equals("")) {
                        Glide.with(getApplication().getApplicationContext()).load(gk2).into(k2);
                    }
                    //gambar k3
                    if (!gk3.equals("")) {
                        Glide.with(getApplication().getApplicationContext()).load(gk3).into(k3);
                    }
                    //gambar k4
                    if (!gk4.equals("")) {
                        Glide.with(getApplication().getApplicationContext()).load(gk4).into(k4);
                    }
                    //gambar k5
                    if (!gk5.equals("")) {
                        Glide.with(getApplication().getApplicationContext()).load(gk5).into(k5);
                    }
                    //gambar k6
                    if (!gk6.equals("")) {
                        Glide.with(getApplication().getApplicationContext()).load(gk6).into(k6);
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    // Any missing key or malformed reply lands here; fields already filled before
                    // the failing key keep their new values.
                    Toast.makeText(getApplicationContext(), "Error JSON: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley network or server failures end here; the form keeps whatever it had.
                Log.e(getApplication().getClass().getSimpleName(), "Get Error: " + error.getMessage());
                Toast.makeText(getApplication(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters ke post url
                Map<String, String> params = new HashMap<String, String>();
                // The load endpoint expects the key "id_kendaraan", while save and delete send the
                // same value as "id".
                params.put("id_kendaraan", id_kendaraan);
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "json_obj_req");
    }

    private void hapus_data() {
        // The dialog cannot be cancelled, so the screen stays blocked until the reply or an error
        // hides it.
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage("Mengirim");
        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                hapusdata, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The dialog is hidden before parsing, so it closes even when the reply is not
                // valid JSON.
                hideDialog();
                try {
                    final JSONObject jObj = new JSONObject(response);
                    final int success = jObj.getInt("success");
                    // Only success equal to 1 closes the screen; any other value shows the server
                    // message and leaves the form open.
                    if (success == 1) {
                        Toast.makeText(getApplicationContext(), jObj.getString("message"), Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), jObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialog();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters ke post url
                Map<String, String> params = new HashMap<String, String>();
                // The delete endpoint takes the vehicle id under the key "id".
                params.put("id", id_kendaraan);
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "tag_json_obj");
    }

    /**
     * Posts the edited listing; the activity stays open afterwards whatever the outcome.
     */
    private void kirim_data() {
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage("Mengirim");
        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                kirimdata, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Hidden before parsing, so a malformed reply still releases the blocked screen;
                // parse errors are only printed.
                hideDialog();
                try {
                    final JSONObject jObj = new JSONObject(response);
                    final int success = jObj.getInt("success");
                    // Both branches show the server's "message", so a reply without that key
                    // throws and shows nothing.
                    if (success == 1) {
                        Toast.makeText(getApplicationContext(), jObj.getString("message"), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), jObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialog();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters ke post url
                Map<String, String> params = new HashMap<String, String>();
                //data kendaraan
                params.put("id", id_kendaraan);
                // Volley calls getParams when it builds the request body, so the values are those
                // in the fields at send time.
                params.put("judul", ETJudul.getText().toString());
                params.put("jeniskendaraan", JenisKendaraan);
                params.put("platnomer", ETPlat_nomer.getText().toString());
                params.put("Des", ETDes.getText().toString());
                params.put("applink", ETlink.getText().toString());
                //inputan koordinat google maps
                params.put("latlng", LokasiMarker.toString());

                // A photo key is added only for a slot picked in this session, so the server gets
                // no key at all for slots the user left alone.
                if (decoded_stnk1 != null) {
                    params.put("foto_stnk1", getStringImage(decoded_stnk1));
                }
                if (decoded_stnk2 != null) {
                    params.put("foto_stnk2", getStringImage(decoded_stnk2));
                }
                if (decoded_k1 != null) {
                    params.put("k1", getStringImage(decoded_k1));
                }
                if (decoded_k2 != null) {
                    params.put("k2", getStringImage(decoded_k2));
                }
                if (decoded_k3 != null) {
                    params.put("k3", getStringImage(decoded_k3));
                }
                if (decoded_k4 != null) {
                    params.put("k4", getStringImage(decoded_k4));
                }
                if (decoded_k5 != null) {
                    params.put("k5", getStringImage(decoded_k5));
                }
                if (decoded_k6 != null) {
                    params.put("k6", getStringImage(decoded_k6));
                }
                //harga perjam
                params.put("EtPerjam", EtPerjam.getText().toString());
                //harga perhari
                params.put("EtPerhari", EtPerhari.getText().toString());
                //harga perminggu
                params.put("Etperminggu", Etperminggu.getText().toString());
                //harga perbulan
                params.put("EtPerbulan", EtPerbulan.getText().toString());
                //status rental
                params.put("Statren", Varstatren);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, "tag_json_obj");
    }

    private void showDialog() {
        // The isShowing guard keeps a second show call from stacking another dialog.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        // Dismissing only a visible dialog keeps repeated hide calls harmless.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
    //memilih gambar dengan Intent.createChooser
    private void showFileChooser() {
        // Asks any app that can return an image for a content Uri; the reply comes back under
        // PICK_IMAGE_REQUEST.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // tipegambarstnk must already be set, because the returned image goes to whichever slot it
        // names when onActivityResult runs.
        startActivityForResult(Intent.createChooser(intent, "x"), PICK_IMAGE_REQUEST);
    }

    //setToImageView
    private void setToImageView(Bitmap bmp) {
        // Compressing to JPEG at bitmap_size and decoding it again makes the preview and the
        // stored bitmap show the same loss of quality the upload will have.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, bitmap_size, bytes);
        // Values 1 to 8 pick the slot; any other value drops the image without storing or showing
        // it.
        if (tipegambarstnk == 1) {
            decoded_stnk1 = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()));
            fotostnk1.setImageBitmap(decoded_stnk1);
        } else if (tipegambarstnk == 2) {
            decoded_stnk2 = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()));
            fotostnk2.setImageBitmap(decoded_stnk2);
        } else if (tipegambarstnk == 3) {
            decoded_k1 = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()));
            k1.setImageBitmap(decoded_k1);
        } else if (tipegambarstnk == 4) {
            decoded_k2 = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()));
            k2.setImageBitmap(decoded_k2);
        } else if (tipegambarstnk == 5) {
            decoded_k3 = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()));
            k3.setImageBitmap(decoded_k3);
        } else if (tipegambarstnk == 6) {
            decoded_k4 = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()));
            k4.setImageBitmap(decoded_k4);
        } else if (tipegambarstnk == 7) {
            decoded_k5 = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()));
            k5.setImageBitmap(decoded_k5);
        } else if (tipegambarstnk == 8) {
            decoded_k6 = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()));
            k6.setImageBitmap(decoded_k6);
        }
    }

    /**
     * Scales so the longer side becomes exactly maxSize and the aspect ratio is kept; smaller
     * images are scaled up too, so a 1000x500 photo becomes 2048x1024.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        // Landscape: 4000x3000 gives ratio 1.333, width 2048, height (int)(2048/1.333) = 1536. A
        // square image has ratio 1 and takes the else branch, giving 2048x2048; portrait 3000x4000
        // gives ratio 0.75, height 2048, width 1536.
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        // The filter flag smooths the scaled pixels instead of using nearest-neighbour sampling.
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Compresses the bitmap to JPEG at bitmap_size quality and returns the bytes as Base64 text;
     * Base64.DEFAULT wraps the output with line breaks, which the server must accept.
     */
    public String getStringImage(Bitmap bmp) {
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, bitmap_size, baos);
            byte[] imageBytes = baos.toByteArray();
            String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            return encodedImage;
        } else {
            return "";
        }
    }

    //onacivityresul
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes are checked independently; a cancelled picker (resultCode not
        // RESULT_OK) changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        //maps
        if (requestCode == REQUEST_CODE_MAP && resultCode == RESULT_OK) {
            // When the map is not ready yet, only LokasiMarker is stored and onMapReady draws it
            // later.
            LokasiMarker = data.getParcelableExtra("LokasiMarker");
            if (mMap != null) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LokasiMarker, 15));
                // An existing marker is moved rather than replaced, so repeated picks leave a
                // single marker.
                if (marker1 == null) {
                    marker1 = mMap.addMarker(new MarkerOptions().position(LokasiMarker));
                }
                marker1.setPosition(LokasiMarker);
            }
            Toast.makeText(this, "Lokasi Terpilih: " + LokasiMarker.latitude + ", " + LokasiMarker.longitude, Toast.LENGTH_SHORT).show();

        }
        //fotograf
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            //getting the image Uri
            Uri filePath = data.getData();
            // If the image cannot be read, the exception is printed and no slot or preview
            // changes.
            try {
                //getting image from gallery
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                //getting bitmap object from uri
                Bitmap resizedphoto = getResizedBitmap(bitmap, 2048);
                // Resized to at most 2048 pixels on the longer side before recompression, so very
                // large gallery photos stay bounded in memory and upload size.
                setToImageView(resizedphoto);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
