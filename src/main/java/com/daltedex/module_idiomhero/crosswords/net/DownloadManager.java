/*
 * Downloads every zip listed in a ResourceData, plus its JSON file, in parallel into one folder
 * and reports back once all of them have saved. Each completed download writes its path into a
 * shared map. checkMap then gathers the non-empty paths into the paths field. When their count
 * matches the number of URLs, the JSON path is split out and both are passed to onSuccess.
 */
package com.daltedex.module_idiomhero.crosswords.net;

import android.text.TextUtils;

import com.daltedex.android.http.DaltedexHttp;
import com.daltedex.android.http.callback.DownloadProgressCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.base.tplog.TLog;
import com.daltedex.module_idiomhero.common.IdiomConstants;
import com.daltedex.module_idiomhero.crosswords.net.bean.ResourceData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DownloadManager {
    private String jsonPath;
    /**
     * Holds the saved paths of the current batch and is cleared at the start of every downLoadZip
     * call, so one manager runs one batch at a time.
     */
    private Set<String> paths;

    public DownloadManager() {
        paths = new HashSet<>();
    }

    public void downLoadZip(String zipPath, ResourceData data, DownloadCallBack callBack) {
        List<String> urls = new ArrayList<>();
        // The JSON URL is added only when zip_list is present; with a null list, urls stays empty,
        // nothing downloads, and neither callback method fires.
        if (data.zip_list != null) {
            urls.addAll(data.zip_list);
            urls.add(data.json);
        }
        paths.clear();
        final Map<String, String> downLoadMaps = new HashMap<>();
        if (urls.size() > 0) {
            String fileName;
            for (int i = 0; i < urls.size(); i++) {
                downLoadMaps.put(urls.get(i), "");
                fileName = "";
                if (urls.get(i).endsWith("json")) {
                    // Names join the current time in milliseconds with the URL's index, for
                    // example <millis>_2.zip, so files within a batch do not collide.
                    fileName = System.currentTimeMillis() + "_" + i + ".json";
                } else if (urls.get(i).endsWith("zip")) {
                    fileName = System.currentTimeMillis() + "_" + i + ".zip";
                }
                int finalI = i;
                DaltedexHttp.downLoad(urls.get(i))
                        .savePath(IdiomConstants.EXTERNAL_FILES_DIR + zipPath)
                        .saveName(fileName)
                        .execute(new DownloadProgressCallBack<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onError(CooHttpException e) {
                                // Fires once for each failed URL; the batch's other downloads are
                                // not cancelled.
                                callBack.onError();
                                TLog.printStackTrace(e);
                            }

                            @Override
                            public void update(long bytesRead, long contentLength, boolean done) {

                            }

                            @Override
                            public void onComplete(String path) {
                                downLoadMaps.put(urls.get(finalI), path);
                                if (checkMap(downLoadMaps, urls.size())) {
                                    // The JSON path had to be counted in paths to reach the full
                                    // size, so it is removed only after the check and then passed
                                    // on its own.
                                    paths.remove(jsonPath);
                                    callBack.onSuccess(paths, jsonPath);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Rescans the whole map on every completion; because paths is a set, re-adding earlier paths
     * does not inflate the count.
     */
    private boolean checkMap(Map<String, String> downLoadMaps, int size) {
        for (String path : downLoadMaps.values()) {
            if (!TextUtils.isEmpty(path)) {
                paths.add(path);
                if (path.endsWith("json")) {
                    jsonPath = path;
                }
            }
        }
        return paths.size() == size;
    }

    public interface DownloadCallBack {
        void onError();

        void onSuccess(Set<String> zipPath, String jsonPath);
    }
}
