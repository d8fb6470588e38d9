/*
 * Caches objects under string keys in two layers: a soft-referenced in-memory map and one JSON
 * file per key under the app cache directory. put stores in memory at once and writes the file in
 * the background. get answers from memory when it can; otherwise it reads and parses the file in
 * the background and delivers the result through a Callback on the main scheduler. Both layers
 * share the key, which is appended directly to the directory string to form the file path.
 */
package news;

import chance.Subscription;

import com.google.gson.Gson;

import great.WishMoral;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import okio.Sink;
import okio.Source;

import resemble.Texts;

import shake.MainSchedulers;

import soldier.EventStream;
import soldier.TaskObserver;

import ten.SchedulerProvider;

/** Keeps objects in memory and as JSON files in the cache directory. */
public class DiskCache {

    /**
     * Lazily created shared instance, filled on the first getInstance call.
     */
    public static DiskCache instance;
    /**
     * The map is held softly, so the garbage collector may clear it under memory pressure; put and
     * get both handle a cleared reference.
     */
    public SoftReference<Map<String, Object>> memory = new SoftReference<>(new ConcurrentHashMap<>());
    /**
     * Base path for cache files; file paths are formed by appending keys directly to this string.
     */
    public String directory = art.AppHolder
            .getContext().getCacheDir().toString() + Texts.text("", "");

    public static DiskCache getInstance() {
        if (instance == null) {
            instance = new DiskCache();
        }
        return instance;
    }

    /**
     * Stores obj under key in memory immediately, then serialises it with Gson and writes it to a
     * file off the calling thread; a repeated key replaces both the map entry and the file
     * contents.
     */
    public void put(final String key, final Object obj) {
        Map<String, Object> map = memory.get();
        // A cleared soft reference is replaced by a fresh map, so entries put before the clear can
        // only be found on disk afterwards.
        if (map == null) {
            map = new ConcurrentHashMap<>();
            memory = new SoftReference<>(map);
        }
        map.put(key, obj);
        EventStream.just(obj).then(new WishMoral<Object, EventStream<String>>() {
            @Override
            public EventStream<String> ventrodorsal(Object obj) throws Exception {
                String json = new Gson().toJson(obj);
                return EventStream.just(json);
            }
        }).then(new WishMoral<String, EventStream<File>>() {
            @Override
            public EventStream<File> ventrodorsal(String json) throws Exception {
                // Creates the cache directory on the first write if it does not exist yet.
                File dir = new File(directory);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(directory + key);
                // The JSON is written as UTF-8 bytes and flushed, then both the buffer and the raw
                // sink are closed.
                Sink fileSink = Okio.sink(file);
                BufferedSink dataWriter = Okio.buffer(fileSink);
                dataWriter.write(ByteString.encodeUtf8(json));
                dataWriter.flush();
                dataWriter.close();
                fileSink.close();
                return EventStream.just(file);
            }
        }).on(SchedulerProvider.io()).observeOn(MainSchedulers.main()).subscribe(new TaskObserver<Object>() {
            @Override
            public void onSubscribe(Subscription token) {

            }

            @Override
            public void onNext(Object json) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable
                                      throwable) {

            }
        });
    }

    /**
     * Looks up key and answers through callback: synchronously from memory when present,
     * synchronously with null when no file exists, otherwise on the main scheduler after reading
     * the file. type tells Gson which class to build, and a disk hit is not copied back into
     * memory.
     */
    public void get(final String key, final Class type, final Callback callback) {
        Map<String, Object> map = memory.get();
        if (map != null && map.get(key) != null) {
            callback.onResult(map.get(key));
        } else {
            File file = new File(directory + key);
            if (file.exists()) {
                EventStream.just(file).then(new WishMoral<File, EventStream<String>>() {
                    @Override
                    public EventStream<String> ventrodorsal(File file) throws Exception {
                        Source fileSource = Okio.source(file);
                        BufferedSource reader = Okio.buffer(fileSource);
                        String json = "";
                        try {
                            // A read failure leaves json empty instead of failing the stream.
                            json = reader.readString(Charset.defaultCharset());
                            fileSource.close();
                        } catch (IOException e) {

                        }
                        return EventStream.just(json);
                    }
                }).then(new WishMoral<String, EventStream<Object>>() {
                    @Override
                    public EventStream<Object> ventrodorsal(String s) throws Exception {
                        Gson gson = new Gson();
                        Object obj = null;
                        try {
                            // Parse failures are swallowed and leave obj null.
                            obj = gson.fromJson(s, type);
                        } catch (Exception ignore) {
                        }
                        // A null result, such as Gson returns for empty input, is replaced with a
                        // plain new Object(), so the callback then gets a non-null value that is
                        // not of the requested type.
                        return EventStream.just(obj == null ? new Object() : obj);
                    }
                }).on(SchedulerProvider.io()).observeOn(MainSchedulers.main()).subscribe(new TaskObserver<Object>() {
                    @Override
                    public void onSubscribe(Subscription token) {

                    }

                    @Override
                    public void onNext(Object obj) {
                        callback.onResult(obj);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any error in the pipeline reaches the caller as a null result.
                        callback.onResult(null);
                    }
                });

            } else {
                callback.onResult(null);
            }
        }
    }

    /**
     * Receives the cached object, or null when nothing could be loaded.
     */
    public interface Callback {
        void onResult(Object obj);
    }


}
