/*
 * Adds one entry to a shared parameter map: the release time, as its decimal string, under a
 * decoded key.
 */
package paint.negative.tennis.measure;

import accuse.actual.war.regularly.WetWish;

import java.util.HashMap;

import resemble.StringDecoder;

public class MoveManufacturer extends WetWish {
    public long releaseTime;

    @Override public void fill(HashMap<String, String> params) {
        params.put(StringDecoder.decode("", ""), String.valueOf(releaseTime));
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }
}
