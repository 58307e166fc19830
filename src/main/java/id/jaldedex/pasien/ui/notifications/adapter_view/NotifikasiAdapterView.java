/*
 * Binds each NotifikasiAdapter in a caller-owned list to an adapter_notifikasi_list_view row,
 * showing its title, body, date, status and icon. Tapping the row's LinearLayout starts
 * NotifikasiDetail with the item's id. A tap on the whole item view instead reports the adapter
 * position to an optional OnItemClickListener. The list is held by reference, so the caller must
 * notify the adapter after changing it.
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
import id.jaldedex.pasien.ui.notifications.NotifikasiDetail;
import id.jaldedex.pasien.ui.notifications.adapter.NotifikasiAdapter;

import java.util.ArrayList;

public class NotifikasiAdapterView extends RecyclerView.Adapter<NotifikasiAdapterView.NotifikasiViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private Context mContext;
    /**
     * Not copied. The adapter and its creator share this list, and getItemCount and
     * onBindViewHolder read it directly.
     */
    private ArrayList<NotifikasiAdapter> NotifikasiDataArray;
    /**
     * May stay null. Item-view taps are then ignored, while the LinearLayout's own listener keeps
     * working.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public NotifikasiAdapterView(Context context, ArrayList<NotifikasiAdapter> NotifikasiData) {
        mContext = context;
        NotifikasiDataArray = NotifikasiData;
    }

    @NonNull
    @Override
    public NotifikasiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent only for layout params and leaves attaching the view to RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_notifikasi_list_view, parent, false);
        return new NotifikasiViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull NotifikasiViewHolder holder, int position) {
        NotifikasiAdapter currentItem = NotifikasiDataArray.get(position);
        // Captured by the click listener below. The id, not the title, is what NotifikasiDetail
        // needs to load the notification.
        final String id_notifikasi = currentItem.getId();
        final String judul = currentItem.getJudul();
        String isi = currentItem.getIsi();
        String icon = currentItem.getIcon();
        String tanggal = currentItem.getTanggal();
        String status = currentItem.getStatus();

        holder.TVjudul.setText(judul);
        holder.TVisi.setText(isi);
        holder.TVtanggal.setText(tanggal);
        // Every text is set on each bind, so a recycled holder never shows values from its
        // previous item.
        holder.TVstatus.setText(status);

        // Throws on a null icon; an empty one shows the default icon.
        if (!icon.equals("")) {
            Glide.with(mContext.getApplicationContext())
                    .load(icon)
                    .into(holder.icon);
        } else {
            // Stops any Glide request left from the item this holder showed before, then sets the
            // default drawable.
            Glide.with(mContext.getApplicationContext()).clear(holder.icon);
            holder.icon.setImageResource(R.drawable.notifikasi_default_icon);
        }

        // A new listener per bind binds the tap to this position's id and title. A recycled holder
        // therefore never opens the wrong notification.
        holder.LinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, judul, Toast.LENGTH_SHORT).show();
                // NotifikasiDetail reads this extra in onCreate and posts it to fetch the
                // notification.
                mContext.startActivity(new Intent(mContext.getApplicationContext(), NotifikasiDetail.class)
                        .putExtra("id_notifikasi", id_notifikasi));
            }
        });

    }

    @Override
    public int getItemCount() {
        return NotifikasiDataArray.size();
    }

    public class NotifikasiViewHolder extends RecyclerView.ViewHolder {

        public TextView TVtanggal;
        public TextView TVjudul;
        public TextView TVisi;
        public TextView TVstatus;
        public ImageView icon;
        public LinearLayout LinearLayout;

        public NotifikasiViewHolder(@NonNull View itemView) {
            super(itemView);
            TVtanggal = itemView.findViewById(R.id.TVtanggal);
            TVjudul = itemView.findViewById(R.id.TVjudul);
            TVisi = itemView.findViewById(R.id.TVisi);
            TVstatus = itemView.findViewById(R.id.TVstatus);
            icon = itemView.findViewById(R.id.icon);
            LinearLayout = itemView.findViewById(R.id.LinearLayout);

            // Registered once in the holder constructor. The clicked position is looked up when
            // the tap happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        // Taps during item removal or pending layout give NO_POSITION and are
                        // skipped, so onItemClick never receives -1.
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });

        }
    }
}
