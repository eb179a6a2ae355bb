package id.callaro.app.skynetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class ArticleActivityTest extends HostedApp {
    ArticleActivity start(String image) {
        login();
        // The text carries '#', '%' and a non-ASCII tick, so the contains checks show that these
        // characters reach the page unchanged.
        model.saveString("article", "<p>Jenjang karir #1: 100% naik ✓</p>");
        model.saveString("article_image", image);
        model.saveString("article_last_update", "2026-02-03 04:05:06");
        return Robolectric.buildActivity(ArticleActivity.class).setup().get();
    }

    static String page(ArticleActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showsTheImageTheArticleAndItsUpdateTime() throws Exception {
        startBackend();
        ArticleActivity activity = start("jenjang-karir.png");

        // The loading label goes GONE once the image has loaded, which is why the drawable is
        // checked only after this wait.
        waitFor(() -> activity.findViewById(R.id.textImageLoading).getVisibility() == View.GONE);
        assertNotNull(((ImageView) activity.findViewById(R.id.imageView)).getDrawable());
        assertTrue(page(activity).contains("<body><p>Jenjang karir #1: 100% naik ✓</p></body>"));
        assertFalse(page(activity).contains("color:white"));
        // The expected text has two spaces between the colon and the time.
        assertEquals("Terakhir update artikel:  2026-02-03 04:05:06",
                ((TextView) activity.findViewById(R.id.textArticleLastUpdate)).getText().toString());
    }

    @Test
    public void missingImageShowsImageError() throws Exception {
        startBackend();
        ArticleActivity activity = start("missing.png");
        TextView label = activity.findViewById(R.id.textImageLoading);

        waitFor(() -> label.getText().toString().equals("Image error"));
        assertEquals(View.VISIBLE, label.getVisibility());
        assertTrue(ShadowToast.showedToast("Load image error. Periksa koneksi internet anda"));
    }

    @Test
    @Config(qualifiers = "night")
    public void nightModeWritesTheArticleInWhite() {
        // No backend is started here. Only the page, which is written when the activity is
        // created, is checked for the night-mode colour.
        assertTrue(page(start("jenjang-karir.png")).contains("color:white"));
    }
}
