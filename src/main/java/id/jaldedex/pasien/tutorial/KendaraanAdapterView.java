/*
 * Binds a list of KendaraanAdapter entries to rows of a RecyclerView. Each row shows the entry's
 * judul on an alternating background. Tapping the row's LinearLayout starts LihatTutorial with the
 * entry's three strings as extras. A separate click handler on the whole row reports the adapter
 * position to an optional OnItemClickListener. The adapter keeps the caller's list and reads it on
 * every bind, so the caller must call notifyDataSetChanged after changing it.
 */
package id.jaldedex.pasien.tutorial;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.jaldedex.pasien.R;

import java.util.ArrayList;

public class KendaraanAdapterView extends RecyclerView.Adapter<KendaraanAdapterView.KendaraanViewHolder> {

    private Context mContext;
    /**
     * Stored as given, not copied, so rows reflect whatever the owning screen has added or
     * cleared.
     */
    private ArrayList<KendaraanAdapter> KendaraanDataArray;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public KendaraanAdapterView(Context context, ArrayList<KendaraanAdapter> KendaraanData) {
        mContext = context;
        KendaraanDataArray = KendaraanData;

    }

    @Override
    public KendaraanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_tutorial_list_view, parent, false);

        return new KendaraanViewHolder(v);
    }

    @Override
    public void onBindViewHolder(KendaraanViewHolder holder, int position) {
        // Runs for fresh and recycled holders alike, so every per-row value below, including the
        // click target, is set again here.
        KendaraanAdapter currentItem = KendaraanDataArray.get(position);

        final String id_data = currentItem.getId();
        final String linkt = currentItem.getLinkt();
        final String judul = currentItem.getJudul();

        holder.user_profile_name.setText(judul);


// Set background color based on position
        if (position % 2 == 0) {
            // Even position
            holder.itemView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        } else {
            // Odd position
            holder.itemView.setBackgroundColor(Color.WHITE);
        }

        // The listener captures this bind's final locals, so a recycled row opens the item now
        // shown in it, not the item it showed before.
        holder.LinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These extra keys must match the keys LihatTutorial reads: "id_data", "judul" and
                // "link".
                Intent intent = new Intent(mContext, LihatTutorial.class);
                intent.putExtra("id_data", id_data );
                intent.putExtra("judul", judul );
                intent.putExtra("link", linkt );
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the shared list, so it changes only when the caller
        // mutates it and notifies.
        return KendaraanDataArray.size();
    }

    public class KendaraanViewHolder extends RecyclerView.ViewHolder {
        public TextView user_profile_name;
        public LinearLayout LinearLayout;
        public KendaraanViewHolder(View itemView) {
            super(itemView);
            user_profile_name = itemView.findViewById(R.id.user_profile_name);
            LinearLayout = itemView.findViewById(R.id.LinearLayout);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // getAdapterPosition gives NO_POSITION when the item was removed or the
                        // data changed before layout, so the callback is skipped then.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }
}
