package landenia.girlfriendmobilenumberlocationtracker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Md5Test {
    @Test
    public void everyActivityGivesThe32DigitHex() {
        // MD5 of "a" starts with the byte 0x0c, whose leading zero must stay.
        String md5OfA = "0cc175b9c0f1b6a831c399e269772661";
        assertEquals(md5OfA, new SearchMobilenumberActivity().md5("a"));
        assertEquals(md5OfA, new DataActivity().md5("a"));
        assertEquals(md5OfA, new MapDetailsActivity().md5("a"));
    }
}
