/*
 * Each instance tracks one kind of server address. load copies the current address, its list
 * position and the list length from SilentGate's fields for that kind. advance steps to the next
 * list entry, save writes the entry back to SilentGate and to ChairHand.laparotome().hematoma, and
 * restore rereads the stored entry. Each request method builds the full address from value and a
 * path and calls the matching HttpClient method. On failure it calls itself again after advance
 * until attempts reaches count - 1. attempts is zeroed only by restore, so a reused instance gets
 * fewer retries unless restore runs between requests.
 */
package anger;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * A kind of server address and the entry of its list in use. Its requests go to that entry; one that fails moves
 * on to the next entry and is sent again until each has had its turn, and the entry that answers is kept.
 */
public class HostFailover {
    /**
     * Label passed as the first argument of shoe.JetSelf.imprudent together with the details of
     * every failed request.
     */
    public String tag = resemble.JetSelf.ventrodorsal("", "");
    /**
     * Name of the address kind; every method compares it with names from
     * resemble.JetSelf.ventrodorsal. A kind that matches none leaves value empty, index 0 and
     * count 0, so no request is ever retried.
     */
    public String kind = "";
    /**
     * Position in the kind's list; advance keeps it within 0..count-1, while load and restore copy
     * it from SilentGate as it is stored.
     */
    public int index = 0;
    /**
     * Base address that every request puts in front of its path; it is read at call time, so a
     * retry uses the entry that advance just chose.
     */
    public String value = "";
    /**
     * Number of advance calls since creation or the last restore; the request methods and hasNext
     * stop moving on once it reaches count - 1.
     */
    public int attempts = 0;
    /**
     * Length of the kind's list, set only by load and not refreshed afterwards.
     */
    public int count = 0;
    /**
     * Matters only for the last kind: ChairHand.laparotome().hulda() == 2 with primary false picks
     * one pair of SilentGate fields, and any other case picks the other pair.
     */
    public boolean primary;

    /**
     * Non-primary instance; load must fill value, index and count here, or every request would go
     * to a bare path with no retries.
     */
    public HostFailover(String kind) {
        this.primary = false;
        load(kind);
    }

    /**
     * Same as the one-argument constructor, except that primary is set before load runs, so load
     * already makes the hulda()/primary choice.
     */
    public HostFailover(String kind, boolean primary) {
        this.primary = primary;
        load(kind);
    }

    /**
     * Current base address; it changes after advance, restore or load.
     */
    public String getValue() {
        return this.value;
    }

