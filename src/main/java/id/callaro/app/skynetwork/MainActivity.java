package id.callaro.app.skynetwork;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import org.mindrot.jbcrypt.BCrypt;

public class MainActivity extends AppCompatActivity {
    EditText inputPassword;
    Button btn;
    TextView errorText;
    Model model;

    /**
     * This runs after onCreate on every start, so model is already set. A saved login skips the
     * password screen entirely.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // checking login status if already true
        if (model.getBoolean("login", false)) {
            // share intent to welcome activity after check login true
            launchWelcomeActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // set model for storing data
        model = new Model(this);

        // we're getting object button, edit text and text view
        btn = findViewById(R.id.button);
        inputPassword = findViewById(R.id.inputPassword);
        inputPassword.requestFocus(); // set focus on password
        errorText = findViewById(R.id.errorText);

        // set onclick event for button.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = inputPassword.getText().toString();
                checkPassword(password);
            }
        });

        // set event listener for text watcher
        inputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // hide error text when is user input password
                errorText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    // function for check password
    private void checkPassword(String password) {
        // The salt and cost are read from the stored hash. An empty password is checked like any
        // other and does not match.
        boolean isMatch = BCrypt.checkpw(password, "<BCRYPT_PASSWORD_HASH>");
        if (isMatch) {
            // share data on model local storage
            model.saveBoolean("login", true);

            // launch welcome activity
            launchWelcomeActivity();
        } else {
            // if is not match, erase all character on input and show error text
            inputPassword.setText("");
            // Clearing the input fires the TextWatcher, which hides the error text. The error must
            // be shown after the clear, or it would be hidden again at once.
            errorText.setVisibility(View.VISIBLE);
        }
    }


    private void launchWelcomeActivity() {
        Intent i = new Intent(MainActivity.this, WelcomeActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back on the welcome screen
        // leaves the app instead of returning here.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finishAffinity();
        ActivityCompat.finishAffinity(MainActivity.this);
        startActivity(i);
        // Called right after startActivity so the switch has no transition, matching the
        // NO_ANIMATION flag.
        overridePendingTransition(0, 0);
        finish();
    }
}
