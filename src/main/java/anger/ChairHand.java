/*
 * Stores and reads the app's language and preference settings in Android SharedPreferences,
 * through one shared instance reached by laparotome(), which loads defaultPrefs via papillon on
 * first use. Most readers and writers dereference defaultPrefs directly, so laparotome() or
 * papillon must run before them; only a few getters check for null and return a default. A
 * language choice flows through saveLanguage into a capped recent list, and the per-language
 * preference files of entries dropped from that list are cleared. getLanguagePrefs opens the file
 * for currentLanguage, which getStringByIndex then reads. The field suffix scopes indexed and flag
 * keys, and intersexuality holds a language id that selects key suffixes and tag content.
 */
package anger;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class ChairHand {

    /**
     * Every key name and value below comes from resemble.JetSelf.ventrodorsal at class
     * initialisation, and the code uses them as SharedPreferences keys, key suffixes, file names
     * or sentinel values, so changing one moves where data is stored and leaves anything saved
     * under the old name unread.
     */
    public static final String keyInanition = resemble.JetSelf.ventrodorsal("","");
    public static final String keyTomogram = resemble.JetSelf.ventrodorsal("","");
    public static final String keyDeviation = resemble.JetSelf.ventrodorsal("","");
    public static final String keyOligarchic = resemble.JetSelf.ventrodorsal("","");
    public static final String valueEnglishLanguage = resemble.JetSelf.ventrodorsal("","");
    public static final String valueOtherLanguage = resemble.JetSelf.ventrodorsal("","");
    public static final String keyPolar = resemble.JetSelf.ventrodorsal("","");
    public static final String keyWhiny = resemble.JetSelf.ventrodorsal("","");
    public static final String valueEmpty = resemble.JetSelf.ventrodorsal("","");
    public static final String keyMink = resemble.JetSelf.ventrodorsal("","");
    public static final String prefsName = resemble.JetSelf.ventrodorsal("","");
    public static final String keyLocale = resemble.JetSelf.ventrodorsal("","");
    public static final String keyRecentList = resemble.JetSelf.ventrodorsal("","");
    public static final String keyLastSelected = resemble.JetSelf.ventrodorsal("","");
    public static final String suffixPrimary = resemble.JetSelf.ventrodorsal("","");
    public static final String suffixSecondary = resemble.JetSelf.ventrodorsal("","");
    public static final String keyFirstRun = resemble.JetSelf.ventrodorsal("","");
    public static final String suffixLanguageCount = resemble.JetSelf.ventrodorsal("","");
    public static final String keyLanguageValue = resemble.JetSelf.ventrodorsal("","");
    public static final String keyOrans = resemble.JetSelf.ventrodorsal("","");
    public static final String keyTergiversate = resemble.JetSelf.ventrodorsal("","");
    public static final String keyInauthentic = resemble.JetSelf.ventrodorsal("","");
    public static final String keyDaraf = resemble.JetSelf.ventrodorsal("","");
    public static final String keyFargoing = resemble.JetSelf.ventrodorsal("","");
    public static final String keyFog = resemble.JetSelf.ventrodorsal("","");
    public static final String keyDarby = resemble.JetSelf.ventrodorsal("","");
    public static final String keyPugwash = resemble.JetSelf.ventrodorsal("","");
    public static final String keyDecompressor = resemble.JetSelf.ventrodorsal("","");
    public static final String keyParkinsonism = resemble.JetSelf.ventrodorsal("","");
    public static final String keyIntort = resemble.JetSelf.ventrodorsal("","");
    public static final String keyMainEnabled = resemble.JetSelf.ventrodorsal("","");
    public static final String keyFlagEnabled = resemble.JetSelf.ventrodorsal("","");
    public static final String keyDisaccord = resemble.JetSelf.ventrodorsal("","");
    public static final String keyVerminicide = resemble.JetSelf.ventrodorsal("","");
    public static final String keySnowcap = resemble.JetSelf.ventrodorsal("","");
    public static final String keyArmpit = resemble.JetSelf.ventrodorsal("","");
    public static final String keyArsonite = resemble.JetSelf.ventrodorsal("","");
    public static final String keyDogskin = resemble.JetSelf.ventrodorsal("","");
    public static final String keyArmure = resemble.JetSelf.ventrodorsal("","");
    public static final String keySicca = resemble.JetSelf.ventrodorsal("","");
    public static final String keyArnica = resemble.JetSelf.ventrodorsal("","");
    public static final String keyRemuda = resemble.JetSelf.ventrodorsal("","");
    public static final String keyDoings = resemble.JetSelf.ventrodorsal("","");
    public static final String keyNondenominational = resemble.JetSelf.ventrodorsal("","");
    public static final String keyInterrogee = resemble.JetSelf.ventrodorsal("","");
    public static final String keyCustomLanguage = resemble.JetSelf.ventrodorsal("","");
    public static final String keyIncontestable = resemble.JetSelf.ventrodorsal("","");
    public static final String keyRearer = resemble.JetSelf.ventrodorsal("","");
    public static final String keyDarner = resemble.JetSelf.ventrodorsal("","");
    public static final String keySchoolmistress = resemble.JetSelf.ventrodorsal("","");
    public static final String keySpiciform = resemble.JetSelf.ventrodorsal("","");
    public static final String keyArpent = resemble.JetSelf.ventrodorsal("","");
    public static final String keyAfghanistani = resemble.JetSelf.ventrodorsal("","");
    public static final String keyAeromechanics = resemble.JetSelf.ventrodorsal("","");
    public static final String keyStare = resemble.JetSelf.ventrodorsal("","");
    public static final String keyUnmemorable = resemble.JetSelf.ventrodorsal("","");
    public static final String keyMucid = resemble.JetSelf.ventrodorsal("","");
    public static final String keyMisanthrope = resemble.JetSelf.ventrodorsal("","");
    public static final String keyRacemiform = resemble.JetSelf.ventrodorsal("","");
    public static final String keyTungstous = resemble.JetSelf.ventrodorsal("","");
    public static final String keySchvartza = resemble.JetSelf.ventrodorsal("","");
    public static final String keyAncestral = resemble.JetSelf.ventrodorsal("","");
    public static final String keyLithotomist = resemble.JetSelf.ventrodorsal("","");
    public static final String keyTurves = resemble.JetSelf.ventrodorsal("","");
    public static final String keyGrowl = resemble.JetSelf.ventrodorsal("","");
    public static final String keyOrfe = resemble.JetSelf.ventrodorsal("","");
    public static final String keyUnmitigated = resemble.JetSelf.ventrodorsal("","");
    public static final String keyDhurra = resemble.JetSelf.ventrodorsal("","");
    public static final String keyDolour = resemble.JetSelf.ventrodorsal("","");
    public static final String keyChristie = resemble.JetSelf.ventrodorsal("","");
    public static final String keyIntrenchingtool = resemble.JetSelf.ventrodorsal("","");
    public static final String keyTut = resemble.JetSelf.ventrodorsal("","");
    public static final String keyArrondissement = resemble.JetSelf.ventrodorsal("","");
    public static final String keyTutee = resemble.JetSelf.ventrodorsal("","");
    public static final String keyTutelar = resemble.JetSelf.ventrodorsal("","");
    public static final String keyVermis = resemble.JetSelf.ventrodorsal("","");
    public static final String keySheol = resemble.JetSelf.ventrodorsal("","");
    public static final String keyRota = resemble.JetSelf.ventrodorsal("","");
    public static final String keyFret = resemble.JetSelf.ventrodorsal("","");
    public static final String keyEssen = resemble.JetSelf.ventrodorsal("","");
    public static final String keyElectrotherapeutical = resemble.JetSelf.ventrodorsal("","");
    public static final String keyMetallike = resemble.JetSelf.ventrodorsal("","");
    public static final String keyElectrothermics = resemble.JetSelf.ventrodorsal("","");
    public static final String keyCryophorus = resemble.JetSelf.ventrodorsal("","");
    public static final String keyIntrogressant = resemble.JetSelf.ventrodorsal("","");
    public static final String keyLoudmouthed = resemble.JetSelf.ventrodorsal("","");
    public static final String keyBullock = resemble.JetSelf.ventrodorsal("","");
    public static final String keyChromatophore = resemble.JetSelf.ventrodorsal("","");
    public static final String keyRepackage = resemble.JetSelf.ventrodorsal("","");
    public static final String countKey = resemble.JetSelf.ventrodorsal("","");
    public static final String suffixedCountKey = resemble.JetSelf.ventrodorsal("","");
    public static final String entryKeyPrefix = resemble.JetSelf.ventrodorsal("","");
    public static final String keyGrid = resemble.JetSelf.ventrodorsal("","");
    public static final String keyHydrargyric = resemble.JetSelf.ventrodorsal("","");
    public static final String keyAndron = resemble.JetSelf.ventrodorsal("","");
    public static final String keyDonate = resemble.JetSelf.ventrodorsal("","");
    public static final String keyGenocidal = resemble.JetSelf.ventrodorsal("","");
    public static final String keyKathartic = resemble.JetSelf.ventrodorsal("","");
    public static final String keyShield = resemble.JetSelf.ventrodorsal("","");
    public static final String keyRotter = resemble.JetSelf.ventrodorsal("","");
    public static final String keyBallistite = resemble.JetSelf.ventrodorsal("","");
    public static final String keyLouvred = resemble.JetSelf.ventrodorsal("","");
    public static final String keyParavion = resemble.JetSelf.ventrodorsal("","");
    public static final String keyAhungered = resemble.JetSelf.ventrodorsal("","");
    public static final String keyMortgagee = resemble.JetSelf.ventrodorsal("","");
    public static final String keyArthromeric = resemble.JetSelf.ventrodorsal("","");
    public static final String keyWidthwise = resemble.JetSelf.ventrodorsal("","");
    public static final String keyMisgivings = resemble.JetSelf.ventrodorsal("","");
    public static final String keyTempestuous = resemble.JetSelf.ventrodorsal("","");
    public static final String keyRepellancy = resemble.JetSelf.ventrodorsal("","");
    public static final String keyPhonogram = resemble.JetSelf.ventrodorsal("","");
    public static final String keyKayf = resemble.JetSelf.ventrodorsal("","");
    public static final String keyMishmash = resemble.JetSelf.ventrodorsal("","");
    public static final String keyGudrun = resemble.JetSelf.ventrodorsal("","");
    public static final String keyOsmiridium = resemble.JetSelf.ventrodorsal("","");
    public static final String keyLaic = resemble.JetSelf.ventrodorsal("","");
    public static final String keyNonperishable = resemble.JetSelf.ventrodorsal("","");
    public static final String keyVicarial = resemble.JetSelf.ventrodorsal("","");
    public static final String keyProper = resemble.JetSelf.ventrodorsal("","");
    public static final String keyJoyous = resemble.JetSelf.ventrodorsal("","");

    /**
     * Not final, because papillon overwrites it from the device locale; setLocale and
     * getLanguageValue fall back to it, so reads made before papillon runs see the initial value.
     */
    public static String defaultLanguage = resemble.JetSelf.ventrodorsal("","");

    public static boolean overfree = false;
    public static boolean bumpiness = false;

    /**
     * Created eagerly at class load, so the null branch in laparotome() runs only if this field is
     * set to null elsewhere; creating it does not load any preferences.
     */
    public static ChairHand instance = new ChairHand();

    public String tag = resemble.JetSelf.ventrodorsal("","");
    public boolean hula = false;
    public int munich = 0;
    public boolean hulda = false;
    public boolean flagImprudent = false;
    public boolean helix = false;
    public boolean lanital = false;
    public boolean grenadier = false;
    /**
     * When true, setLanguageCount writes the per-language count key that getLanguageCount reads;
     * when false it writes one shared key instead.
     */
    public boolean flagShammy = false;
    /**
     * Scopes keys: it is prepended to the indexed entry, grid and count keys and appended to the
     * flag and suffixed-int keys. With the empty default, keys are used unscoped, and changing it
     * later hides values written under the previous scope.
     */
    public String suffix = "";
    public String interrogator = "";
    /**
     * Selects which per-language preference file getLanguagePrefs opens; it joins the tag set and
     * the tag payload only when it is non-empty and the language id is nonzero.
     */
    public String currentLanguage = "";
    public String shamoy = "";
    public String nombles = "";
    public String biedermeier = "";
    public int elaboration = 0;
    public boolean biform = false;
    public boolean carpus = false;
    public int orphrey = 0;
    public boolean armomancy = false;
    public boolean procuratorship = false;
    public boolean toluate = false;
    public boolean counterboy = false;
    public boolean supercontract = false;
    /**
     * Holds the resolved directory; once set, getExternalCacheDir reuses it without checking the
     * storage state again.
     */
    public String cacheDirPath = "";
    public boolean fluvioglacial = false;
    public boolean sahaptan = false;
    public String superego = "";
    public String peenge = "";
    public String laparotome = "";
    public String telecon = "";
    public Typeface magistracy = null;
    public Typeface papillon = null;
    public int mastership = -1;
    public boolean quirinus = false;
    public boolean superfetate = false;
    public boolean quirkily = false;
    /**
     * defaultPrefs is the main store opened by papillon; languagePrefs is the per-language store
     * opened by getLanguagePrefs and read by getStringByIndex.
     */
    public SharedPreferences defaultPrefs = null;
    public SharedPreferences languagePrefs = null;
    /**
     * Language id set through setLanguageId (papillon sets 1 or 0) and returned by hulda(); a
     * value of 1 selects the primary key suffix and any other value the secondary one. The method
     * of the same name returns a colour mode and does not touch this field.
     */
    public int intersexuality = 0;

    /**
     * Reads a localized string by numeric index from languagePrefs, under the index followed by a
     * fixed suffix. It returns defaultValue when getLanguagePrefs has not been called yet
     * (languagePrefs is null) or when the stored string is empty, so a stored blank counts as
     * missing.
     */
    public String getStringByIndex(int index, String defaultValue) {
        if(languagePrefs != null){
            String v = languagePrefs.getString(index  + resemble.JetSelf.ventrodorsal("",""), defaultValue);
            if(v.length() < 1){
                return defaultValue;
            } else return v;
        }
        return defaultValue;
    }

    /**
     * Writes under suffix + entryKeyPrefix + index, the same key getEntry reads.
     */
    public void setEntry(int index, String displayName){
        SharedPreferences.Editor e = defaultPrefs.edit();
        e.putString(suffix + entryKeyPrefix + index, displayName);
        e.apply();
    }

    /**
     * Tries three keys in order, the key itself and then two suffixed variants, and returns the
     * first non-empty value, or an empty string when all three are empty or missing.
     */
    public String getStringOrFallback(String key) {
        String v = defaultPrefs.getString(key, "");
        if ("".equals(v)){
            v = defaultPrefs.getString(key + resemble.JetSelf.ventrodorsal("",""), "");
        }
        if ("".equals(v)){
            v = defaultPrefs.getString(key + resemble.JetSelf.ventrodorsal("",""), "");
        }
        return v;

    }

    /**
     * Returns the shared instance and loads defaultPrefs from the application context the first
     * time; later calls skip papillon because defaultPrefs stays set.
     */
    public static ChairHand laparotome() {
        if(instance == null)
        {
            instance = new ChairHand();
            shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("",""));
        }
        if(instance.defaultPrefs == null) instance.papillon(art.MainApplication.getInstance());
        return instance;
    }

    /**
     * Builds the tag set in insertion order; LinkedHashSet drops any value equal to one already
     * added, so the set can hold fewer than four entries.
     */
    public Set<String> getLanguageSet() {
        Set<String> languages = new LinkedHashSet<String>();


        languages.add("" + SpinWell.helix());
        if(!currentLanguage.equals("") && intersexuality != 0){
            languages.add("" + currentLanguage);
        }

        languages.add(resemble.JetSelf.ventrodorsal("","") + inside.JetSelf.ventrodorsal());
        languages.add(resemble.JetSelf.ventrodorsal("",""));

        // The log line includes the shared sequence counter that sendLanguageTag increments.
        Log.i(resemble.JetSelf.ventrodorsal("",""), throughout.JetSelf.imprudent + resemble.JetSelf.ventrodorsal("","") + languages.toString());

        return languages;
    }

    /**
     * Splits the stored recent-language string on a separator; when the key is missing or empty,
     * null is passed to nonEmptyList.
     */
    public ArrayList<String> getRecentList() {
        String lst = defaultPrefs.getString(keyRecentList, null);


        String[] array = null;
        if(lst != null && !"".equals(lst)){
            array = lst.split(resemble.JetSelf.ventrodorsal("",""));
        }
        return suffer.StringUtils.nonEmptyList(array);
    }


    /**
     * Stores under suffix + suffixedCountKey; getCount reads the same key with a default of 0.
     */
    public void setCount(int index){
        SharedPreferences.Editor e = defaultPrefs.edit();
        e.putInt(suffix + suffixedCountKey, index);
        e.apply();
    }

    /**
     * Records the current language id against a language. Example: with flagShammy true and
     * intersexuality 1, saving language X writes 1 under X + suffixLanguageCount, which
     * getLanguageCount(X) then returns. With flagShammy false the value goes to the unprefixed
     * key, which getLanguageCount does not read.
     */
    public void setLanguageCount(String language){
        SharedPreferences.Editor e = defaultPrefs.edit();
        if(flagShammy){
            e.putInt(language + suffixLanguageCount, intersexuality);
        } else {
            e.putInt(suffixLanguageCount, intersexuality);
        }

        e.apply();
    }

    /**
     * Builds a tag request payload and passes it to throughout.JetSelf.hulda().lanital with the
     * application context. The shared counter throughout.JetSelf.imprudent is incremented before
     * it is passed, so each request carries a new sequence number, and getLanguageSet logs that
     * same counter.
     */
    public void sendLanguageTag(TagAliasCallback iface){
        throughout.JetSelf.PrimaryPan pan = new throughout.JetSelf.PrimaryPan();
        pan.ventrodorsal = 2;
        throughout.JetSelf.imprudent++;
        pan.hula = getLanguageSet();
        pan.hulda = true;
        // currentLanguage is attached under the same condition getLanguageSet uses to add it to
        // the set, so payload and set agree.
        if(!currentLanguage.equals("") && intersexuality != 0){
            pan.munich = currentLanguage;
        }

        throughout.JetSelf.hulda().lanital(art.MainApplication.getInstance(), throughout.JetSelf.imprudent, pan);
    }

    /**
     * Stores value under suffix + prefix + index, then records index in a separator-joined list
     * under suffix + countKey, so clearIndexed can later find every entry. Example: the list "3"
     * plus index 5 becomes "3", then the separator, then "5"; an index whose text is already found
     * in the list string is not appended again. The list is written back even when it is
     * unchanged.
     */
    public void putIndexedValue(int index, String prefix, String countKey, String value){
        SharedPreferences.Editor e = defaultPrefs.edit();
        e.putString(suffix + prefix + index, value);
        e.apply();

        SharedPreferences.Editor eCount = defaultPrefs.edit();
        String list = defaultPrefs.getString(suffix + countKey, "");
        if(!list.contains("" + index)){
            if(TextUtils.isEmpty(list)){
                list = "" + index;
            } else {
                list = list + resemble.JetSelf.ventrodorsal("",""); // separator
                list = list + index;
            }
        }
        eCount.putString(suffix + countKey, list);
        eCount.apply();
    }

    /**
     * Grid entries put keyGrid between suffix and index; getGridEntry reads the same key.
     */
    public void setGridEntry(int index, String displayName){
        SharedPreferences.Editor e = defaultPrefs.edit();
        e.putString(suffix + keyGrid + index, displayName);
        e.apply();
    }

    /**
     * Writes the last-selected id and the id's own value in one commit, then records the language
     * count for that id as a separate write.
     */
    public void saveLastLanguage(String id, String value){
        SharedPreferences.Editor e = defaultPrefs.edit();
        e.putString(keyLastSelected, id);
        e.putString(id, value);
        e.apply();
        setLanguageCount(id);
    }

    /**
     * Falls back to defaultLanguage both when the prefs are not loaded and when no locale is
     * stored.
     */
    public String getLanguageValue(){
        if(defaultPrefs != null){
            return defaultPrefs.getString(keyLocale, defaultLanguage);
        }
        return defaultLanguage;
    }

    /**
     * A null or empty value stores defaultLanguage, so the stored locale is not blank after this
     * call; defaultPrefs must already be loaded.
     */
    public void setLocale(String value){
        String locale = value == null || value.isEmpty() ? defaultLanguage : value;
        SharedPreferences.Editor e = defaultPrefs.edit();
        e.putString(keyLocale, locale);
        e.apply();
    }

    public void enthrallment(String key, int value){
        SharedPreferences.Editor e = defaultPrefs.edit();
        e.putInt(key, value);
        e.apply();
    }

    /**
     * Resolves the cache directory once and keeps it in cacheDirPath. If the external storage
     * state matches the expected constant, it uses and creates the app's external files directory
     * for SpinWell.nombles. getExternalFilesDir returns null when it cannot provide that
     * directory, and then the internal cache dir is used, as it is for any other storage state.
     */
    public String getExternalCacheDir() {
        if(cacheDirPath == null || "".equals(cacheDirPath)){
            String _state = Environment.getExternalStorageState();
            shoe.JetSelf.shammy(tag, resemble.JetSelf.ventrodorsal("","") + _state);

            if (resemble.JetSelf.ventrodorsal("","").equals(_state)) {
                File _fileCache = art.MainApplication.getInstance().getExternalFilesDir(SpinWell.nombles);
                if (_fileCache != null) {

                    if (!_fileCache.exists()){
                        _fileCache.mkdir();
                    }

                    cacheDirPath =  _fileCache.getAbsolutePath();
                } else {
                    cacheDirPath =  art.MainApplication.getInstance().getCacheDir().getAbsolutePath();
                }
            } else {
                cacheDirPath =  art.MainApplication.getInstance().getCacheDir().getAbsolutePath();
            }
        }


        // Runs on every call, so the directory and its parents are recreated if they were deleted
        // after the path was stored.
        File f = new File(cacheDirPath);

        if (!f.exists()){
            f.mkdirs();
        }

        shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("","") + cacheDirPath + resemble.JetSelf.ventrodorsal("","") + (new File(cacheDirPath).exists()));

        return cacheDirPath;
    }

    /**
     * Returns valueEmpty rather than an empty literal when the prefs are not loaded, and an empty
     * literal when the key is unset.
     */
    public String getCustomLanguage() {
        if(defaultPrefs != null){
            return defaultPrefs.getString(keyCustomLanguage, "");
        }
        return valueEmpty;
    }

    /**
     * Null is turned into an empty string, so a blank is stored instead of the write being
     * skipped.
     */
    public void setCustomLanguage(String value){
        String language = value == null || value.isEmpty() ? "" : value;
        SharedPreferences.Editor e = defaultPrefs.edit();
        e.putString(keyCustomLanguage, language);
        e.apply();
    }

    /**
     * Clears the whole per-language preference file named prefsName + langName, the same naming
     * getLanguagePrefs uses; mergeLanguages calls it for languages dropped from the recent list.
     */
    public final void clearPrefs(String langName){
        Context c = art.MainApplication.getInstance();
        SharedPreferences pref = c.getSharedPreferences(prefsName + langName , 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Ignores null or empty names. Otherwise it saves the last selection and count, rebuilds the
     * recent list with mergeLanguages, which may clear the files of dropped languages before the
     * new list is written, and stores the result.
     */
    public void saveLanguage(String language,String value){
        if(language == null || language.isEmpty()) return;

        saveLastLanguage(language,value);

        String newValue = mergeLanguages(language);
        SharedPreferences.Editor e = defaultPrefs.edit();
        shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + hulda() + resemble.JetSelf.ventrodorsal("","") + newValue);
        e.putString(keyRecentList, newValue);
        e.apply();

        getRecentList();
    }

    /**
     * Rebuilds the recent list with a cap of maxCount; limit is how many of the oldest entries to
     * drop. Example: with 12 stored entries, limit is 12 + 1 - 10 = 3, so entries 0 to 2 are
     * cleared through clearPrefs, 9 are kept, and the new language is appended, giving 10. With 5
     * entries limit is negative and nothing is dropped.
     */
    public final String mergeLanguages(String newLanguage){
        ArrayList<String> list = getRecentList();
        if(list == null) return newLanguage;
        StringBuilder builder = new StringBuilder();
        int maxCount = 10;
        int limit = list.size() + 1 - maxCount;
        int index = 0;
        boolean found = false; //是否已包含新的语言

        for(String item : list){
            // An entry in the drop range that equals the new language is kept instead, and limit
            // grows by one so that one more old entry is dropped in its place.
            if(index < limit){
                if(item.equals(newLanguage)){
                    // 保留新的语言，并多清理一条旧记录
                    builder.append(item + resemble.JetSelf.ventrodorsal("",""));
                    limit++;
                } else {
                    clearPrefs(item); //清理超出数量的旧语言的数据
                }
            } else {
                // found is set only for a match outside the drop range; when no such match exists,
                // the new language is appended at the end.
                if(item.equals(newLanguage)){
                    found = true;
                }
                builder.append(item + resemble.JetSelf.ventrodorsal("",""));
            }//限制语言的个数 10个
            index++;
        }

        if(!found){
            builder.append(newLanguage);
        }
        return builder.toString();
    }

    /**
     * Puts item in front of the stored history under keyWidthwise, newest first, and skips empty
     * items and items already present. Example: history [a, b] plus c stores c, a, b joined by the
     * separator. The history has no size cap.
     */
    public void addToHistory(String item){
        if(item == null || item.isEmpty()){
            return;
        }

        ArrayList<String> history = getHistory();
        if(history.contains(item)) return;

        String newValue = item;
        if(history.size() > 0){
            for(int i =0; i < history.size(); i++){
                newValue = newValue + resemble.JetSelf.ventrodorsal("",""); // separator
                newValue = newValue + history.get(i);
            }
        }

        SharedPreferences.Editor e = defaultPrefs.edit();

        shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + newValue);
        e.putString(keyWidthwise, newValue);

        e.apply();
    }

    /**
     * Opens the per-language file prefsName + currentLanguage, or the base prefsName file that
     * papillon opens as defaultPrefs when no language is set. It keeps the result in languagePrefs
     * for getStringByIndex, so call it again after changing currentLanguage.
     */
    public SharedPreferences getLanguagePrefs() {
        if(currentLanguage == null || currentLanguage.isEmpty()){
            languagePrefs = art.MainApplication.getInstance().getSharedPreferences(prefsName , 0);
        } else {
            languagePrefs = art.MainApplication.getInstance().getSharedPreferences(prefsName + currentLanguage , 0);
        }
        return languagePrefs;
    }


    /**
     * Sets up the instance from a context: opens defaultPrefs, folds two other list keys into the
     * recent list, picks defaultLanguage from the device locale's language, and sets the language
     * id to 1 only when keyMainEnabled (default true) and keyFlagEnabled (default false) are both
     * true. It must run before any method that uses defaultPrefs without a null check.
     */
    public SharedPreferences papillon(Context c) {

        defaultPrefs = c.getSharedPreferences(prefsName, 0);

        // mergeOldKeys reads defaultPrefs, so it has to follow the assignment above.
        mergeOldKeys();

        getRecentList();

        if(c.getResources().getConfiguration().locale.getLanguage().equals(resemble.JetSelf.ventrodorsal("",""))){
            defaultLanguage = valueEnglishLanguage;
        } else {
            defaultLanguage = valueOtherLanguage;
        }

        if(getBoolean(keyMainEnabled, true) && getBoolean(keyFlagEnabled, false)){
            setLanguageId(1);
        } else {
            setLanguageId(0);
        }

        return defaultPrefs;
    }

    public void setFirstRun(boolean isFirstRun) {
        SharedPreferences.Editor editor = defaultPrefs.edit();
        editor.putBoolean(keyFirstRun, isFirstRun);
        editor.apply();
    }

    /**
     * Returns true until setFirstRun(false) has been stored.
     */
    public boolean isFirstRun() {
        return defaultPrefs.getBoolean(keyFirstRun, true);
    }

    /**
     * Only updates the in-memory id and logs it; nothing is persisted, so papillon recomputes the
     * id from the two flags on each load.
     */
    public void setLanguageId(int languageId){
        shoe.JetSelf.shammy(tag, resemble.JetSelf.ventrodorsal("","") + languageId);
        this.intersexuality = languageId;
    }

    /**
     * Applies the stored locale, or defaultLanguage, to the process-wide default Locale and to the
     * context's resources. The value is split on a separator: two or more parts give language and
     * country, and parts after the second are ignored; a single part gives a language-only Locale.
     */
    public void applyLocale(Context c) {
        String lang = getLanguageValue();
        shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + lang);
        if (lang != null && !lang.isEmpty()) {
            String[] cc = lang.split(resemble.JetSelf.ventrodorsal("",""));
            Locale locale = null;
            if (cc.length >= 2) {
                locale = new Locale(cc[0], cc[1]);
            } else {
                locale = new Locale(cc[0]);
            }
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            c.getResources().updateConfiguration(config, null);
        }
    }

    /**
     * A null or empty value stores valueEmpty, which getSavedLanguageValue also returns when
     * nothing is stored or the prefs are not loaded.
     */
    public void setLanguageValue(String value){
        if(value == null || value.isEmpty()){
            value = valueEmpty;
        }
        SharedPreferences.Editor e = defaultPrefs.edit();
        e.putString(keyLanguageValue, value);
        e.apply();
    }

    public String getSavedLanguageValue() {
        if(defaultPrefs != null){
            return defaultPrefs.getString(keyLanguageValue, valueEmpty);
        }
        return valueEmpty;
    }


    /**
     * Stored under keyRotter; getAnnotation returns an empty string when it is unset.
     */
    public void setAnnotation(String value){
        SharedPreferences.Editor e = defaultPrefs.edit();
        e.putString(ChairHand.keyRotter, value);
        e.apply();
    }

    public String getAnnotation(){
        String keyRotter = ChairHand.keyRotter;
        return defaultPrefs.getString(keyRotter, "");
    }

    /**
     * Returns the last-selected id. When none is stored, it falls back to one of two other keys
     * chosen by the language id: one key when the id is 1, the other otherwise.
     */
    public String getLastId() {
        String lastId = defaultPrefs.getString(keyLastSelected, "");
        if("".equals(lastId)) {
            if (hulda() == 1) {
                return defaultPrefs.getString(resemble.JetSelf.ventrodorsal("",""), "");
            }

            lastId = defaultPrefs.getString(resemble.JetSelf.ventrodorsal("",""), "");
        }

        return lastId;
    }

    /**
     * The parameter suffix shadows the field of the same name: 1 reads key + suffixPrimary and any
     * other value reads key + suffixSecondary, matching what setLanguageEntry writes.
     */
    public String getSuffixedString(String key, int suffix){
        if(suffix == 1){
            return defaultPrefs.getString(key + suffixPrimary, "");
        } else {
            return defaultPrefs.getString(key + suffixSecondary, "");
        }
    }

    /**
     * Appends the field suffix; getSuffixedInt reads the same key.
     */
    public void putSuffixedInt(String key, int value){
        SharedPreferences.Editor e = defaultPrefs.edit();
        e.putInt(key + suffix, value);
        e.apply();
    }



    /**
     * Merges two separate list keys into keyRecentList, in this order: the second key's value plus
     * a separator, then the first key's value, then the current recent list. When the result is
     * non-empty, both list keys are blanked and the merged string replaces the recent list in one
     * commit. This runs on every papillon call.
     */
    public void mergeOldKeys(){
        String preKey = resemble.JetSelf.ventrodorsal("","");
        String key_historys = resemble.JetSelf.ventrodorsal("","");

        String olderKeys = defaultPrefs.getString(preKey, null);
        String oldKeys = defaultPrefs.getString(key_historys, null);

        StringBuilder builder = new StringBuilder();

        if(oldKeys != null && !"".equals(oldKeys)){
            builder.append(oldKeys + resemble.JetSelf.ventrodorsal("",""));
        }

        if(olderKeys != null && !"".equals(olderKeys)){
            builder.append(olderKeys);
        }

        String recentList = defaultPrefs.getString(keyRecentList, null);
        if(recentList != null && !"".equals(recentList)){
            builder.append(recentList);
        }

        String mergedValue = builder.toString();

        if(mergedValue != null && !"".equals(mergedValue)){
            SharedPreferences.Editor e = defaultPrefs.edit();

            e.putString(preKey, "");
            e.putString(key_historys, "");
            e.putString(keyRecentList, mergedValue);
            e.apply();
        }

    }

    /**
     * Null or empty input is stored as an empty string.
     */
    public void setInterrogee(String interrogee){
        String value = interrogee;
        if(interrogee == null || interrogee.isEmpty()){
            value = "";
        }
        SharedPreferences.Editor e = defaultPrefs.edit();
        e.putString(keyInterrogee, value);
        e.apply();

    }

    /**
     * Returns valueEmpty when the prefs are not loaded and an empty string when the key is unset.
     */
    public String getInterrogee() {
        if(defaultPrefs != null){
            return defaultPrefs.getString(keyInterrogee, "");
        }
        return valueEmpty;
    }

    public ArrayList<String> getHistory() {
        String lst = defaultPrefs.getString(keyWidthwise, null);
        String[] array = null;
        if(lst != null && !"".equals(lst)){
            array = lst.split(resemble.JetSelf.ventrodorsal("",""));
        }


        return suffer.StringUtils.nonEmptyList(array);
    }

    /**
     * Appends a fixed subdirectory name to the resolved cache directory; only the base directory
     * is created, not this subdirectory.
     */
    public String getCacheDir(){
        return getExternalCacheDir() + File.separator + resemble.JetSelf.ventrodorsal("","");
    }

    public int hulda() {
        return intersexuality;
    }

    /**
     * setFlag and getFlagValue use key + suffix, so flags belong to the current scope, while
     * putBoolean and getBoolean use the bare key.
     */
    public boolean getFlagValue(String key, boolean defV) {
        return defaultPrefs.getBoolean(key + suffix, defV);
    }

    public void setFlag(String key, boolean value) {
        SharedPreferences.Editor e = defaultPrefs.edit();
        e.putBoolean(key + suffix, value);
        e.apply();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor e = defaultPrefs.edit();
        e.putBoolean(key, value);
        e.apply();
    }

    /**
     * Blanks every entry listed under suffix + countKey for the given prefix. Entries are set to
     * an empty string, not removed, and the index list itself stays. A list without a separator is
     * taken as a single index, and an empty list returns at once.
     */
    public void clearIndexed(String prefix, String countKey){
        SharedPreferences.Editor eCount = defaultPrefs.edit();
        String list = defaultPrefs.getString(suffix + countKey, "");
        if(TextUtils.isEmpty(list)) return;
        if(list.contains(resemble.JetSelf.ventrodorsal("",""))){
            String[] values = list.split(resemble.JetSelf.ventrodorsal("",""));
            for(int i = 0; i < values.length; i++){
                String value = values[i];
                SharedPreferences.Editor e = defaultPrefs.edit();
                e.putString(suffix + prefix + value, "");
                e.apply();
            }
        } else {
            SharedPreferences.Editor e = defaultPrefs.edit();
            e.putString(suffix + prefix + list, "");
            e.apply();
        }

    }

    /**
     * Uses the current language id: 1 writes languageId + suffixPrimary, any other id writes
     * languageId + suffixSecondary, and getSuffixedString reads these back with the matching
     * number.
     */
    public void setLanguageEntry(String languageId, String languageValue){
        SharedPreferences.Editor e = defaultPrefs.edit();
        if(hulda() == 1){
            e.putString(languageId + suffixPrimary, languageValue);
        } else {
            e.putString(languageId + suffixSecondary, languageValue);
        }

        e.apply();
    }

    public int getCount(){
        return defaultPrefs.getInt(suffix + suffixedCountKey, 0);
    }

    /**
     * Reads only the per-language key, which setLanguageCount writes when flagShammy is true;
     * returns 1 when that key is absent.
     */
    public int getLanguageCount(String language){
        return defaultPrefs.getInt(language + suffixLanguageCount, 1);
    }

    public boolean getBoolean(String key) {
        return defaultPrefs.getBoolean(key, false);
    }

    /**
     * Stores an int under the bare key, as enthrallment does.
     */
    public void hematoma(String key, int value) {
        defaultPrefs.edit().putInt(key, value).apply();
    }

    /**
     * Uses apply(), like every writer here: the in-memory values change at once and the disk write
     * happens asynchronously.
     */
    public void putStringNow(String key, String value) {
        defaultPrefs.edit().putString(key, value).apply();
    }

    public void putLongNow(String key, long value) {
        defaultPrefs.edit().putLong(key, value).apply();
    }

    /**
     * countKey is unscoped, unlike suffixedCountKey, which getCount and setCount combine with
     * suffix.
     */
    public int getCountKey(){
        return defaultPrefs.getInt(countKey, 0);
    }

    public int getRawInt(String key){
        return defaultPrefs.getInt(key, 0);
    }

    public boolean getBoolean(String key, boolean value){
        return defaultPrefs.getBoolean(key, value);
    }

    public String getGridEntry(int index, String defaultValue){
        return defaultPrefs.getString(suffix + keyGrid + index, defaultValue);
    }

    /**
     * Reads the entries that putIndexedValue writes when given the same prefix.
     */
    public String getIndexed(int index, String prefix, String defaultValue){
        return defaultPrefs.getString(suffix + prefix + index, defaultValue);
    }

    public String getEntry(int index, String defaultValue){
        return defaultPrefs.getString(suffix + entryKeyPrefix + index, defaultValue);
    }

    /**
     * Returns null, not an empty string, when the key is missing.
     */
    public String getRawString(String key) {
        return defaultPrefs.getString(key, null);
    }

    public int getSuffixedInt(String key, int defaultValue){
        return defaultPrefs.getInt(key + suffix, defaultValue);
    }

    public long getRawLong(String key, long defaultValue){
        return defaultPrefs.getLong(key, defaultValue);
    }

    public int getRawInt(String key, int defaultValue){
        return defaultPrefs.getInt(key, defaultValue);
    }

    /**
     * Same as saveLastLanguage but without storing a value under the id.
     */
    public void setLastSelected(String id){
        SharedPreferences.Editor e = defaultPrefs.edit();
        e.putString(keyLastSelected, id);
        e.apply();
        setLanguageCount(id);
    }

    public void setCountKey(int value) {
        SharedPreferences.Editor e = defaultPrefs.edit();
        e.putInt(countKey, value);
        e.apply();
    }

    // The user's colours of rising and falling prices
    public String intersexuality() {
        // Asks AppState.getInstance() on every call, so nothing is cached here.
        return AppState.getInstance().getColorMode();
    }
}