    // Moves to the next entry of the current kind, wrapping around at the end.
    public final void advance() {
        // attempts grows alongside index, so the retry checks still stop after count - 1 moves
        // even though index wraps.
        this.index++;
        this.attempts++;
        // Example: with count 3, index 2 becomes 3 and is reset to 0; with count 0 every index
        // resets to 0, and a negative index also resets to 0.
        if (this.index < 0 || this.index >= this.count) {
            this.index = 0;
        }
        // Fetches the entry at the new index through the SilentGate method for this kind; a kind
        // that matches no branch leaves value unchanged.
        if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().biform(this.index);
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().shamoy(this.index);
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().carpus(this.index);
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().orphrey(this.index);
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().elaboration(this.index);
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().armomancy(this.index);
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().nombles(this.index);
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().procuratorship(this.index);
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().biedermeier(this.index);
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            // Uses the same hulda()/primary test as load, save and restore, so an instance keeps
            // its choice unless hulda() changes between calls.
            if (ChairHand.laparotome().hulda() == 2 && !this.primary) {
                this.value = SilentGate.inebriate().toluate(this.index);
            } else {
                this.value = SilentGate.inebriate().counterboy(this.index);
            }
        }
    }

    /**
     * Called by every request method on success, before the caller's callback runs. It copies
     * value and index into the SilentGate fields for this kind and passes index, with a key for
     * the kind, to ChairHand.laparotome().hematoma.
     */
    public void save() {
        if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            SilentGate.inebriate().lanital = this.value;
            SilentGate.inebriate().reluctate = this.index;
            ChairHand.laparotome().hematoma(resemble.JetSelf.ventrodorsal("", ""), this.index);
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            SilentGate.inebriate().carpus = this.value;
            SilentGate.inebriate().superego = this.index;
            ChairHand.laparotome().hematoma(resemble.JetSelf.ventrodorsal("", ""), this.index);
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            SilentGate.inebriate().biform = this.value;
            SilentGate.inebriate().sahaptan = this.index;
            ChairHand.laparotome().hematoma(resemble.JetSelf.ventrodorsal("", ""), this.index);
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            SilentGate.inebriate().nous = this.value;
            SilentGate.inebriate().supercontract = this.index;
            ChairHand.laparotome().hematoma(resemble.JetSelf.ventrodorsal("", ""), this.index);
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            SilentGate.inebriate().grenadier = this.value;
            SilentGate.inebriate().armomancy = this.index;
            ChairHand.laparotome().hematoma(resemble.JetSelf.ventrodorsal("", ""), this.index);
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            SilentGate.inebriate().shammy = this.value;
            SilentGate.inebriate().procuratorship = this.index;
            ChairHand.laparotome().hematoma(resemble.JetSelf.ventrodorsal("", ""), this.index);
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            SilentGate.inebriate().shamoy = this.value;
            SilentGate.inebriate().intersexuality = this.index;
            ChairHand.laparotome().hematoma(resemble.JetSelf.ventrodorsal("", ""), this.index);
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            SilentGate.inebriate().nombles = this.value;
            SilentGate.inebriate().abattage = this.index;
            ChairHand.laparotome().hematoma(resemble.JetSelf.ventrodorsal("", ""), this.index);
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            SilentGate.inebriate().helix = this.value;
            SilentGate.inebriate().orphrey = this.index;
            ChairHand.laparotome().hematoma(resemble.JetSelf.ventrodorsal("", ""), this.index);
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            // Picks which pair of SilentGate fields to write with the same hulda()/primary test
            // used elsewhere in the class.
            if (ChairHand.laparotome().hulda() == 2 && !this.primary) {
                SilentGate.inebriate().interrogator = this.value;
                SilentGate.inebriate().counterboy = this.index;
                ChairHand.laparotome().hematoma(resemble.JetSelf.ventrodorsal("", ""), this.index);
            } else {
                SilentGate.inebriate().backstairs = this.value;
                SilentGate.inebriate().toluate = this.index;
                ChairHand.laparotome().hematoma(resemble.JetSelf.ventrodorsal("", ""), this.index);
            }
        }
    }

    /**
     * Gives a full retry budget again by zeroing attempts, then rereads value and index from
     * SilentGate for this kind. count is left as load set it, and a kind that matches no branch
     * keeps its current value and index.
     */
    public void restore() {
        this.attempts = 0;
        if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().lanital;
            this.index = SilentGate.inebriate().reluctate;
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().nous;
            this.index = SilentGate.inebriate().supercontract;
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().grenadier;
            this.index = SilentGate.inebriate().armomancy;
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().shammy;
            this.index = SilentGate.inebriate().procuratorship;
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().shamoy;
            this.index = SilentGate.inebriate().intersexuality;
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().nombles;
            this.index = SilentGate.inebriate().abattage;
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().helix;
            this.index = SilentGate.inebriate().orphrey;
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            if (ChairHand.laparotome().hulda() == 2 && !this.primary) {
                this.value = SilentGate.inebriate().interrogator;
                this.index = SilentGate.inebriate().counterboy;
            } else {
                this.value = SilentGate.inebriate().backstairs;
                this.index = SilentGate.inebriate().toluate;
            }
        }
    }

    /**
     * Records kind, then copies value, index and count from SilentGate. count is length() of the
     * kind's list field, so an empty list gives count 0 and the first failure becomes final.
     */
    public void load(String kind) {
        this.kind = kind;
        if (kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().lanital;
            this.index = SilentGate.inebriate().reluctate;
            this.count = SilentGate.inebriate().quirinus.length();
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().carpus;
            this.index = SilentGate.inebriate().superego;
            this.count = SilentGate.inebriate().carpusList.length();
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().biform;
            this.index = SilentGate.inebriate().sahaptan;
            this.count = SilentGate.inebriate().deviation.length();
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().nous;
            this.index = SilentGate.inebriate().supercontract;
            this.count = SilentGate.inebriate().mastership.length();
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().grenadier;
            this.index = SilentGate.inebriate().armomancy;
            this.count = SilentGate.inebriate().laparotome.length();
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().shammy;
            this.index = SilentGate.inebriate().procuratorship;
            this.count = SilentGate.inebriate().telecon.length();
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().shamoy;
            this.index = SilentGate.inebriate().intersexuality;
            this.count = SilentGate.inebriate().superfetate.length();
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().nombles;
            this.index = SilentGate.inebriate().abattage;
            this.count = SilentGate.inebriate().inanition.length();
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            this.value = SilentGate.inebriate().helix;
            this.index = SilentGate.inebriate().orphrey;
            this.count = SilentGate.inebriate().peenge.length();
        } else if (this.kind.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            // For the last kind the field pair and the list whose length becomes count depend on
            // hulda() and primary.
            if (ChairHand.laparotome().hulda() == 2 && !this.primary) {
                this.value = SilentGate.inebriate().interrogator;
                this.index = SilentGate.inebriate().counterboy;
                this.count = SilentGate.inebriate().papillon.length();
            } else {
                this.value = SilentGate.inebriate().backstairs;
                this.index = SilentGate.inebriate().toluate;
                this.count = SilentGate.inebriate().magistracy.length();
            }
        }
    }

    /**
     * Posts fields to value + path. On success the entry is saved and then callback gets the data.
     * On failure, while attempts < count - 1, the instance advances and sends again; otherwise the
     * last error goes to callback. A null callback is skipped. Example: count 3 gives at most
     * three sends, failing at attempts 0, 1 and 2.
     */
    public void postJson(Context context, String path, HashMap<String, String> fields, ClientCallback callback) {
        String maddress = this.value + path;
        // The anonymous callback keeps context, path, fields and callback, so the retry inside
        // onFailure can call postJson again with the same arguments.
        HttpClient.getInstance(context).postJson(maddress, fields, new ClientCallback() {
            @Override
            public void onSuccess(Object item) {
                // Saving first means the working entry is stored before the caller reacts to the
                // answer.
                HostFailover.this.save();
                if (callback != null) {
                    callback.onSuccess(item);
                }
            }

            @Override
            public void onFailure(String error, String error_type) {
                // Passes path, error code, message and the current index to shoe.JetSelf.imprudent
                // under tag, before deciding whether to retry.
                shoe.JetSelf.imprudent(HostFailover.this.tag, path + resemble.JetSelf.ventrodorsal("", "") + error + resemble.JetSelf.ventrodorsal("", "") + error_type + resemble.JetSelf.ventrodorsal("", "") + HostFailover.this.index);
                // The limit counts moves, not sends: with count 1 the first failure is final, and
                // after a full failed round a reused instance fails at once until restore runs.
                if (HostFailover.this.attempts < HostFailover.this.count - 1) {
                    HostFailover.this.advance();
                    HostFailover.this.postJson(context, path, fields, callback);
                } else if (callback != null) {
                    callback.onFailure(error, error_type);
                }
            }
        });
    }

    /**
     * Same save-and-retry pattern as postJson for HttpClient.getWithParams; fields and key are
     * passed again unchanged on every try.
     */
    public void getWithParams(Context context, String path, HashMap<String, String> fields, String key, ClientCallback callback) {
        String maddress = this.value + path;
        HttpClient.getInstance(context).getWithParams(maddress, fields, key, new ClientCallback() {
            @Override
            public void onSuccess(Object item) {
                HostFailover.this.save();
                if (callback != null) {
                    callback.onSuccess(item);
                }
            }

            @Override
            public void onFailure(String error, String error_type) {
                shoe.JetSelf.imprudent(HostFailover.this.tag, path + resemble.JetSelf.ventrodorsal("", "") + error + resemble.JetSelf.ventrodorsal("", "") + error_type + resemble.JetSelf.ventrodorsal("", "") + HostFailover.this.index);
                // Retries only while another entry is left; after advance the recursive call
                // rebuilds the address from the new value.
                if (HostFailover.this.attempts < HostFailover.this.count - 1) {
                    HostFailover.this.advance();
                    HostFailover.this.getWithParams(context, path, fields, key, callback);
                } else if (callback != null) {
                    callback.onFailure(error, error_type);
                }
            }
        });
    }

    /**
     * Same pattern, sending the JSONObject data; the same object is handed to HttpClient again on
     * each retry.
     */
    public void postJsonObject(Context context, String path, JSONObject data, ClientCallback callback) {
        String maddress = this.value + path;
        HttpClient.getInstance(context).postJsonObject(maddress, data, new ClientCallback() {
            @Override
            public void onSuccess(Object item) {
                HostFailover.this.save();
                if (callback != null) {
                    callback.onSuccess(item);
                }
            }

            @Override
            public void onFailure(String error, String error_type) {
                shoe.JetSelf.imprudent(HostFailover.this.tag, path + resemble.JetSelf.ventrodorsal("", "") + error + resemble.JetSelf.ventrodorsal("", "") + error_type + resemble.JetSelf.ventrodorsal("", "") + HostFailover.this.index);
                if (HostFailover.this.attempts < HostFailover.this.count - 1) {
                    HostFailover.this.advance();
                    HostFailover.this.postJsonObject(context, path, data, callback);
                } else if (callback != null) {
                    callback.onFailure(error, error_type);
                }
            }
        });
    }

    /**
     * Same pattern for a multipart send of fields with file; the same file is handed to HttpClient
     * again on each retry.
     */
    public void postMultipart(final Context context, final String path, final HashMap<String, String> fields, final File file, final ClientCallback callback) {
        String maddress = this.value + path;
        HttpClient.getInstance(context).postMultipart(maddress, fields, file, new ClientCallback() {
            @Override
            public void onSuccess(Object item) {
                HostFailover.this.save();
                if (callback != null) {
                    callback.onSuccess(item);
                }
            }

            @Override
            public void onFailure(String error, String error_type) {
                shoe.JetSelf.imprudent(HostFailover.this.tag, path + resemble.JetSelf.ventrodorsal("", "") + error + resemble.JetSelf.ventrodorsal("", "") + error_type + resemble.JetSelf.ventrodorsal("", "") + HostFailover.this.index);
                if (HostFailover.this.attempts < HostFailover.this.count - 1) {
                    HostFailover.this.advance();
                    HostFailover.this.postMultipart(context, path, fields, file, callback);
                } else if (callback != null) {
                    callback.onFailure(error, error_type);
                }
            }
        });
    }

    /**
     * For callers that retry on their own: while attempts < count - 1 it advances and returns
     * true, otherwise it returns false and leaves the entry unchanged. Example: with count 2 it
     * answers true once and then false, until restore zeroes attempts.
     */
    public boolean hasNext() {
        if (this.attempts < this.count - 1) {
            advance();
            return true;
        }
        return false;
    }

    /**
     * Same pattern; only path is joined to value to make the address. fields, imagelist and
     * fieldToken go to HttpClient.download unchanged, with the address as the third argument.
     */
    public void download(Context context, String fields, String imagelist, String path, String fieldToken, ClientCallback callback) {
        String maddress = this.value + path;
        HttpClient.getInstance(context).download(fields, imagelist, maddress, fieldToken, new ClientCallback() {
            @Override
            public void onSuccess(Object item) {
                HostFailover.this.save();
                if (callback != null) {
                    callback.onSuccess(item);
                }
            }

            @Override
            public void onFailure(String error, String error_type) {
                shoe.JetSelf.imprudent(HostFailover.this.tag, path + resemble.JetSelf.ventrodorsal("", "") + error + resemble.JetSelf.ventrodorsal("", "") + error_type + resemble.JetSelf.ventrodorsal("", "") + HostFailover.this.index);
                if (HostFailover.this.attempts < HostFailover.this.count - 1) {
                    HostFailover.this.advance();
                    HostFailover.this.download(context, fields, imagelist, path, fieldToken, callback);
                } else if (callback != null) {
                    callback.onFailure(error, error_type);
                }
            }
        });
    }

    /**
     * Same pattern for a form post of fields to value + path.
     */
    public void postForm(Context context, String path, HashMap<String, String> fields, ClientCallback callback) {
        String maddress = this.value + path;
        HttpClient.getInstance(context).postForm(maddress, fields, new ClientCallback() {
            @Override
            public void onSuccess(Object item) {
                HostFailover.this.save();
                if (callback != null) {
                    callback.onSuccess(item);
                }
            }

            @Override
            public void onFailure(String error, String error_type) {
                shoe.JetSelf.imprudent(HostFailover.this.tag, path + resemble.JetSelf.ventrodorsal("", "") + error + resemble.JetSelf.ventrodorsal("", "") + error_type + resemble.JetSelf.ventrodorsal("", "") + HostFailover.this.index);
                if (HostFailover.this.attempts < HostFailover.this.count - 1) {
                    HostFailover.this.advance();
                    HostFailover.this.postForm(context, path, fields, callback);
                } else if (callback != null) {
                    callback.onFailure(error, error_type);
                }
            }
        });
    }

    /**
     * Here path2, not path, is joined to value. path is passed as HttpClient.upload's first
     * argument, and path2 is the path the failure line reports.
     */
    public void upload(Context context, String path, String path2, String fieldToken, ClientCallback callback) {
        String maddress = this.value + path2;
        HttpClient.getInstance(context).upload(path, maddress, fieldToken, new ClientCallback() {
            @Override
            public void onSuccess(Object item) {
                HostFailover.this.save();
                if (callback != null) {
                    callback.onSuccess(item);
                }
            }

            @Override
            public void onFailure(String error, String error_type) {
                shoe.JetSelf.imprudent(HostFailover.this.tag, path2 + resemble.JetSelf.ventrodorsal("", "") + error + resemble.JetSelf.ventrodorsal("", "") + error_type + resemble.JetSelf.ventrodorsal("", "") + HostFailover.this.index);
                if (HostFailover.this.attempts < HostFailover.this.count - 1) {
                    HostFailover.this.advance();
                    HostFailover.this.upload(context, path, path2, fieldToken, callback);
                } else if (callback != null) {
                    callback.onFailure(error, error_type);
                }
            }
        });
    }

    /**
     * imagelist is the part joined to value and the one the failure line reports. path goes first
     * to HttpClient.postJsonWithToken, and postfix is passed unchanged.
     */
    public void postJsonWithToken(Context context, String path, String imagelist, HashMap<String, String> postfix, ClientCallback callback) {
        String maddress = this.value + imagelist;
        HttpClient.getInstance(context).postJsonWithToken(path, maddress, postfix, new ClientCallback() {
            @Override
            public void onSuccess(Object item) {
                HostFailover.this.save();
                if (callback != null) {
                    callback.onSuccess(item);
                }
            }

            @Override
            public void onFailure(String error, String error_type) {
                shoe.JetSelf.imprudent(HostFailover.this.tag, imagelist + resemble.JetSelf.ventrodorsal("", "") + error + resemble.JetSelf.ventrodorsal("", "") + error_type + resemble.JetSelf.ventrodorsal("", "") + HostFailover.this.index);
                if (HostFailover.this.attempts < HostFailover.this.count - 1) {
                    HostFailover.this.advance();
                    HostFailover.this.postJsonWithToken(context, path, imagelist, postfix, callback);
                } else if (callback != null) {
                    callback.onFailure(error, error_type);
                }
            }
        });
    }

    /**
     * path is joined to value and path2 is passed as it is. Unlike the other methods, the failure
     * line here carries only error_type and the index, not error.
     */
    public void postSignedWithHeaders(Context context, String path, String path2, HashMap<String, String> fields, String fieldToken, ClientCallback callback) {
        String maddress = this.value + path;
        HttpClient.getInstance(context).postSignedWithHeaders(maddress, path2, fields, fieldToken, new ClientCallback() {
            @Override
            public void onSuccess(Object item) {
                HostFailover.this.save();
                if (callback != null) {
                    callback.onSuccess(item);
                }
            }

            @Override
            public void onFailure(String error, String error_type) {
                shoe.JetSelf.imprudent(HostFailover.this.tag, path + resemble.JetSelf.ventrodorsal("", "") + error_type + resemble.JetSelf.ventrodorsal("", "") + HostFailover.this.index);
                if (HostFailover.this.attempts < HostFailover.this.count - 1) {
                    HostFailover.this.advance();
                    HostFailover.this.postSignedWithHeaders(context, path, path2, fields, fieldToken, callback);
                } else if (callback != null) {
                    callback.onFailure(error, error_type);
                }
            }
        });
    }

    /**
     * Same pattern; path is joined to value, and path2 and fieldToken go to HttpClient.postSigned
     * unchanged on every try.
     */
    public void postSigned(Context context, String path, String path2, String fieldToken, ClientCallback callback) {
        String maddress = this.value + path;
        HttpClient.getInstance(context).postSigned(maddress, path2, fieldToken, new ClientCallback() {
            @Override
            public void onSuccess(Object item) {
                HostFailover.this.save();
                if (callback != null) {
                    callback.onSuccess(item);
                }
            }

            @Override
            public void onFailure(String error, String error_type) {
                shoe.JetSelf.imprudent(HostFailover.this.tag, path + resemble.JetSelf.ventrodorsal("", "") + error + resemble.JetSelf.ventrodorsal("", "") + error_type + resemble.JetSelf.ventrodorsal("", "") + HostFailover.this.index);
                if (HostFailover.this.attempts < HostFailover.this.count - 1) {
                    HostFailover.this.advance();
                    HostFailover.this.postSigned(context, path, path2, fieldToken, callback);
                } else if (callback != null) {
                    callback.onFailure(error, error_type);
                }
            }
        });
    }

    /**
     * Static form of advance for code holding an instance; a null failover throws
     * NullPointerException.
     */
    public static void advance(HostFailover failover) {
        failover.advance();
    }
}
