/*
 * Holds the parsed fields of one number-validation response. The constructor sets them once, and
 * DataActivity reads them through the getters.
 */
package landenia.girlfriendmobilenumberlocationtracker;

public class Pojo {
   String countryName;
   /**
    * The constructor never sets this field, so getIntlFormat returns null.
    */
   String intlFormat;
   String location;
   String carrier;
   String line_type;
   boolean valid;
   String localFormat;

    /**
     * The argument order differs from the field order; DataActivity.filterJSON passes country,
     * location, carrier, line type, validity and local format in this order.
     */
    public Pojo(String countryName, String location ,String carrier, String line_type, boolean valid, String localFormat) {
        this.countryName = countryName;
        this.location = location;
        this.carrier = carrier;
        this.line_type = line_type;
        this.valid = valid;
        this.localFormat = localFormat;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getLocation() {
        return location;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getLine_type() {
        return line_type;
    }

    public boolean getValid() {
        return valid;
    }

    public String getLocalFormat() {
        return localFormat;
    }

    public String getIntlFormat() {
        return intlFormat;
    }

}
