package id.callaro.app.skynetwork;

import android.content.Context;
import android.content.SharedPreferences;

// the app's local storage: the login, the price list and the article, kept in SharedPreferences
public class Model {
    SharedPreferences preferences;

    public Model(Context context) {
        preferences = context.getSharedPreferences("skynetwork", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    // remove the saved price list ("data"); a refresh saves it anew
    public void deleteAllList() {
        preferences.edit().remove("data").apply();
    }
}
