/*
 * Supplies a two-page pager: the page count comes from the title array, and getItem builds
 * Fragmentsaldo1 for position 0 and Fragmentsaldo2 for every other position.
 */
package id.jaldedex.pasien.saldo.adapter_view;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import id.jaldedex.pasien.saldo.fragment.Fragmentsaldo1;
import id.jaldedex.pasien.saldo.fragment.Fragmentsaldo2;

/**
 * The two pages of the balance screen: the withdrawal form and the withdrawal history.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Its length is the page count, and getPageTitle indexes it directly by position.
     */
    private final String[] judul = {"Tarik Saldo", "Riwayat"};

    public MyFragmentPagerAdapter(FragmentManager fm) {
        // With this behaviour, only the page in view is resumed; the other is held at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // each page is built once per fragment manager.
        return position == 0 ? new Fragmentsaldo1() : new Fragmentsaldo2();
    }

    @Override
    public int getCount() {
        return judul.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return judul[position];
    }
}
