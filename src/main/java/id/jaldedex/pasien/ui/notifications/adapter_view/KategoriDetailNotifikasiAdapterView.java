/*
 * Adapts a list of KetegoriDetailNotifikasiAdapter items to a ListView. Each row reuses
 * NotifikasiAdapterView's row layout and shows the item's title, body, date, status text and an
 * optional Glide-loaded icon.
 */
package id.jaldedex.pasien.ui.notifications.adapter_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.ui.notifications.adapter.KetegoriDetailNotifikasiAdapter;

import java.util.List;

public class KategoriDetailNotifikasiAdapterView extends ArrayAdapter<KetegoriDetailNotifikasiAdapter> {

    Context context;
    List<KetegoriDetailNotifikasiAdapter> KategoriArrayData;

    public KategoriDetailNotifikasiAdapterView(Context context, List<KetegoriDetailNotifikasiAdapter> KategoriArrayData) {
        // The layout id given to ArrayAdapter is only used by its own getView, which this class
        // overrides. Rows actually come from adapter_notifikasi_list_view.
        super(context, R.layout.adapter_universal_lokasi, KategoriArrayData);
        this.context = context;
        this.KategoriArrayData = KategoriArrayData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each call inflates a fresh row and ignores convertView. So there is no leftover image or
        // text from an earlier item to clear.
        View view = inflater.inflate(R.layout.adapter_notifikasi_list_view, null, true);

        TextView TVjudul = view.findViewById(R.id.TVjudul);
        TextView TVisi = view.findViewById(R.id.TVisi);
        TextView TVtanggal = view.findViewById(R.id.TVtanggal);
        TextView TVstatus = view.findViewById(R.id.TVstatus);

        ImageView icon = view.findViewById(R.id.icon);

        TVjudul.setText(KategoriArrayData.get(position).getJudul());
        TVisi.setText(KategoriArrayData.get(position).getIsi());
        TVtanggal.setText(KategoriArrayData.get(position).getTanggal());
        TVstatus.setText(KategoriArrayData.get(position).getStatus());

        // Written as "".equals(...) so a null icon does not throw at this check. With an empty
        // icon no load starts, and the new row keeps the layout's image.
        if (!"".equals(KategoriArrayData.get(position).getIcon())) {
            Glide.with(getContext().getApplicationContext())
                    .load(KategoriArrayData.get(position).getIcon())
                    .into(icon);
        }


        return view;
    }
}
