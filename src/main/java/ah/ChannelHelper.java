/*
 * Resolves an install channel and a set of ad identifiers that live in static fields. getChannel
 * has readChannel scan the installed APK's zip entries for an entry named from CHANNEL_KEY, and
 * falls back to a string resource when none is found. parseAdIds splits one delimited string into
 * keyed segments and writes each recognised value into one of six static ad ID fields, which
 * toString joins for logging. Because the fields are static, every instance and every call share
 * and overwrite the same values.
 */
package ah;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import hyh.ph.bn.R;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelHelper {
    /**
     * Key that getChannel passes to readChannel, where it is appended to the entry-name prefix.
     */
    public static final String CHANNEL_KEY = resemble.StringDecoder.decode("","");
    /**
     * Compared with the key part of each segment in parseAdIds to select fourthAdId.
     */
    public static final String FOURTH_AD_ID_KEY = resemble.StringDecoder.decode("","");
    /**
     * Ad ID slots filled by parseAdIds; they start empty and keep their last value when a later
     * input lacks their key.
     */
    public static String firstAdId = "";
    public static String secondAdId = "";
    public static String thirdAdId = "";
    public static String fourthAdId = "";
    public static String fifthAdId = "";
    /**
     * Unlike the other slots this one starts from a decoded default, so toString shows that value
     * until parseAdIds replaces it.
     */
    public static String sixthAdId = resemble.StringDecoder.decode("","");

    // Finds the first APK entry whose name starts with the prefix plus the key and returns what follows its first separator
    public static String readChannel(Context context, String str) {
        // sourceDir is the path of the base APK file, which is opened below as a zip archive.
        String apkPath = context.getApplicationInfo().sourceDir;
        shoe.LogUtils.log(resemble.StringDecoder.decode("","") + apkPath);
        String channel = "";
        // Names are matched with startsWith, so any entry beginning with prefix plus key
        // qualifies, and the first one in archive order wins.
        String startWithStr = resemble.StringDecoder.decode("","") + str;
        String splitStr = resemble.StringDecoder.decode("","");
        shoe.LogUtils.log(resemble.StringDecoder.decode("","") + apkPath);
        // Open and read failures are swallowed, leaving channel empty so the method returns an
        // empty string.
        try {
            ZipFile zipfile = null;
            try {
                zipfile = new ZipFile(apkPath);
                Enumeration<?> entries = zipfile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry) entries.nextElement();
                    String entryName = entry.getName();
                    if (entryName.startsWith(startWithStr)) {
                        channel = entryName;
                        break;
                    }
                }
            } finally {
                // Closing in finally releases the file handle even when iteration throws; a
                // failure to close is ignored.
                if (zipfile != null) {
                    try {
                        zipfile.close();
                    } catch (IOException e) {
                    }
                }
            }
        } catch (IOException e) {
        }
        // split treats splitStr as a regular expression. With no match channel is empty, split
        // gives one element and the result is empty. Otherwise the result is the text after the
        // first piece plus one character; for a name like a_b_c and a one-character separator _,
        // split[0] is a and the result is b_c.
        String[] split = channel.split(splitStr);
        if (split != null && split.length >= 2) {
            return channel.substring(split[0].length() + 1);
        }
        return "";
    }

    /**
     * Only input containing a marker string is split into segments. Any exception, including a
     * null adid or an index past the end of a split result, is caught and logged, and fields
     * already set before it keep their new values.
     */
    public void parseAdIds(String adid) {
        Log.i(resemble.StringDecoder.decode("","") , resemble.StringDecoder.decode("","") + adid);
        try {
            if (adid.contains(resemble.StringDecoder.decode("",""))) {
                String[] adids = adid.split(resemble.StringDecoder.decode("",""));
                // The first segment always goes to thirdAdId before keys are checked; a later
                // segment carrying the matching key overwrites it.
                thirdAdId = adids[0];
                // Segments without the inner marker are skipped. Each key check is separate, so
                // with a repeated key the last matching segment wins.
                for (int i = 0; i < adids.length; i++) {
                    if (adids[i].contains(resemble.StringDecoder.decode("",""))) {
                        if (adids[i].split(resemble.StringDecoder.decode("",""))[0].equals(resemble.StringDecoder.decode("",""))) {
                            if (adids[i].split(resemble.StringDecoder.decode("",""))[1] != null) {
                                firstAdId = adids[i].split(resemble.StringDecoder.decode("",""))[1];
                            } else {
                                firstAdId = "";
                            }
                        }
                        if (adids[i].split(resemble.StringDecoder.decode("",""))[0].equals(resemble.StringDecoder.decode("",""))) {
                            if (adids[i].split(resemble.StringDecoder.decode("",""))[1] != null) {
                                secondAdId = adids[i].split(resemble.StringDecoder.decode("",""))[1];
                            } else {
                                secondAdId = "";
                            }
                        }
                        if (adids[i].split(resemble.StringDecoder.decode("",""))[0].equals(resemble.StringDecoder.decode("",""))) {
                            if (adids[i].split(resemble.StringDecoder.decode("",""))[1] != null) {
                                thirdAdId = adids[i].split(resemble.StringDecoder.decode("",""))[1];
                            } else {
                                thirdAdId = "";
                            }
                        }
                        if (adids[i].split(resemble.StringDecoder.decode("",""))[0].equals(FOURTH_AD_ID_KEY)) {
                            if (adids[i].split(resemble.StringDecoder.decode("",""))[1] != null) {
                                fourthAdId = adids[i].split(resemble.StringDecoder.decode("",""))[1];
                            } else {
                                fourthAdId = "";
                            }
                        }
                        if (adids[i].split(resemble.StringDecoder.decode("",""))[0].equals(resemble.StringDecoder.decode("",""))) {
                            if (adids[i].split(resemble.StringDecoder.decode("",""))[1] != null) {
                                fifthAdId = adids[i].split(resemble.StringDecoder.decode("",""))[1];
                            } else {
                                fifthAdId = "";
                            }
                        }
                        if (adids[i].split(resemble.StringDecoder.decode("",""))[0].equals(resemble.StringDecoder.decode("",""))) {
                            if (adids[i].split(resemble.StringDecoder.decode("",""))[1] != null) {
                                sixthAdId = adids[i].split(resemble.StringDecoder.decode("",""))[1];
                            } else {
                                sixthAdId = "";
                            }
                        }
                    }
                }
            }

            // toString is this instance's method, but it reads only the static fields.
            Log.i(resemble.StringDecoder.decode("","") , resemble.StringDecoder.decode("","") + toString());
        } catch (Exception e) {
            shoe.LogUtils.error(resemble.StringDecoder.decode("","") , resemble.StringDecoder.decode("","") + e.getMessage());
        }
    }

    @Override 
    public String toString() {
        // Puts a label before each of the six fields in fixed order; unset fields appear as empty
        // text.
        String adIds = resemble.StringDecoder.decode("","") + firstAdId ;
        adIds = adIds + resemble.StringDecoder.decode("","") + secondAdId ;
        adIds = adIds + resemble.StringDecoder.decode("","") + thirdAdId ;
        adIds = adIds + resemble.StringDecoder.decode("","") + fourthAdId ;
        adIds = adIds + resemble.StringDecoder.decode("","") + fifthAdId ;
        adIds = adIds + resemble.StringDecoder.decode("","") + sixthAdId ;
        return adIds;
    }

    /**
     * Only stores the value in a static field of AppConfig; neither the APK nor the ad ID fields
     * are touched.
     */
    public void saveChannel(String channel) {
        anger.AppConfig.channel = channel;
    }

    /**
     * A null or empty result from readChannel falls back to the umeng_default string resource, so
     * callers get that value when no matching entry exists.
     */
    public String getChannel(Context context) {
        String qdKey = readChannel(context, CHANNEL_KEY);
        if (!TextUtils.isEmpty(qdKey)) {
            return qdKey;
        }
        return art.AppData.getString(R.string.umeng_default);
    }
}
