/*
 * Receives the reply to LogUploader.checkAndUpload's request. A String body that JsonHelper
 * accepts, and whose parsed status equals a decoded constant, queues a RefreshTask; that task
 * reads this object's uploader, token and listener on a pool thread. Invalid JSON, a different
 * status, any exception or a request failure reports listener.onFailure, while a non-String result
 * reports nothing.
 */
package table;

import anger.RequestCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import effective.myself.boss.draw.CheckResponse;

import file.ThreadPool;

public class ResultCallback implements RequestCallback {
    public final LogUploader outer;
    public final String token;
    public final LogUploader.UploadListener listener;

    @Override
    public void onFailure(String code, String message) {
        listener.onFailure();
    }

    @Override
    public void onSuccess(Object result) {
        if(result instanceof String)
        {
            try
            {
                String json = (String)result;
                if (recording.JsonHelper.isValid(json))
                {
                    ///效验成功
                    Gson gson = new GsonBuilder().create();
                    CheckResponse response = gson.fromJson(json, CheckResponse.class);
                    // A null status makes equals throw, and the catch turns that into onFailure.
                    if(response.getStatus().equals( resemble.StringDecoder.decode("", "")))
                    {
                        ThreadPool.getInstance().execute(new RefreshTask(this));
                    }else{
                        listener.onFailure();
                    }
                }
                else{
                    listener.onFailure();
                }
            }
            catch(Exception e)
            {

                listener.onFailure();
            }
        }
    }

    public ResultCallback(LogUploader outer, String token, LogUploader.UploadListener listener) {
        this.outer = outer;
        this.token = token;
        this.listener = listener;
    }
}
