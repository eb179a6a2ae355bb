/*
 * Shows the saved article screen. The header image is loaded with Picasso from the backend uploads
 * path. The stored HTML body is wrapped in a page styled for the current night mode and rendered
 * in a WebView, and the stored update time is shown below it. Only the image is fetched here; the
 * text values come from Model under the keys "article", "article_image" and "article_last_update".
 */
package id.callaro.app.skynetwork;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ArticleActivity extends AppCompatActivity {
    WebView webView;
    TextView textView, textImageLoading;
    Model model;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        model = new Model(this);
        imageView = findViewById(R.id.imageView);
        textImageLoading = findViewById(R.id.textImageLoading);
        String imgPath = model.getString("article_image", null);
        String url = "https://backend.example/assets/uploads/app/" + imgPath;
        // onSuccess hides the loading label. onError leaves the label visible with error text and
        // also shows a toast.
        Picasso.get().load(url).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                textImageLoading.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(ArticleActivity.this, "Load image error. Periksa koneksi internet anda", Toast.LENGTH_LONG).show();
                textImageLoading.setText("Image error");
            }
        });

        webView = findViewById(R.id.webView);

        // Defaults to an empty string, so a missing article still produces a valid empty page
        // body.
        String data = model.getString("article", "");

        String mimeType = "text/html; charset=utf-8";
        String encoding = "UTF-8";
        String styleNightMode;
        // Masking uiMode keeps only the night bits, so the check ignores the other mode bits
        // packed into the same int.
        int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            // White text is needed because the WebView background is made transparent below, so
            // the dark theme shows through.
            styleNightMode = "<style>body{padding:20px;font-size:14px;color:white}</style>";
        } else {
            styleNightMode = "<style>body{padding:20px;font-size:14px;}</style>";
        }
        // The stored article goes in unescaped, so its HTML tags render as markup.
        String page = "<html><head>" + styleNightMode + "</head><body>" + data + "</body></html>";
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.loadDataWithBaseURL(null, page, mimeType, encoding, null);

        textView = findViewById(R.id.textArticleLastUpdate);
        String lastUpdate = model.getString("article_last_update", "");
        textView.setText("Terakhir update artikel:  " + lastUpdate);
    }
}
