/*
 * Shows ReviewPenyewaAdapter entries in a RecyclerView, inflating one row per entry and filling
 * the title, body, score and date text views on bind. The constructor keeps the backing list by
 * reference, so getItemCount reads its size live. Row taps are passed on by position to an
 * optional OnItemClickListener.
 */
package id.jaldedex.pasien.ui.home.adapter_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.ui.home.adapter.ReviewPenyewaAdapter;

import java.util.ArrayList;

public class ReviewPenyewaAdapterView  extends RecyclerView.Adapter<ReviewPenyewaAdapterView.ReviewPenyewaViewHolder>{

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }



    private ArrayList<ReviewPenyewaAdapter> ReviewPenyewaDataArray;
    private Context mContext;

    public ReviewPenyewaAdapterView(Context context, ArrayList<ReviewPenyewaAdapter> ReviewPenyewaData) {
        mContext = context;
        ReviewPenyewaDataArray = ReviewPenyewaData;
    }

    @NonNull
    @Override
    public ReviewPenyewaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_review_penyewa_list_view, parent, false);
        return new ReviewPenyewaViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull ReviewPenyewaViewHolder holder,  int position) {
        // The position comes from RecyclerView and lies in 0..getItemCount()-1, so the list must
        // not change without notifying the adapter, or this get can go out of range.
        ReviewPenyewaAdapter currentItem =ReviewPenyewaDataArray.get(position);
        String id =currentItem.getId();
        String judul =currentItem.getJudul();
        String isi =currentItem.getIsi();
        String tanggal =currentItem.getTanggal();
        String nilai =currentItem.getNilai();

        holder.TVjudul.setText(judul);
        holder.TVisi.setText(isi);
        // nilai goes into the TVstatus view exactly as received, with no formatting.
        holder.TVstatus.setText(nilai);
        holder.TVtanggal.setText(tanggal);


    }

    @Override
    public int getItemCount() {
        return ReviewPenyewaDataArray.size();
    }

    public class ReviewPenyewaViewHolder extends RecyclerView.ViewHolder {
        public TextView STSVER;
        public TextView TVJenis;
        public Button btnlink;
        public Button btnreview;
        public TextView TVtanggal;
        public TextView TVjudul;
        public TextView TVisi;
        public TextView TVstatus;

        public android.widget.LinearLayout LinearLayout;

        /**
         * Views are found once per holder and reused across binds. The click listener is set here
         * rather than in onBindViewHolder and reads getAdapterPosition at tap time. It skips
         * NO_POSITION while the item is moving or being removed.
         */
        public ReviewPenyewaViewHolder(@NonNull View itemView) {
            super(itemView);
            TVtanggal = itemView.findViewById(R.id.TVtanggal);
            TVjudul = itemView.findViewById(R.id.TVjudul);
            TVisi = itemView.findViewById(R.id.TVisi);
            TVstatus = itemView.findViewById(R.id.TVstatus);
            LinearLayout = itemView.findViewById(R.id.LinearLayout);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }


    /**
     * The hosting screen implements this to receive the adapter position of a tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
