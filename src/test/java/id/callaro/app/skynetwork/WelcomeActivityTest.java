package id.callaro.app.skynetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

public class WelcomeActivityTest extends HostedApp {
    /**
     * Two products with prices only for the "jawa" and "wil3" regions. A price list opened for
     * another region would hit a missing "hd_" key and show no cards.
     */
    static final String TWO_PRODUCTS = "[{\"kode\":\"A1\",\"nama_produk\":\"Teh\",\"isi\":\"10\",\"pv\":\"5\","
            + "\"hd_jawa\":\"100\",\"hk_jawa\":\"110\",\"hd_wil3\":\"130\",\"hk_wil3\":\"140\"},"
            + "{\"kode\":\"B2\",\"nama_produk\":\"Kopi\",\"isi\":\"20\",\"pv\":\"8\","
            + "\"hd_jawa\":\"200\",\"hk_jawa\":\"210\",\"hd_wil3\":\"230\",\"hk_wil3\":\"240\"}]";

    /**
     * login comes first, so the activity opens as a returning user's would.
     */
    WelcomeActivity start() {
        login();
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    void saveList() {
        model.saveString("data", TWO_PRODUCTS);
        model.saveString("data_last_update", "2026-01-02 03:04:05");
    }

    /**
     * Saves both the list and an article, so nothing is left for the activity to fetch on start.
     */
    WelcomeActivity startCached() {
        saveList();
        model.saveString("article", "<p>saved</p>");
        return start();
    }

    /**
     * True only when both grids are VISIBLE and the loading text is GONE, which is the state after
     * a load or refresh has finished.
     */
    static boolean gridsShown(WelcomeActivity activity) {
        return activity.findViewById(R.id.grid1).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.grid2).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.textLoading).getVisibility() == View.GONE;
    }

    static String lastUpdate(WelcomeActivity activity) {
        return ((TextView) activity.findViewById(R.id.textDataLastUpdate)).getText().toString();
    }

    @Test
    public void cachedListIsShownAtOnceWithoutARequest() {
        WelcomeActivity activity = startCached();

        assertTrue(gridsShown(activity));
        // Shown from cache, the text has a single space after the colon. After a fetch it has two,
        // as in the later tests.
        assertEquals("Terakhir update data: 2026-01-02 03:04:05", lastUpdate(activity));
    }

    @Test
    public void regionCardOpensItsPriceList() {
        WelcomeActivity welcome = startCached();

        welcome.findViewById(R.id.cardWil3).performClick();
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(PricelistActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("wil3", intent.getStringExtra("wilayah"));

        PricelistActivity pricelist = Robolectric.buildActivity(PricelistActivity.class, intent).setup().get();
        LinearLayout list = pricelist.findViewById(R.id.price_list);
        // There are two cards, one per product in TWO_PRODUCTS. The second is "Kopi", and for wil3
        // it reads hd_wil3 = 230 and hk_wil3 = 240.
        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        assertEquals("Kopi", ((TextView) second.findViewById(R.id.nama_produk)).getText().toString());
        assertEquals("Kode: B2", ((TextView) second.findViewById(R.id.kode)).getText().toString());
        assertEquals("HD: 230", ((TextView) second.findViewById(R.id.hd)).getText().toString());
        assertEquals("HK: 240", ((TextView) second.findViewById(R.id.hk)).getText().toString());
    }

    @Test
    public void partnerCardsOpenTheirPortalsInTheBrowser() {
        WelcomeActivity activity = startCached();

        activity.findViewById(R.id.cardLoginMitra).performClick();
        Intent mitra = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mitra.getAction());
        // The expected addresses are fixed in the activity. The test checks only the data of each
        // ACTION_VIEW intent.
        assertEquals(Uri.parse("https://portal-a.partner.example/"), mitra.getData());

        activity.findViewById(R.id.cardLoginStockist).performClick();
        assertEquals(Uri.parse("https://portal-b.partner.example/"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void careerCardOpensTheSavedArticle() {
        WelcomeActivity activity = startCached();

        activity.findViewById(R.id.cardJenjangKarir).performClick();
        assertEquals(ArticleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunFetchesSavesAndShowsThePriceList() throws Exception {
        startBackend();
        WelcomeActivity activity = start();

        waitFor(() -> model.getString("data", null) != null && gridsShown(activity));
        assertEquals(3, new JSONArray(model.getString("data", null)).length());
        String saved = model.getString("data_last_update", null);
        assertTrue(saved.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        waitFor(() -> model.getString("article", null) != null);
        assertEquals("Terakhir update data:  " + saved, lastUpdate(activity));
    }

    @Test
    public void firstRunWithTheBackendDownAlertsAndOkEndsTheApp() throws Exception {
        WelcomeActivity activity = start();

        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Start.texts(dialog.getWindow().getDecorView()).contains("Error loading data..."));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Pressing the dialog's neutral button finishes the activity, so the test waits for that.
        waitFor(activity::isFinishing);
    }

    @Test
    public void articleIsPrefetchedWithoutOpeningAScreen() throws Exception {
        // Only the list is cached, so start fetches just the article. The last-update text must
        // keep the cached time.
        saveList();
        startBackend();
        WelcomeActivity activity = start();

        waitFor(() -> model.getString("article", null) != null && gridsShown(activity));
        assertTrue(model.getString("article", null).contains("Jenjang Karir"));
        assertEquals("jenjang-karir.png", model.getString("article_image", null));
        assertTrue(model.getString("article_last_update", "").length() > 0);
        // The article is saved in the background, and no screen is opened for it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Terakhir update data:  2026-01-02 03:04:05", lastUpdate(activity));
    }

    @Test
    public void refreshSavesAndShowsTheChangedList() throws Exception {
        Path data = startBackend();
        WelcomeActivity activity = startCached();
        Files.writeString(data.resolve("price.json"), TWO_PRODUCTS.replace("Kopi", "Kopi Baru"));

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.actionRefresh, 0);
        waitFor(() -> model.getString("data", "").contains("Kopi Baru") && gridsShown(activity));
        String saved = model.getString("data_last_update", null);
        // The new time is the rewritten file's modification time, so it differs from the cached
        // one.
        assertNotEquals("2026-01-02 03:04:05", saved);
        waitFor(() -> lastUpdate(activity).equals("Terakhir update data:  " + saved));
    }

    @Test
    public void failedRefreshToastsAndShowsTheCachedGridsAgain() throws Exception {
        WelcomeActivity activity = startCached();

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.actionRefresh, 0);
        // Refresh hides the grids at once, before its request fails.
        assertFalse(gridsShown(activity));
        // Waits for two toasts, one of them the refresh error, and then expects the cached grids
        // to be shown again.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.showedToast("Refresh data error. Periksa koneksi internet anda"));
        assertTrue(gridsShown(activity));
    }

    @Test
    public void careerCardFetchesTheArticleThenOpensIt() throws Exception {
        saveList();
        startBackend();
        WelcomeActivity activity = start();

        activity.findViewById(R.id.cardJenjangKarir).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity on the
        // next line can still read it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ArticleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(model.getString("article", "").contains("Jenjang Karir"));

        // what Back from the article shows
        assertTrue(gridsShown(activity));
        // The cached list's time stays, because opening the article does not refetch the price
        // list.
        assertEquals("Terakhir update data:  2026-01-02 03:04:05", lastUpdate(activity));
    }
}
