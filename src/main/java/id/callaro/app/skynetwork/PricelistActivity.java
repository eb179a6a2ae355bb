/*
 * Shows the saved price list as one card per product, with the HD and HK prices of the region
 * passed in the intent extra "wilayah". onCreate parses the JSON array that Model keeps under
 * "data", inflates a card for each element and fills its fields through setText. When nothing is
 * saved, the default "[]" gives an empty list. A parse error stops the loop, but any cards already
 * added stay on screen.
 */
package id.callaro.app.skynetwork;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PricelistActivity extends AppCompatActivity {
    LinearLayout priceList;
    Model model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pricelist);

        // set model for read the price list saved by welcome activity
        model = new Model(this);
        priceList = findViewById(R.id.price_list);

        // region from welcome activity: jawa, wil1, wil2, wil3 or wil4
        String wilayah = getIntent().getExtras().getString("wilayah");
        try {
            JSONArray array = new JSONArray(model.getString("data", "[]"));
            // one card for each product, with the prices of this region
            for (int i = 0; i < array.length(); i++) {
                JSONObject product = array.getJSONObject(i);
                // The card is inflated against priceList with attachToRoot false. It takes its
                // layout params from the list but is attached only once, by the addView below.
                View card = getLayoutInflater().inflate(R.layout.card_view_price, priceList, false);
                setText(card, R.id.nama_produk, "", product.getString("nama_produk"));
                setText(card, R.id.kode, "Kode: ", product.getString("kode"));
                setText(card, R.id.isi, "Isi: ", product.getString("isi"));
                setText(card, R.id.pv, "PV: ", product.getString("pv"));
                // The price key is built from the region. For example, "wil3" reads "hd_wil3" and
                // "hk_wil3". If a product lacks that key, getString throws JSONException and no
                // further cards are added.
                setText(card, R.id.hd, "HD: ", product.getString("hd_" + wilayah));
                setText(card, R.id.hk, "HK: ", product.getString("hk_" + wilayah));
                priceList.addView(card);
            }
        } catch (JSONException e) {
            // error parsing data json saved
            e.printStackTrace();
        }
    }

    /**
     * Writes the label and value as one string, so "Kode: " and "B2" show as "Kode: B2". An empty
     * label leaves the bare value.
     */
    private void setText(View card, int id, String label, String value) {
        TextView textView = card.findViewById(id);
        textView.setText(label + value);
    }
}
