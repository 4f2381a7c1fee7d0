/*
 * Shows details for a phone number passed in by the launching Intent. onCreate sets up the ads and
 * reads the number and country code in initComponent, then networkCall builds a validation request
 * and starts NumberAsyncTask. The task fetches the response body off the UI thread with httpCalls,
 * parses it with filterJSON into the shared pojo field, and onPostExecute copies those fields into
 * the text views. The view-map button reads the same text views back in openMap, so it has
 * something to pass only after the task has filled them.
 */
package landenia.girlfriendmobilenumberlocationtracker;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DataActivity extends AppCompatActivity {

    TextView validTv, localFormatTv, intFormatTv, carrierTv, lineTypeTv, countryNameDetailTv, locationDetailTv;
    Button mViewMapBtn;

    /**
     * The raw extras from the Intent; networkCall puts the country code directly in front of the
     * number in the request.
     */
    String gotNumber;
    String gotCountryCode;
    /**
     * Set to the wall-clock time whenever a request is sent.
     */
    String updateTime;
    /**
     * Written by filterJSON on the background thread and read by onPostExecute on the UI thread.
     * It stays null until a response parses completely.
     */
    Pojo pojo;
    /**
     * Assigned before the other keys are read, so it can hold a value even when the rest of the
     * parse fails.
     */
    boolean mValidBoolean;

    private InterstitialAd mInterstitialAd;
    ConnectivityManager cm;

    private String mDeviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapdetails);
        MobileAds.initialize(this, getString(R.string.app_id));

        showbanner();

        // Loading starts right away so an ad may be ready by the first button press. The close
        // listener requests a fresh ad because a shown interstitial is not shown again.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


        // Must run before networkCall, which uses cm and the extras that initComponent sets.
        initComponent();
        mViewMapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen is started, or a toast is shown, before the interstitial is
                // tried.
                openMap();
                showInterstitial();
            }
        });

        networkCall();
    }

    public void initComponent() {
        cm=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        validTv = findViewById(R.id.valid_details_tv);
        localFormatTv = findViewById(R.id.local_format_details_tv);
        carrierTv = findViewById(R.id.carrier_details_tv);
        lineTypeTv = findViewById(R.id.line_type_details_tv);
        countryNameDetailTv = findViewById(R.id.country_name_details_tv);
        locationDetailTv = findViewById(R.id.location_details_tv);
        mViewMapBtn = findViewById(R.id.view_map_btn);
        // Hex MD5 of the device's ANDROID_ID, worked out by md5 below.
        mDeviceId = md5(Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID));

        Intent getIntent = getIntent();
        // These keys must match the ones the launching activity uses when it puts the extras.
        gotNumber = getIntent.getStringExtra("number_passed");
        gotCountryCode = getIntent.getStringExtra("selected-country");

    }

    /**
     * Sends a request only when there is an active, connected network. Otherwise it shows a toast
     * and the views stay empty until networkCall runs again.
     */
    public void networkCall() {

        //check network
        NetworkInfo info = cm.getActiveNetworkInfo();
        boolean isConnected;

        isConnected = info != null && info.isConnected();

        // Executing if Internet Is On
        if (isConnected)
        {
            String accessKey = "YOUR_ACCESS_KEY";
            updateTime = new Date().toString();
            // For example, code "1" and number "5551234" give number=15551234.
            String urlPass = "http://apilayer.net/api/validate?access_key=" + accessKey + "&number=" + gotCountryCode + gotNumber;
            // AsyncTask keeps the blocking HTTP call off the UI thread.
            new NumberAsyncTask().execute(urlPass);
        }
        // Shows Toast if No internet
        else {
            Toast.makeText(DataActivity.this, "Please Press Refresh", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Returns the whole body with line breaks dropped, because readLine strips them and each line
     * is appended directly. Returns null on a malformed URL or any I/O error, including an error
     * status that makes getInputStream throw.
     */
    private String httpCalls(String myUrl) {
        HttpURLConnection conn = null;
        StringBuilder result = new StringBuilder();
        try {
            URL url = new URL(myUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            Log.e("http:", "run");

            String websiteData = "";
            while ((websiteData = br.readLine()) != null) {
                result.append(websiteData);
            }
            br.close();
            Log.e("Httpe", "Data=" + result.toString());
            return result.toString();
        } catch (MalformedURLException e1) {

            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on the success path too, after the return value has been built.
            if (conn != null) conn.disconnect();
        }
        return null;
    }

    /**
     * Expects the keys valid, local_format, country_name, location, carrier and line_type.
     * Non-JSON input or any missing key throws JSONException, which is caught and logged, and pojo
     * is then left as it was.
     */
    private void filterJSON(String jsonData) {
        try {

            JSONObject jsonObject = new JSONObject(jsonData);
            mValidBoolean = jsonObject.getBoolean("valid");
            Log.e("valid checker", String.valueOf(mValidBoolean));
            String localFormat = jsonObject.getString("local_format");
            pojo = new Pojo(jsonObject.getString("country_name"),
                    jsonObject.getString("location"),
                    jsonObject.getString("carrier"),
                    jsonObject.getString("line_type"),
                    mValidBoolean, localFormat);
            Log.e("pojodata", pojo.getCountryName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One instance is started per request. Parsing happens in doInBackground; view updates happen
     * in onPostExecute on the UI thread.
     */
    public class NumberAsyncTask extends AsyncTask<String, Void, Pojo> {
        @Override
        protected Pojo doInBackground(String... params) {
            String data = httpCalls(params[0]);
            // filterJSON writes the activity field, so the returned object is the same one as
            // DataActivity.this.pojo. A failed request leaves it null.
            if (data != null) filterJSON(data);
            return pojo;
        }

        @Override
        protected void onPostExecute(Pojo pojo) {
            if (DataActivity.this.pojo == null) {
                Toast.makeText(DataActivity.this, "Invalid number data", Toast.LENGTH_SHORT).show();
                return;
            }
            validTv.setText(String.valueOf(DataActivity.this.pojo.getValid()));
            localFormatTv.setText(DataActivity.this.pojo.getLocalFormat());
            countryNameDetailTv.setText(DataActivity.this.pojo.getCountryName());
            lineTypeTv.setText(DataActivity.this.pojo.getLine_type());
            carrierTv.setText(DataActivity.this.pojo.getCarrier());
            locationDetailTv.setText(DataActivity.this.pojo.getLocation());
            // An empty location or carrier is replaced by the text "null". MapDetailsActivity
            // compares the passed location against that same text to decide whether to geocode the
            // country.
            if (locationDetailTv.getText().equals("")) {
                locationDetailTv.setText("null");
            }
            if (carrierTv.getText().equals("")) {
                carrierTv.setText("null");
            }
        }
    }

    /**
     * Treats a non-empty country text as the sign that a lookup succeeded. Before onPostExecute
     * fills it, or after a failed lookup, only a toast appears. The extras keys must match the
     * ones MapDetailsActivity reads.
     */
    private void openMap() {
        if (!countryNameDetailTv.getText().toString().equals("") && countryNameDetailTv.getText().toString() != null) {
            Intent visIntent = new Intent(DataActivity.this, MapDetailsActivity.class);
            visIntent.putExtra("number", localFormatTv.getText().toString());
            visIntent.putExtra("location", locationDetailTv.getText().toString());
            visIntent.putExtra("country", countryNameDetailTv.getText().toString());
            startActivity(visIntent);
        }
        else {
            Toast.makeText(DataActivity.this,"Invalid number data",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes each digest byte as two lowercase hex digits and pads values below 0x10 with a zero,
     * so byte 0x0A gives "0a" and the result is 32 characters. Returns an empty string if MD5 is
     * unavailable. getBytes uses the platform default charset.
     */
    public String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes());
            StringBuffer hexString = new StringBuffer();
            for (byte aDegit : digest) {
                if ((0xFF & aDegit) < 0x10) hexString.append('0');
                hexString.append(Integer.toHexString(0xFF & aDegit));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * The banner becomes visible only once an ad loads and is removed from the layout when a
     * request fails. The request is marked for a test device.
     */
    private void showbanner() {

        final AdView mAdView = findViewById(R.id.adView);
          AdRequest adRequest = new AdRequest.Builder()
                  .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            mAdView.loadAd(adRequest);


        mAdView.setAdListener(new AdListener() {


            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                mAdView.setVisibility(View.GONE);
            }

        });
    }

    /**
     * If the ad has not loaded yet, the click only logs; nothing is queued to show later.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
