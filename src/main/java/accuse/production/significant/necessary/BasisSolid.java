/*
 * Holds a numeric code, a message and a nested Data with a file path and version, all as public
 * mutable fields that callers set and read directly. Data is an inner, non-static class, so each
 * instance belongs to an enclosing BasisSolid, and both classes are Serializable.
 */
package accuse.production.significant.necessary;

import java.io.Serializable;

import resemble.JetSelf;

public class BasisSolid implements Serializable {
    public static final long serialVersionUID = -6858606985434280106L;
    public int code;
    public String msg;
    public Data data;
    @Override
    public String toString() {
        // Builds the text from JetSelf.ventrodorsal results joined with the field values, so a
        // null msg or data prints as "null".
        return JetSelf.ventrodorsal("", "") + code + "'"
                + JetSelf.ventrodorsal("", "") + msg + "'"
                + JetSelf.ventrodorsal("", "") + data + "}";
    }
    public Data getData() {
        return data;
    }
    public class Data implements Serializable {
        public static final long serialVersionUID = -7511787103480805223L;
        public String filePath;
        public String version;
        public String getVersion() {
            return version;
        }
        @Override
        public String toString() {
            return JetSelf.ventrodorsal("", "") + filePath + "'"
                    + JetSelf.ventrodorsal("", "") + version + "'}";
        }
        public String getFilePath() {
            return filePath;
        }

    }
}
