/*
 * Feeds a RecyclerView from a list of KendaraanAdapter rows. Each bound row shows the name, an
 * image loaded with Glide from a URL built on the photo value, a badge for one exact status, and a
 * grey or white background by position parity. Tapping the row's inner layout opens ProfilDokter
 * with the row's ids and status, while taps reaching the row root go to an optional position
 * listener.
 */
package id.jaldedex.pasien.ui.dashboard.adapter_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.ui.dashboard.ProfilDokter;
import id.jaldedex.pasien.ui.dashboard.adapter.KendaraanAdapter;

import java.util.ArrayList;

public class KendaraanAdapterView extends RecyclerView.Adapter<KendaraanAdapterView.KendaraanViewHolder> {
    private Context mContext;
    private ArrayList<KendaraanAdapter> KendaraanDataArray;
    private OnItemClickListener mListener;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }

    public KendaraanAdapterView(Context context, ArrayList<KendaraanAdapter> KendaraanData){
        mContext = context;
        // Keeps the caller's list object itself, so later edits to it show up here once the caller
        // notifies this adapter.
        KendaraanDataArray = KendaraanData;
    }

    @NonNull
    @Override
    public KendaraanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_kendaraan_list_view,parent,false);
        return new KendaraanViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull KendaraanViewHolder holder, int position) {
        KendaraanAdapter currentItem = KendaraanDataArray.get(position);

        String id_data = currentItem.getId();
        String nama_dokter = currentItem.getNama_dokter();
        String foto_profil = currentItem.getFoto_profil();
        String id_dokter = currentItem.getId_dokter();
        String status_rawat = currentItem.getStatus_rawat();

        holder.user_profile_name.setText(nama_dokter);

        // Periksa status_rawat untuk menentukan apakah akan menampilkan badge
        if (status_rawat.equals("menunggukonfirmasi")) {
            holder.badge_text.setVisibility(View.VISIBLE); // Tampilkan badge
        } else {
            holder.badge_text.setVisibility(View.GONE);
        }

        // Rows 0, 2, 4 get the light grey and rows 1, 3, 5 get white; the color is set on every
        // bind so recycled views do not keep the wrong one.
        if (position % 2 == 0) {
            // Ganti dengan warna abu-abu muda untuk baris genap
            holder.itemView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        } else {
            // Ganti dengan warna putih untuk baris ganjil
            holder.itemView.setBackgroundColor(Color.WHITE);
        }

        // Memuat gambar menggunakan Glide
        if (foto_profil != null && !foto_profil.isEmpty()) {
            Glide.with(mContext)
                    .load("https://backend.example/foto_profil/" + foto_profil)
                    .into(holder.foto_profil);
        } else {
            // Clearing first cancels any Glide load still pending for this recycled view, so an
            // earlier row's photo cannot replace the placeholder later.
            Glide.with(mContext).clear(holder.foto_profil);
            holder.foto_profil.setImageResource(R.drawable.profile_circle_background);
        }

        // The listener captures this bind's values, so it opens the profile for the row shown; a
        // tap on this inner layout is handled here, not by the root listener.
        holder.LinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProfilDokter.class);
                intent.putExtra("id_data", id_data);
                intent.putExtra("id_dokter", id_dokter);
                intent.putExtra("status_rawat", status_rawat);

                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return KendaraanDataArray.size();
    }

    public class KendaraanViewHolder extends RecyclerView.ViewHolder {
        public TextView user_profile_name;
        public LinearLayout LinearLayout;

        public ImageView foto_profil;

        public TextView badge_text;

        public KendaraanViewHolder(View itemView) {
            super(itemView);
            user_profile_name = itemView.findViewById(R.id.user_profile_name);
            LinearLayout = itemView.findViewById(R.id.LinearLayout);

            foto_profil = itemView.findViewById(R.id.foto_profil);
            badge_text = itemView.findViewById(R.id.badge_text);

            // getAdapterPosition gives the current index, or NO_POSITION while the row is being
            // removed, in which case the tap is dropped; nothing happens when no listener is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null){
                        int position = getAdapterPosition();
                        if(position != RecyclerView.NO_POSITION){
                            mListener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }
}
