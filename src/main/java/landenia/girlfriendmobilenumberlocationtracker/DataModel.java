package landenia.girlfriendmobilenumberlocationtracker;

/**
 * One spinner row: getName gives the country code and getImage gives the country name.
 */
public class DataModel {
    String name;
    String image;

    public DataModel(String name, String image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
