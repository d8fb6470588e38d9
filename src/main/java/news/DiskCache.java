package news;

import art.Env;

import bite.Bytes;
import bite.DataWriter;
import bite.FileSink;
import bite.FileSource;
import bite.Reader;
import bite.Streams;

import chance.Token;

import com.google.gson.Gson;

import great.Transform;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import resemble.Texts;

import shake.MainSchedulers;

import soldier.Chain;
import soldier.Observer;
import soldier.Step;

import ten.IoSchedulers;

/** Keeps objects in memory and as JSON files in the cache directory. */
public class DiskCache {

    public static DiskCache instance;
    public SoftReference<Map<String, Object>> memory = new SoftReference<>(new ConcurrentHashMap<>());
    public String directory = Env
            .context().getCacheDir().toString() + Texts.text("", "");

    public static DiskCache getInstance() {
        if (instance == null) {
            instance = new DiskCache();
        }
        return instance;
    }

    public void put(final String key, final Object obj) {
        Map<String, Object> map = memory.get();
        if (map == null) {
            map = new ConcurrentHashMap<>();
            memory = new SoftReference<>(map);
        }
        map.put(key, obj);
        Chain.start(obj).then(new Transform<Object, Step<String>>() {
            @Override
            public Step<String> apply(Object obj) throws Exception {
                String json = new Gson().toJson(obj);
                return Chain.start(json);
            }
        }).then(new Transform<String, Step<File>>() {
            @Override
            public Step<File> apply(String json) throws Exception {
                File dir = new File(directory);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(directory + key);
                FileSink fileSink = Streams.open(file);
                DataWriter dataWriter = Streams.writer(fileSink);
                dataWriter.write(Bytes.of(json));
                dataWriter.flush();
                dataWriter.close();
                fileSink.close();
                return Chain.start(file);
            }
        }).on(IoSchedulers.io()).deliver(MainSchedulers.main()).run(new Observer<Object>() {
            @Override
            public void begin(Token token) {

            }

            @Override
            public void next(Object json) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void error(Throwable
                                      throwable) {

            }
        });
    }

    public void get(final String key, final Class type, final Callback callback) {
        Map<String, Object> map = memory.get();
        if (map != null && map.get(key) != null) {
            callback.onResult(map.get(key));
        } else {
            File file = new File(directory + key);
            if (file.exists()) {
                Chain.start(file).then(new Transform<File, Step<String>>() {
                    @Override
                    public Step<String> apply(File file) throws Exception {
                        FileSource fileSource = Streams.source(file);
                        Reader reader = Streams.reader(fileSource);
                        String json = "";
                        try {
                            json = reader.readAll(Charset.defaultCharset());
                            fileSource.close();
                        } catch (IOException e) {

                        }
                        return Chain.start(json);
                    }
                }).then(new Transform<String, Step<Object>>() {
                    @Override
                    public Step<Object> apply(String s) throws Exception {
                        Gson gson = new Gson();
                        Object obj = null;
                        try {
                            obj = gson.fromJson(s, type);
                        } catch (Exception ignore) {
                        }
                        return Chain.start(obj == null ? new Object() : obj);
                    }
                }).on(IoSchedulers.io()).deliver(MainSchedulers.main()).run(new Observer<Object>() {
                    @Override
                    public void begin(Token token) {

                    }

                    @Override
                    public void next(Object obj) {
                        callback.onResult(obj);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void error(Throwable throwable) {
                        callback.onResult(null);
                    }
                });

            } else {
                callback.onResult(null);
            }
        }
    }

    public interface Callback {
        void onResult(Object obj);
    }


}
