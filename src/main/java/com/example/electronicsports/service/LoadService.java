/*
 * Copies selected entries of a JSON file into preferences each time the service is started.
 * onStartCommand starts a background thread that reads "zh.json" through GetJsonDataKit, parses it
 * and passes it to keyValue. It then starts a JsonDataTask for the file at R.string.JSON_FILE_URL
 * on a host chosen by UrlMacroTool.randomStaticDomain. keyValue writes a key only when its stored
 * preference matches the key itself. The service cannot be bound.
 */
package com.example.electronicsports.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.electronicsports.R;
import com.example.electronicsports.utils.GetJsonDataKit;
import com.example.electronicsports.utils.JsonDataTask;
import com.example.electronicsports.utils.PrefUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadService extends Service {

    public LoadService() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs on the main thread, so the file is read and parsed on a separate
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String oriStr = (new GetJsonDataKit()).getJson(getBaseContext(), "zh.json");
                try{
                    JSONObject json = new JSONObject(oriStr);
                    Log.d("TAG", "开始下载中英文翻译文件");
                    keyValue(json);
                }catch (JSONException p) {
                    p.printStackTrace();
                }
            }
        }).start();

        // This task fetches R.string.JSON_FILE_URL from the static host. Its onPostExecute override
        // only defers to super.
        JsonDataTask jdt = new JsonDataTask(getApplication(), null, UrlMacroTool.randomStaticDomain() + getResources().getString(R.string.JSON_FILE_URL)){
            @Override
            protected void onPostExecute(JSONObject jsonObjectOfMine) {
                super.onPostExecute(jsonObjectOfMine);
            }
        };

        jdt.execute();



        // Keeps the default start mode that Service returns.
        return super.onStartCommand(intent, flags, startId);
    }

    public void keyValue (JSONObject fileContent) {
        Iterator<String> iterator = fileContent.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try{
                Object value = fileContent.get(key);
                // A key is overwritten only if its stored entry, with all double quotes removed,
                // equals the key name. For example, a stored "\"title\"" becomes "title" and
                // matches the key title, so the value from zh.json replaces it. A stored "Hello"
                // under the same key does not match and is left as it is.
                if(key.equals(
                        (PrefUtils.getInstance(getApplication()).getJsonFile(key)).replace("\"", "")
                )
                ) {
                    PrefUtils.saveJsonFile(getApplication(), key, value.toString());
                }
            }catch(JSONException p){
                // keys that cannot be read are skipped
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses any bind request.
        return null;
    }

}
