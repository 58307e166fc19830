/*
 * Binds SaldoAdapter entries into adapter_saldo_list_view rows and lets the user cancel an entry
 * whose status text is "Menunggu Konfirmasi". Binding fills the text fields, shows the cancel
 * button only for that status, and loads the proof image with Glide when a photo URL is present.
 * Pressing cancel calls kirimStatus, which shows one shared blocking ProgressDialog and posts the
 * entry's ids through the AppController request queue. On a success reply it closes the hosting
 * saldo activity. Row taps go to an optional OnItemClickListener that is read at click time.
 */
package id.jaldedex.pasien.saldo.adapter_view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.app.AppController;
import id.jaldedex.pasien.saldo.adapter.SaldoAdapter;
import id.jaldedex.pasien.saldo.saldo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SaldoAdapterView extends RecyclerView.Adapter<SaldoAdapterView.SaldoViewHolder> {

    /**
     * This is the same list object the caller passed in, and the adapter never copies it, so the
     * caller must call a notify method after changing it.
     */
    private ArrayList<SaldoAdapter> saldoDataArray;
    private Context mContext;
    private ProgressDialog pDialog;
    private SaldoAdapterView.OnItemClickListener mListener;

    public void setOnItemClickListener(SaldoAdapterView.OnItemClickListener listener){
        mListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);

    }



    public SaldoAdapterView(Context context, ArrayList<SaldoAdapter> saldoData){
        mContext = context;
        saldoDataArray = saldoData;

        // One dialog is built per adapter and reused by every kirimStatus call. Making it
        // non-cancelable keeps the user from tapping elsewhere while a request is in flight.
        pDialog = new ProgressDialog(mContext);
        pDialog.setCancelable(false); //Tidak bisa tekan diluar dialog
        //nilai true yg bisa
    }
    @NonNull
    @Override
    public SaldoAdapterView.SaldoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_saldo_list_view, parent,false);
        return new SaldoAdapterView.SaldoViewHolder(v);
    }
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull SaldoAdapterView.SaldoViewHolder holder, int position) {
        SaldoAdapter currentItem = saldoDataArray.get(position);

        // The values are copied into final locals so the cancel click listener below can capture
        // them for this item.
        final String idSaldo  = currentItem.getId();
        final String judul  = currentItem.getJudul();
        final String isi  = currentItem.getIsi();
        final String tanggal  = currentItem.getTanggal();
        final String nilai  = currentItem.getNilai();
        final String atasNama  = currentItem.getatasnama();
        final String id_user  = currentItem.getid_user();
        final String norek  = currentItem.getnorek();
        final String foto  = currentItem.getfoto();

        holder.TVjudul.setText(judul);
        holder.TVisi.setText(isi);
        holder.TVstatus.setText(nilai);
        holder.TVtanggal.setText(tanggal);
        holder.TVats.setText(atasNama);
        holder.TVnorek.setText(norek);

        // Both branches set visibility because row views are recycled. Without the else, a button
        // shown for a pending item would stay visible on an unrelated item.
        if (nilai .equals("Menunggu Konfirmasi")){
            holder.btnBatalkan.setVisibility(View.VISIBLE);
        } else {
            holder.btnBatalkan.setVisibility(View.GONE);
        }

        // An empty foto string hides the proof label and image. Both branches run so that recycled
        // rows don't keep a previous item's picture.
        if (!foto.equals("")){
            holder.TVBukti.setVisibility(View.VISIBLE);
            holder.FotoBukti.setVisibility(View.VISIBLE);

            // The application context is passed to Glide so the image load is not tied to the
            // lifecycle of mContext.
            Glide.with(mContext.getApplicationContext())
                    .load(foto)
                    .into(holder.FotoBukti);
        } else {
            holder.TVBukti.setVisibility(View.GONE);
            holder.FotoBukti.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so it always refers to the item currently shown
        // in this row.
        holder.btnBatalkan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kirimStatus(idSaldo, judul, id_user);
            }
        });

    }


    @Override
    public int getItemCount() {
        return saldoDataArray.size();
    }

    /**
     * This is a non-static inner class so the click listener can read the adapter's current
     * mListener when tapped, including a listener set after the holder was created.
     */
    public class SaldoViewHolder extends RecyclerView.ViewHolder {

        public TextView TVtanggal, TVjudul, TVisi, TVstatus, TVnorek, TVats;
        public TextView TVBukti;
        public ImageView FotoBukti;
        public LinearLayout linearLayout;


        public Button btnBatalkan;
        public SaldoViewHolder(@NonNull View itemView) {
            super(itemView);

            TVtanggal = itemView.findViewById(R.id.TVtanggal);
            TVjudul = itemView.findViewById(R.id.TVjudul);
            TVisi = itemView.findViewById(R.id.TVisi);
            TVstatus = itemView.findViewById(R.id.TVstatus);
            TVats = itemView.findViewById(R.id.TV_ats);
            TVnorek = itemView.findViewById(R.id.TVnorek);
            btnBatalkan = itemView.findViewById(R.id.btn_batal);
            linearLayout = itemView.findViewById(R.id.LinearLayout);

            TVBukti = itemView.findViewById(R.id.TVBukti);
            FotoBukti = itemView.findViewById(R.id.FotoBukti);
            // Hidden by default; onBindViewHolder shows them only when the item has a photo.
            TVBukti.setVisibility(View.GONE);
            FotoBukti.setVisibility(View.GONE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener!=null){
                        int position = getAdapterPosition();
                        if(position!=RecyclerView.NO_POSITION)
                        {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });

        }
    }

    /**
     * Sends idSaldo as "id", judul as "jumlah" and id_user as "id_user" in a POST form body. The
     * reply must be JSON with a "success" string, where "1" means accepted.
     */
    private void kirimStatus(String idSaldo, String judul, String id_user) {
        pDialog.setMessage("Mengirim...");
        pDialog.show();

        String url = "https://clinic.example/api/batal_tarik_saldo.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing so it closes even when the body is not
                // valid JSON.
                pDialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String success = jsonObject.getString("success");

                    if (success.equals("1")) {
                        Toast.makeText(mContext, "Status berhasil dikirim", Toast.LENGTH_SHORT).show();
                        // Finishing applies only when the adapter was built with the saldo
                        // activity as its context; other hosts just get the toast.
                        if (mContext instanceof saldo) {
                            ((saldo) mContext).finish();
                        }
                    } else {
                        Toast.makeText(mContext, "Gagal mengirim status", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Error JSON: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(mContext, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("id", idSaldo);
                map.put("jumlah", judul);
                map.put("id_user", id_user);

                return map;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest);
    }

}
