/*
 * Checks that PricelistActivity shows no cards when Model has no saved "data". In that case the
 * default "[]" parses to an empty array, even for a valid region such as "wil2".
 */
package id.callaro.app.skynetwork;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PricelistActivityTest extends HostedApp {
    @Test
    public void opensEmptyWhenNoListIsSaved() {
        Intent intent = new Intent().putExtra("wilayah", "wil2");
        PricelistActivity activity = Robolectric.buildActivity(PricelistActivity.class, intent).setup().get();

        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.price_list)).getChildCount());
    }
}
