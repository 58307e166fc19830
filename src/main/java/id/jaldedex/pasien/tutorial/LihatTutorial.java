/*
 * Reads id_data, link and judul from the launching intent and shows link in a WebView with
 * JavaScript enabled.
 */
package id.jaldedex.pasien.tutorial;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import id.jaldedex.pasien.R;

public class LihatTutorial extends AppCompatActivity {

    private WebView webView;
    String idData;
    String link;
    String judul;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lihat_tutorial);

        idData = getIntent().getStringExtra("id_data");
        link = getIntent().getStringExtra("link");
        judul = getIntent().getStringExtra("judul");

        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // loadData treats link as the HTML content of the page, not as an address to fetch.
        webView.loadData(link, "text/html", "UTF-8");
    }
}
