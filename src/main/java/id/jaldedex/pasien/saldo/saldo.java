/*
 * Hosts the balance screen: a ViewPager filled by MyFragmentPagerAdapter from the support fragment
 * manager, with a TabLayout linked to it so the tabs follow the pager's pages. SaldoAdapterView
 * finishes this activity after a successful cancel.
 */
package id.jaldedex.pasien.saldo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.saldo.adapter_view.MyFragmentPagerAdapter;

public class saldo extends AppCompatActivity {
    MyFragmentPagerAdapter myFragmentPagerAdapter;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saldo);

        viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myFragmentPagerAdapter);
        // Called after setAdapter so the tabs are built from the adapter's pages and their titles.
        tabLayout.setupWithViewPager(viewPager);

    }

}
