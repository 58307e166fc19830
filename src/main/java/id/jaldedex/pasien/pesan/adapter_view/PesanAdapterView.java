/*
 * Shows a list of PesanAdapter items in a RecyclerView, with one adapter_pesan_list_view row per
 * item showing its isi and tanggal text. Row taps are reported by adapter position to an optional
 * OnItemClickListener. The listener is handed to each view holder when the holder is created, so
 * setOnItemClickListener should be called before the RecyclerView starts creating rows.
 */
package id.jaldedex.pasien.pesan.adapter_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.pesan.adapter.PesanAdapter;

import java.util.ArrayList;

public class PesanAdapterView extends RecyclerView.Adapter<PesanAdapterView.PesanViewHolder> {
    private Context mContext;

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);

    }

    private ArrayList<PesanAdapter> pesanDataArray;

    /**
     * Keeps the caller's list object itself, so changes to it show up only after the caller
     * notifies this adapter.
     */
    public PesanAdapterView(Context context, ArrayList<PesanAdapter> pesanData){
        mContext = context; //get activity
        pesanDataArray = pesanData;
    }

    @NonNull
    @Override
    public PesanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_pesan_list_view, parent, false);
        // The listener is captured here, so holders created before a later setOnItemClickListener
        // call keep the old value, which may be null.
        return new PesanViewHolder(v, mListener);

    }

    @Override
    public void onBindViewHolder(@NonNull PesanViewHolder holder, int position){

        PesanAdapter currentItem = pesanDataArray.get(position);
        String isi = currentItem.getIsi();
        holder.tvIsi.setText(isi);

        String tanggal = currentItem.getTanggal();
        holder.tvTanggal.setText(tanggal);

    }

    @Override
    public int getItemCount(){
        return pesanDataArray.size();
    }


    public static class PesanViewHolder extends RecyclerView.ViewHolder {

        public TextView tvIsi, tvTanggal;

        public PesanViewHolder(@NonNull View itemView, final OnItemClickListener listener) {
            super(itemView);

            tvIsi = itemView.findViewById(R.id.TV_isi);
            tvTanggal = itemView.findViewById(R.id.tvTanggal);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null)
                    {
                        // The position is read at click time so it matches the row's current
                        // place. NO_POSITION during layout changes is skipped so the callback
                        // never gets an out-of-range index.
                        int position = getAdapterPosition();
                        if(position!=RecyclerView.NO_POSITION){
                            listener.onItemClick(position);
                        }

                    }
                }
            });
        }


    }
}
