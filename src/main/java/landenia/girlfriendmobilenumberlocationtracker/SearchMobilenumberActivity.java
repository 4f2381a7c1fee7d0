/*
 * Lets the user pick a country calling code from a spinner, type a number, and open DataActivity
 * with both values, while showing a banner ad and an interstitial ad. onCreate loads the ads, then
 * initComponent finds the views, fills spinnerList through spinnerData and attaches the adapter
 * and this activity as selection listener. The spinner callback stores the chosen code in
 * selectedCountry, which startSearch later reads when the search button is clicked. spinnerList
 * must be filled before the adapter is set and before any selection callback, since the callback
 * indexes into it by position.
 */
package landenia.girlfriendmobilenumberlocationtracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * Acts as its own spinner listener, so selection events go straight into the shared
 * selectedCountry field rather than through a separate object.
 */
public class SearchMobilenumberActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
    private String mDeviceId;
    private ActionBar mActionBar;
    Spinner mCountrySpinner;
    /**
     * Built by spinnerData and read by position in onItemSelected, so its order must stay
     * identical to what the adapter displays.
     */
    ArrayList<DataModel> spinnerList;
    Button mSearchButton;
    EditText mEnterNumberEdt;

    /**
     * Holds the last non-empty text taken from the number field when a search started; it is
     * overwritten on each successful search.
     */
    String mNumber;
    /**
     * Stays null until the spinner reports a selection; startSearch turns that null into the text
     * "null" through String.valueOf.
     */
    String selectedCountry;


    /**
     * Created once in onCreate and reloaded after each close, so the same instance is reused for
     * every search click.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchmobilenumber);
        // The SDK is initialised before any ad request is built, so that both the banner and the
        // interstitial below load under it.
        MobileAds.initialize(this, getString(R.string.app_id));
        showbanner();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The first load is started here so that an ad may already be ready by the time the user
        // presses search.
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // An interstitial can be shown once per load, so a new request follows each close
                // to have another ready for the next click.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });




        // Must run before the click listener is attached, because mSearchButton is only assigned
        // inside initComponent.
        initComponent();
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startSearch runs first and handles an empty field on its own; the interstitial
                // below is still attempted on every click, whether or not a search was started.
                startSearch();
                showInterstitial();
            }
        });
        // Only the view that has focus at this point is used; if nothing is focused yet, no
        // keyboard is hidden.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * Finds the three views and wires the spinner; spinnerData must come before setAdapter because
     * the adapter receives the list reference built there.
     */
    public void initComponent(){
        mSearchButton = findViewById(R.id.search_btn);
        mEnterNumberEdt = findViewById(R.id.edt_enter_number);
        mCountrySpinner = findViewById(R.id.simple_spinner);
        spinnerData();
        // Looks up the same spinner view again, so this local and mCountrySpinner refer to one
        // widget.
        Spinner spinner = findViewById(R.id.simple_spinner);
        // Spinner item selection Listener
        spinner.setOnItemSelectedListener(this);
        // Setting adapter to fill data in it
        spinner.setAdapter(new DataAdapter(this, R.layout.custom_spinner_items, spinnerList, getResources()));
    }


    /**
     * Replaces spinnerList with a new list each call, so calling it again after the adapter is set
     * leaves the adapter holding the old list.
     */
    public void spinnerData() {
        spinnerList = new ArrayList<>();

            // India comes first, so position 0, which the spinner normally reports as its first
            // selection, gives "+91" as the default code.
            spinnerList.add(new DataModel("+91" , "India"));
            spinnerList.add(new DataModel("+93", "Afghanistan"));
            spinnerList.add(new DataModel("+355", "Albania"));
            spinnerList.add(new DataModel("+213", "Algeria"));
            spinnerList.add(new DataModel("+684", "American Samoa"));
            spinnerList.add(new DataModel("+376", "Andorra"));
            spinnerList.add(new DataModel("+244", "Angola"));
            spinnerList.add(new DataModel("+268", "Anguilla"));
            spinnerList.add(new DataModel("+54", "Argentina"));
            // Codes and names are stored exactly as written, including any trailing space, and
            // that exact text is what ends up in the intent extra.
            spinnerList.add(new DataModel("+374 ", "Armenia"));
            spinnerList.add(new DataModel("+297", "Aruba "));
            spinnerList.add(new DataModel("+247 ", "Ascension Island "));
            spinnerList.add(new DataModel("+61", "Australia") );
            spinnerList.add(new DataModel("+672 " , "Australian External Territories"));
            spinnerList.add(new DataModel( "+43 " , "Austria " ));
            spinnerList.add(new DataModel("+994 ", "Azerbaijan " ));
            spinnerList.add(new DataModel("+242 ", "Bahamas" ));
            spinnerList.add(new DataModel("+246 ", "Barbados" ));
            spinnerList.add(new DataModel("+973 ", "Bahrain"));
            spinnerList.add(new DataModel("+880"  , "Bangladesh" ));
            spinnerList.add(new DataModel("+375" , "Belarus"   ));
            spinnerList.add(new DataModel("+32" , "Belgium" ));
            spinnerList.add(new DataModel("+591"  , "Bolivia"));
            spinnerList.add(new DataModel("+387" , "Bosnia" ));
            spinnerList.add(new DataModel("+55" , "Brazil" ));
            spinnerList.add(new DataModel("+359"    , "Bulgaria" ));
            spinnerList.add(new DataModel("+237" , "Cameroon" ));
            spinnerList.add(new DataModel("+1" , "Canada" ));
            spinnerList.add(new DataModel("+235" , "Chad" ));
            spinnerList.add(new DataModel("+56" , "Chile" ));
            spinnerList.add(new DataModel("+86" , "China" ));
            spinnerList.add(new DataModel("+57" , "Colombia"));
            spinnerList.add(new DataModel("+242"   , "Congo " ));
            spinnerList.add(new DataModel("+506"  , "Costa Rica" ));
            spinnerList.add(new DataModel("+385" , "Croatia" ));
            spinnerList.add(new DataModel("+53" , "Cuba" ));
            spinnerList.add(new DataModel("+357" , "Cyprus"  ));
            spinnerList.add(new DataModel("+420"  , "Czech Republic"));
            spinnerList.add(new DataModel("+45" ,"Denmark" ));
            spinnerList.add(new DataModel("+593" ,"Ecuador"));
            spinnerList.add(new DataModel("+20" , "Egypt" ));
            spinnerList.add(new DataModel("+503" , "El Salvador" ));
            spinnerList.add(new DataModel("+251" , "Ethiopia" ));
            spinnerList.add(new DataModel("+679" , "Fiji" ));
            spinnerList.add(new DataModel("+358" , "Finland" ));
            spinnerList.add(new DataModel("+33" , "France" ));
            spinnerList.add(new DataModel("+241" , "Gabon" ));
            spinnerList.add(new DataModel("+995" , "Georgia" ));
            spinnerList.add(new DataModel("+49" , "Germany" ));
            spinnerList.add(new DataModel("+233" , "Ghana" ));
            spinnerList.add(new DataModel("+350"  , "Gibraltar" ));
            spinnerList.add(new DataModel("+30" , "Greece " ));
            spinnerList.add(new DataModel("+299" , "Greenland "   ));
            spinnerList.add(new DataModel("+387"   , "Herzegovina" ));
            spinnerList.add(new DataModel("+852"  , "Hong Kong" ));
            spinnerList.add(new DataModel("+36" , "Hungary" ));
            spinnerList.add(new DataModel("+354" , "Iceland "  ));
            spinnerList.add(new DataModel("+62" , "Indonesia" ));
            spinnerList.add(new DataModel("+98" , "Iran"  ));
            spinnerList.add(new DataModel( "+964" , "Iraq" ));
            spinnerList.add(new DataModel("+353" , "Ireland"  ));
            spinnerList.add(new DataModel("+39" , "Italy"  ));
            spinnerList.add(new DataModel("+225" , "Ivory Coast"  ));
            spinnerList.add(new DataModel("+81" , "Japan"  ));
            spinnerList.add(new DataModel("+962" , "Jordan" ));
            // The same code can belong to several entries, as "+7" does here and below, so the
            // code alone does not tell which country was picked; only the spinner position does.
            spinnerList.add(new DataModel("+7" , "Kazakhstan" ));
            spinnerList.add(new DataModel("+254", "Kenya"  ));
            spinnerList.add(new DataModel("+85" , "Korea"  ));
            spinnerList.add(new DataModel("+965" , "Kuwait"  ));
            spinnerList.add(new DataModel("+856" , "Laos "  ));
            spinnerList.add(new DataModel("+371" , "Latvia" ));
            spinnerList.add(new DataModel("+961", "Lebanon" ));
            spinnerList.add(new DataModel("+231" , "Liberia" ));
            spinnerList.add(new DataModel("+218" ,   "Libya"  ));
            spinnerList.add(new DataModel("+41" , "Liechtenstein"  ));
            spinnerList.add(new DataModel("+370" , "Lithuania" ));
            spinnerList.add(new DataModel("+352" , "Luxembourg"  ));
            spinnerList.add(new DataModel("+60" , "Malaysia " ));
            spinnerList.add(new DataModel("+960" , "Maldives " ));
            spinnerList.add(new DataModel("+223"  , "Mali "  ));
            spinnerList.add(new DataModel("+230" , "Mauritius " ));
            spinnerList.add(new DataModel("+356" , "Malta " ));
            spinnerList.add(new DataModel("+52" , "Mexico " ));
            spinnerList.add(new DataModel("+373" , "Moldova " ));
            spinnerList.add(new DataModel("+377" , "Monaco " ));
            spinnerList.add(new DataModel("+976" , "Mongolia " ));
            spinnerList.add(new DataModel("+212" , "Morocco " ));
            spinnerList.add(new DataModel("+258" , "Mozambique " ));
            spinnerList.add(new DataModel("+95" , "Myanmar " ));
            spinnerList.add(new DataModel("+264" , "Namibia " ));
            spinnerList.add(new DataModel("+31" , "Netherlands " ));
            spinnerList.add(new DataModel("+687"  , "New Caledonia"));
            spinnerList.add(new DataModel("+977", " Nepal"  ));
            spinnerList.add(new DataModel("+64", "New Zealand"  ));
            spinnerList.add(new DataModel("+234", "Nigeria"  ));
            spinnerList.add(new DataModel("+850", "North Korea"  ));
            spinnerList.add(new DataModel("+47", "Norway"  ));
            spinnerList.add(new DataModel("+968", "Oman"  ));
            spinnerList.add(new DataModel("+92", "Pakistan"  ));
            spinnerList.add(new DataModel("+507" , "Panama"  ));
            spinnerList.add(new DataModel("+595", "Paraguay"  ));
            spinnerList.add(new DataModel("+51" , "Peru "   ));
            spinnerList.add(new DataModel("+63" , "Philippines"  ));
            spinnerList.add(new DataModel("+48", "Poland " ));
            spinnerList.add(new DataModel("+351" , "Portugal " ));
            spinnerList.add(new DataModel("+974" , "Qatar"  ));
            spinnerList.add(new DataModel("+40" , "Romania"  ));
            spinnerList.add(new DataModel("+7" , "Russia"  ));
            spinnerList.add(new DataModel("+250" , "Rwanda "  ));
            spinnerList.add(new DataModel("+966" , "Saudi Arabia"  ));
            spinnerList.add(new DataModel("+221" , "Senegal "  ));
            spinnerList.add(new DataModel("+381" , "Serbia"  ));
            spinnerList.add(new DataModel("+248" , "Seychelles"  ));
            spinnerList.add(new DataModel("+232", "Sierra Leone "  ));
            spinnerList.add(new DataModel("+65", "Singapore"  ));
            spinnerList.add(new DataModel("+421", "Slovakia"  ));
            spinnerList.add(new DataModel("+252", "Somalia"  ));
            spinnerList.add(new DataModel("+27", "South Africa"  ));
            spinnerList.add(new DataModel("+34", "Spain"  ));
            spinnerList.add(new DataModel("+94", "Sri Lanka"  ));
            spinnerList.add(new DataModel("+249", "Sudan"  ));
            spinnerList.add(new DataModel("+46", "Sweden "  ));
            spinnerList.add(new DataModel("+41", "Switzerland "  ));
            spinnerList.add(new DataModel("+963", "Syria"  ));
            spinnerList.add(new DataModel("+886" , "Taiwan"  ));
            spinnerList.add(new DataModel("+255" , "Tanzania"  ));
            spinnerList.add(new DataModel("+66"  , "Thailand "  ));
            spinnerList.add(new DataModel("+216" , "Tunisia "  ));
            spinnerList.add(new DataModel("+90" , "Turkey "  ));
            spinnerList.add(new DataModel("+256" , "Uganda"  ));
            spinnerList.add(new DataModel("+7" , "Ukraine"  ));
            spinnerList.add(new DataModel("+971" , "United Arab Emirates"  ));
            spinnerList.add(new DataModel("+44" , "United Kingdom"  ));
            spinnerList.add(new DataModel("+598", "Uruguay "  ));
            spinnerList.add(new DataModel("+1" , "USA"  ));
            spinnerList.add(new DataModel("+7" , "Uzbekistan "  ));
            spinnerList.add(new DataModel("+39" , "Vatican City"  ));
            spinnerList.add(new DataModel("+58" , "Venezuela "  ));
            spinnerList.add(new DataModel("+84" , "Vietnam "  ));
            spinnerList.add(new DataModel("+967" , "Yemen "  ));
            spinnerList.add(new DataModel("+38" , "Yugoslavia"  ));
            spinnerList.add(new DataModel("+243" , "Zaire"  ));
            spinnerList.add(new DataModel("+260" , "Zambia "  ));
            spinnerList.add(new DataModel("+263" , "Zimbabwe"  ));
    }


    /**
     * Starts DataActivity only for a non-empty number; an empty field gets an inline error and no
     * navigation.
     */
    private void startSearch(){
        // Only the empty string is refused; a field holding just spaces passes this check and is
        // sent on as the number.
        if(mEnterNumberEdt.getText().toString().equals("")){
            mEnterNumberEdt.setError("Enter a number");
        }else {
            mNumber = mEnterNumberEdt.getText().toString();
            // If no selection has arrived yet, selectedCountry is null and this yields the
            // four-character string "null" instead of throwing.
            String countryCode = String.valueOf(selectedCountry);
            // DataActivity reads the number under "number_passed" and the country code under
            // "selected-country", so these keys must match on both sides.
            Intent intent = new Intent(SearchMobilenumberActivity.this, DataActivity.class);
            intent.putExtra("number_passed", mNumber);
            intent.putExtra("selected-country", countryCode);
            Log.e("selected country", countryCode);
            startActivity(intent);
        }
    }

    /**
     * Returns the MD5 digest of the input as 32 lowercase hex characters, using the platform's
     * default charset to turn the string into bytes.
     */
    public String md5(String input) {
        try {
            //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");
            //Update input string in message digest
            digest.update(input.getBytes());
            //Converts message digest value in base 16 (hex)
            StringBuffer hexString = new StringBuffer();
            for (byte b : digest.digest()) {
                // Masking with 0xff turns a signed byte into 0 to 255, so a byte of -1 becomes 255
                // and prints as "ff" rather than a sign-extended value.
                String hex = Integer.toHexString(b & 0xff);
                // Values below 16 give a single hex digit, so padding keeps two characters per
                // byte, e.g. byte 10 gives "a", written as "0a".
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // An empty string is returned when MD5 is unavailable, so callers get no exception and
            // must treat the empty result as failure.
            return "";
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes spinnerList directly, which holds only while the adapter shows that
        // same list in that same order.
        selectedCountry = spinnerList.get(position).getCountryCode();
    }

    /**
     * Left empty, so selectedCountry keeps its previous value when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * The banner stays hidden or shown according to the outcome of its single load request;
     * nothing here retries a failed load.
     */
    private void showbanner() {
        final AdView mAdView = findViewById(R.id.adView);
        // The test device id marks requests from that device as test requests; other devices
        // receive normal ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner is made visible only once an ad has actually loaded.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Setting GONE rather than INVISIBLE frees the banner's space in the layout when
                // no ad could be loaded.
                mAdView.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Shows the interstitial only if the current load has finished; otherwise the click goes on
     * without an ad and only a debug log line is written.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
}
