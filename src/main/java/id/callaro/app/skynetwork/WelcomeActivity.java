package id.callaro.app.skynetwork;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends AppCompatActivity {
    Toolbar toolbar;

    CardView cardWilJawa, cardWil1, cardWil2, cardWil3, cardWil4;
    CardView cardLoginStockist, cardLoginMitra, cardJenjangKarir;
    GridLayout grid1, grid2;
    TextView textLoading, textDataLastUpdate;

    Model model;
    String data, article;

    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        toolbar = findViewById(R.id.toolbar);

        // function for menu
        toolbar.inflateMenu(R.menu.menu_welcome);
        // The listener uses model, which is assigned further down. This works because no menu
        // click can arrive before onCreate returns.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // A refresh re-requests both the price list and the article.
                if (id == R.id.actionRefresh) {
                    requestData();
                    requestArticle(false);
                    model.deleteAllList();

                }
                return false;
            }
        });

        // we're creating instance of request queue using volley library for this activity
        requestQueue = Volley.newRequestQueue(this);

        // set model for read the data stored from model local storage
        model = new Model(this);

        // we're getting object grid layout and text view by id
        grid1 = findViewById(R.id.grid1);
        grid2 = findViewById(R.id.grid2);
        textLoading = findViewById(R.id.textLoading);
        textDataLastUpdate = findViewById(R.id.textDataLastUpdate);
        cardLoginMitra = findViewById(R.id.cardLoginMitra);
        cardLoginStockist = findViewById(R.id.cardLoginStockist);
        cardJenjangKarir = findViewById(R.id.cardJenjangKarir);

        // set on click event for menu (cardview)

        // event for cardviewLoginMitra
        cardLoginMitra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://portal-a.partner.example/"));
                startActivity(i);
            }
        });

        // event for cardviewLoginStockist
        cardLoginStockist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://portal-b.partner.example/"));
                startActivity(i);
            }
        });

        // event for cardviewJenjangKarir
        cardJenjangKarir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // article not loaded yet
                if (article == null) {
                    // make request article and open article activity if success option (true)
                    requestArticle(true);
                } else {
                    // if already has article (not request again)
                    // share intent to article activity
                    Intent i = new Intent(WelcomeActivity.this, ArticleActivity.class);
                    startActivity(i);
                }
            }
        });

        // request data pricelist from api
        data = model.getString("data", null);
        // A cached price list is shown immediately with its saved update time. Only a first run
        // with no cache waits on the network.
        if (data == null) {
            requestData();
        } else {
            // showing data if already has data
            showData(true);
            // set text last update
            String last_update = model.getString("data_last_update", "");
            textDataLastUpdate.setText("Terakhir update data: " + last_update);
        }

        // request data article from api
        article = model.getString("article", null);
        // The article is fetched in the background on startup. This call does not open
        // ArticleActivity.
        if (article == null) {
            // request data article if not have article
            requestArticle(false);
        }

        // set on click on event
        defineCard();
    }

    @Override
    protected void onDestroy() {
        // each creation starts its own queue: stop its worker threads with the screen
        requestQueue.stop();
        super.onDestroy();
    }

    // function show data and loading
    private void showData(Boolean boolShowData) {
        // The parameter is a boxed Boolean, so passing null would throw on unboxing. All callers
        // pass literals.
        if (boolShowData) {
            textLoading.setVisibility(View.GONE);
            grid1.setVisibility(View.VISIBLE);
            grid2.setVisibility(View.VISIBLE);
        } else {
            textLoading.setVisibility(View.VISIBLE);
            grid1.setVisibility(View.GONE);
            grid2.setVisibility(View.GONE);
        }
    }

    // the article request has ended: show the grids and the saved data's update time again
    private void showSavedData() {
        showData(true);
        textDataLastUpdate.setText("Terakhir update data:  " + model.getString("data_last_update", ""));
    }

    // function for request to api with volley library
    private void requestData() {
        // showing loading when start request data
        showData(false);
        // The old timestamp is cleared so it is not shown while new data is loading.
        textDataLastUpdate.setText("");

        // we're creating request data object using json object request with volley library
        String url = "https://backend.example/api/price";
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // when on response, and succes to get data object api
                        try {
                            String status = response.getString("status");

                            // checking status from api if ok, save the data json
                            if (status.equals("ok")) {
                                JSONArray array = response.getJSONArray("data");
                                String last_update = response.getString("last_update");

                                // making data string
                                data = array.toString();

                                // we have update data stored locally, and we can fetch later
                                model.saveString("data", data);
                                model.saveString("data_last_update", last_update);
                                textDataLastUpdate.setText("Terakhir update data:  " + last_update);
                            }
                            showData(true);
                        } catch (JSONException e) {
                            // error parsing data json from api
                            e.printStackTrace();
                            showData(true);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // if data is null - it's mean, it's first request
                        if (data == null) {
                            showAlertError();
                        } else {
                            // alert toast error.
                            Toast.makeText(WelcomeActivity.this, "Refresh data error. Periksa koneksi internet anda", Toast.LENGTH_LONG).show();
                            showData(true);
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json; charset=UTF-8");
                params.put("Authorization", "<API_AUTH_TOKEN>");
                return params;
            }
        };

        // add to request queue
        requestQueue.add(request);
    }

    // request function for get article stockist jenjang karir
    private void requestArticle(Boolean open) {
        // showing loading when start request data
        showData(false);
        textDataLastUpdate.setText("...");

        // we're creating request data object using json object request with volley library
        String url = "https://backend.example/api/content";
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // when on response, and succes to get data object api
                        try {
                            String status = response.getString("status");

                            // checking status from api if ok, save the data json
                            if (status.equals("ok")) {
                                article = response.getString("content");
                                String imgPath = response.getString("image");
                                String last_update = response.getString("last_update");
                                // we have update data stored locally, and we can fetch later
                                model.saveString("article", article);
                                model.saveString("article_image", imgPath);
                                model.saveString("article_last_update", last_update);

                                // if open true mean, it's called when clicked cardview jenjang karir
                                // and need to open article activity
                                if (open) {
                                    Intent i = new Intent(WelcomeActivity.this, ArticleActivity.class);
                                    startActivity(i);
                                }
                            }
                        } catch (JSONException e) {
                            // error parsing data json from api
                            e.printStackTrace();
                        }
                        showSavedData();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error mean toast alert
                        Toast.makeText(WelcomeActivity.this, "Refresh artikel error. Periksa koneksi internet anda", Toast.LENGTH_LONG).show();
                        showSavedData();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json; charset=UTF-8");
                params.put("Authorization", "<API_AUTH_TOKEN>");
                return params;
            }
        };

        // add to request queue
        requestQueue.add(request);
    }


    private void defineCard() {
        cardWilJawa = findViewById(R.id.cardWilJawa);
        cardWil1 = findViewById(R.id.cardWil1);
        cardWil2 = findViewById(R.id.cardWil2);
        cardWil3 = findViewById(R.id.cardWil3);
        cardWil4 = findViewById(R.id.cardWil4);

        cardWilJawa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPricelist("jawa");
            }
        });
        cardWil1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPricelist("wil1");
            }
        });
        cardWil2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPricelist("wil2");
            }
        });
        cardWil3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPricelist("wil3");
            }
        });
        cardWil4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPricelist("wil4");
            }
        });
    }

    // share data / parameter from button menu, and share on pricelist activity
    private void launchPricelist(String wilayah) {
        // we need bundle for add extras on activity
        Bundle bundle = new Bundle();
        // PricelistActivity receives the region under the key "wilayah", with one of "jawa" or
        // "wil1" to "wil4".
        bundle.putString("wilayah", wilayah);

        Intent intent = new Intent(WelcomeActivity.this, PricelistActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // show dialog if error
    private void showAlertError() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("Error loading data...");
        dialog.setMessage("Diperlukan koneksi internet untuk mengunduh data pertama kali nya. Coba lagi nanti.");
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface alert, int which) {
                        alert.dismiss();
                        finishAffinity();
                    }
                });
        dialog.show();

        // Back or a tap outside also dismisses the dialog, so every way of closing it ends the
        // task. Setting the listener after show() still works because it runs at dismiss time.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finishAffinity();
            }
        });
    }
}
