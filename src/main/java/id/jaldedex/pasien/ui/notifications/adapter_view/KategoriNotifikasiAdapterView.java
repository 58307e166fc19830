/*
 * Binds each KategoriNotifikasiAdapter in a caller-owned list to a
 * kategori_notifikasi_adapter_view row. Tapping a row opens KetegoriDetailNotifikasi for that
 * category. Rows have two click paths. The inner LinearLayout starts the activity directly, while
 * the whole item view reports its position to an optional OnItemClickListener. getItemCount reads
 * the list live, so the caller must notify the adapter after changing the list.
 */
package id.jaldedex.pasien.ui.notifications.adapter_view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.ui.notifications.KetegoriDetailNotifikasi;
import id.jaldedex.pasien.ui.notifications.adapter.KategoriNotifikasiAdapter;

import java.util.ArrayList;

public class KategoriNotifikasiAdapterView extends RecyclerView.Adapter<KategoriNotifikasiAdapterView.NotifikasiViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private Context mContext;
    /**
     * The constructor stores the caller's list reference. Items added or removed by the caller
     * show up only after the adapter is notified.
     */
    private ArrayList<KategoriNotifikasiAdapter> KategoriNotifikasiDataArray;
    /**
     * Optional. While it is null, item-view taps are ignored, but the LinearLayout tap still opens
     * the detail screen.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public KategoriNotifikasiAdapterView(Context context, ArrayList<KategoriNotifikasiAdapter> NotifikasiData) {
        mContext = context;
        KategoriNotifikasiDataArray = NotifikasiData;
    }

    @NonNull
    @Override
    public NotifikasiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent so its layout params apply, but not attached (false),
        // because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.kategori_notifikasi_adapter_view, parent, false);
        return new NotifikasiViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull NotifikasiViewHolder holder, int position) {
        KategoriNotifikasiAdapter currentItem = KategoriNotifikasiDataArray.get(position);
        // Final so the click listener created below captures this row's category and not a later
        // binding's.
        final String kategori = currentItem.getKategori();
        String total = currentItem.getTotal();
        String icon = currentItem.getIcon();
        String tanggal = currentItem.getTanggal();
        int status = currentItem.getStatus();

        holder.TVtotal.setText(total);
        holder.TVkategori.setText(kategori);
        holder.TVtanggal.setText(tanggal);

        // No text for a category with nothing unread.
        if (status > 0) {
            holder.TVstatus.setText("Belum Dibaca: " + status);
        } else {
            holder.TVstatus.setText("");
        }

        // Throws on a null icon; an empty string shows the default icon.
        if (!icon.equals("")) {
            Glide.with(mContext.getApplicationContext())
                    .load(icon)
                    .into(holder.icon);
        } else {
            // Cancels any Glide load still pending from a previous item bound to this recycled
            // holder, so it cannot later overwrite the default icon.
            Glide.with(mContext.getApplicationContext()).clear(holder.icon);
            holder.icon.setImageResource(R.drawable.notifikasi_default_icon);
        }

        // Re-set on every bind, so a recycled holder opens the category of the item it shows now.
        holder.LinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, kategori, Toast.LENGTH_SHORT).show();
                // Sends the category name as the "kategori_notifikasi" extra for the category
                // detail screen to read.
                mContext.startActivity(new Intent(mContext.getApplicationContext(), KetegoriDetailNotifikasi.class)
                        .putExtra("kategori_notifikasi", kategori));
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size on each call. An empty list simply shows no rows.
        return KategoriNotifikasiDataArray.size();
    }

    public class NotifikasiViewHolder extends RecyclerView.ViewHolder {

        public TextView TVtanggal;
        public TextView TVtotal;
        public TextView TVkategori;
        public TextView TVstatus;
        public ImageView icon;
        public LinearLayout LinearLayout;

        public NotifikasiViewHolder(@NonNull View itemView) {
            super(itemView);
            TVtanggal = itemView.findViewById(R.id.TVtanggal);
            TVtotal = itemView.findViewById(R.id.TVtotal);
            TVkategori = itemView.findViewById(R.id.TVkategori);
            TVstatus = itemView.findViewById(R.id.TVstatus);
            icon = itemView.findViewById(R.id.icon);
            LinearLayout = itemView.findViewById(R.id.LinearLayout);

            // Set once per holder, not per bind, so the position is looked up at click time and
            // not captured.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        // getAdapterPosition returns NO_POSITION while the item is being removed
                        // or before layout catches up. Such taps are dropped instead of passing an
                        // invalid index.
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });

        }
    }
}
