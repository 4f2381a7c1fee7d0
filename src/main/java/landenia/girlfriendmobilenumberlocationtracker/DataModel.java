package landenia.girlfriendmobilenumberlocationtracker;

/**
 * One spinner row: a country code and its country name.
 */
public class DataModel {
    String countryCode;
    String countryName;

    public DataModel(String countryCode, String countryName) {
        this.countryCode = countryCode;
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }
}
