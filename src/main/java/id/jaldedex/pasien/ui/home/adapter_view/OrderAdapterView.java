/*
 * Shows a list of OrderAdapter records in a RecyclerView. onCreateViewHolder inflates one row
 * layout, the holder looks up its text views once, and onBindViewHolder copies each record's
 * fields into them with labels and units. The constructor keeps the caller's list by reference, so
 * after changing that list the caller must use the usual notify methods. Tapping a row's
 * LinearLayout opens LihatOrderan with the record's id, and a listener on the whole item view
 * reports the tapped position to an optional OnItemClickListener.
 */
package id.jaldedex.pasien.ui.home.adapter_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.ui.home.LihatOrderan;
import id.jaldedex.pasien.ui.home.adapter.OrderAdapter;

import java.util.ArrayList;

public class OrderAdapterView extends RecyclerView.Adapter<OrderAdapterView.OrderViewHolder> {

    /**
     * Optional listener; while it is null, taps on the item view are ignored.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }



    private ArrayList<OrderAdapter> OrderDataArray;
    private Context mContext;

    /**
     * Stores the caller's list itself, not a copy, so getItemCount and onBindViewHolder always
     * read its current contents.
     */
    public OrderAdapterView(Context context, ArrayList<OrderAdapter> OrderData) {
        mContext = context;
        OrderDataArray = OrderData;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_list_view, parent, false);
        return new OrderViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder,  int position) {
        OrderAdapter currentItem =OrderDataArray.get(position);

        String id_data =currentItem.getId();
        String suhu =currentItem.getsuhu();
        String oximeter =currentItem.getoximeter();
        String berat_badan =currentItem.getberat_badan();
        String tanggal =currentItem.getTanggal();
        String tekanan_darah =currentItem.gettekanan_darah();
        String catatan_dokter =currentItem.getcatatan_dokter();


        holder.TVsuhu.setText("Suhu: "+suhu+" °C");
        holder.Tekanan_Darah.setText("Tekanan Darah: "+tekanan_darah+" mmHg");
        holder.TVBB.setText("Berat Badan: "+berat_badan+" kg");
        holder.TVtanggal.setText("Tanggal: "+tanggal);
        holder.TVoxi.setText("Data OxiMeter: "+oximeter);
        holder.catatan_dok.setText(catatan_dokter);
        holder.OID.setText("ID Data: "+id_data);


        // Alternates row shading by position: even positions such as 0 and 2 get light grey, odd
        // ones white. Both branches set a colour because holders are recycled and would otherwise
        // keep the background of the row they showed before.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(Color.parseColor("#F0F0F0"));

        } else {
            holder.itemView.setBackgroundColor(Color.WHITE);
        }
        // A new listener is attached on each bind so that it captures this row's id_data and
        // tanggal. It shows the date in a toast, then starts LihatOrderan with the id under the
        // extra key id_data.
        holder.LinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext,tanggal,Toast.LENGTH_SHORT).show();
                mContext.startActivity(new Intent(mContext.getApplicationContext(), LihatOrderan.class).putExtra("id_data",id_data));

            }
        });


    }

    @Override
    public int getItemCount() {
        return OrderDataArray.size();
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView TVtanggal;
        public TextView TVsuhu;
        public TextView Tekanan_Darah;
        public TextView TVBB;
        public TextView TVoxi;
        public TextView catatan_dok;
        public TextView OID;

        public LinearLayout LinearLayout;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            TVtanggal = itemView.findViewById(R.id.TVtanggal);
            TVsuhu = itemView.findViewById(R.id.TVsuhu);
            Tekanan_Darah = itemView.findViewById(R.id.Tekanan_Darah);
            TVBB = itemView.findViewById(R.id.TVBB);
            TVoxi = itemView.findViewById(R.id.TVoxi);
            catatan_dok = itemView.findViewById(R.id.catatan_dok);
            OID = itemView.findViewById(R.id.OID);

            LinearLayout = itemView.findViewById(R.id.LinearLayout);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read at tap time rather than captured at bind, so it
                        // stays correct after items move. NO_POSITION means the item is being
                        // removed or not yet laid out, and the tap is then dropped.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
