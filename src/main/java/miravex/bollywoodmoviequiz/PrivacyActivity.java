/*
 * Shows the privacy policy web page in a WebView, with a progress bar that is visible until the
 * page finishes loading.
 */
package miravex.bollywoodmoviequiz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class PrivacyActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        final ProgressBar progress = findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);

        WebView webView = findViewById(R.id.wv_dialog);

        // Setting a WebViewClient keeps page loads inside this WebView, and its onPageFinished
        // hook hides the progress bar.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                progress.setVisibility(View.GONE);
            }
        };

        webView.setWebViewClient(webViewClient);
        webView.loadUrl("https://quizapp.example/privacypolicy/?app_id=15");


    }
}
