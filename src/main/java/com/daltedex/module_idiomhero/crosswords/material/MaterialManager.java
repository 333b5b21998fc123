/*
 * Keeps the hero and pet Lottie animation material on external storage current from two sources:
 * the copy bundled in the app's assets and a newer copy offered by the server. For each kind, the
 * unzip method runs on the shared executor and seeds or upgrades the external folder from assets
 * by comparing version_code values in lottie_version.json. The download method asks the server for
 * a resource set newer than the external version, unzips it, and then raises the stored version
 * through updateInitVersion. Both kinds share one singleton and one Gson instance. The download
 * path reads the version file that the unzip path writes, so the unzip method is expected to run
 * first; results reach the caller only through the two callback interfaces.
 */
package com.daltedex.module_idiomhero.crosswords.material;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.module_idiomhero.common.IdiomConstants;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.net.DownloadManager;
import com.daltedex.module_idiomhero.crosswords.net.bean.MaterialVersionBean;
import com.daltedex.module_idiomhero.crosswords.net.bean.ResourceData;
import com.daltedex.module_idiomhero.crosswords.pet.PetManager;
import com.daltedex.module_idiomhero.crosswords.title.datasource.TitleBean;
import com.daltedex.module_idiomhero.utils.ExecutorServiceManager;
import com.daltedex.module_idiomhero.utils.FileUtil;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Set;

/**
 * Holds no per-call state besides the shared Gson. The hero and pet flows each work in their own
 * subfolder with their own version file and json data file, so one flow never reads what the other
 * writes.
 */
public class MaterialManager {

    /**
     * Lazily created instance. It is volatile so that a thread which sees a non-null value also
     * sees a fully constructed object, which the double-checked lookup in getInstance relies on.
     */
    private static volatile MaterialManager sInstance;

    /**
     * Double-checked creation. The unlocked null check keeps later calls lock-free, and the second
     * check inside the lock stops two threads that both saw null from each building an instance.
     */
    public static MaterialManager getInstance(){
        if(sInstance == null){
            synchronized (PetManager.class){
                if(sInstance == null){
                    sInstance = new MaterialManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private MaterialManager() {

    }

    /**
     * Shared parser for the version files. It is used from executor threads as well as the
     * caller's thread, which Gson instances allow because they are thread-safe.
     */
    private Gson mGson = new Gson();

    /**
     * Brings the hero material on external storage up to the asset version. There are three cases:
     * an absent or empty hero folder is seeded from assets; a folder without lottie_version.json
     * is seeded again; otherwise the asset and external version_code values decide whether to
     * overwrite. Every callback except the early onCopyFailed below fires on an executor thread.
     */
    public void unzipAssetsHeroLottie(IUnzipCallback callback) {
        TLog.i(MaterialManager.class,"unzipAssetsHeroLottie");
        // Checked here and again inside the task, because the context or storage may be gone by
        // the time the executor runs it. Failing here reports onCopyFailed on the caller's thread
        // without queuing any work.
        if (BaseUtil.getAppContext() != null && BaseUtil.getAppContext().getExternalFilesDir(null) != null) {
            /*
        判断zip原始包中的版本号（评估包）
        比较外部存储data中的版本号
        若外部为空，copy到外部
        如果asset的版本号高于外部存储就拷贝过去覆盖  output 到 外部
        解压零活包
        删除外部存储zip原始包
        */
            ExecutorServiceManager.getIns().getExecutorService().submit(new Runnable() {
                @Override
                public void run() {
                    final Context context = BaseUtil.getAppContext();
                    if (context != null && context.getExternalFilesDir(null) != null){
                        // Path of the zip that the asset copy below is expected to place.
                        // Unzipping reads it from here and deletes it afterwards, so the extracted
                        // files remain and the archive does not.
                        String inputSrc = context.getExternalFilesDir(null) + File.separator + "hero/lottie.zip";
                        File heroFile = new File(IdiomConstants.EXTERNAL_FILES_DIR+"/hero");
                        // First run. listFiles returns null when the path is not a directory or
                        // cannot be read, so a missing folder, a non-directory and an empty folder
                        // all take this seeding branch.
                        if (!heroFile.exists() || heroFile.listFiles() == null || heroFile.listFiles().length <= 0) {
                            boolean mkdir = FileUtil.makeMaterialDir(IdiomConstants.EXTERNAL_FILES_DIR+"/hero");
                            TLog.i(MaterialManager.class, "mkdir  = [%s]", mkdir);
                            // All three copies run even if an earlier one fails, so a partial copy
                            // can leave some files in place. Only the combined result decides
                            // which callback fires.
                            boolean copyData = FileUtil.copyAssetsData(context.getAssets(), "hero/lottie.zip", IdiomConstants.EXTERNAL_FILES_DIR);
                            boolean copyVersion = FileUtil.copyAssetsData(context.getAssets(), "hero/lottie_version.json", IdiomConstants.EXTERNAL_FILES_DIR);
                            boolean copyJSON = FileUtil.copyAssetsData(context.getAssets(), "hero/lottie_json_data.json", IdiomConstants.EXTERNAL_FILES_DIR);
                            TLog.i(MaterialManager.class, "copyData = [%s], copyJSON = [%s] copyVersion = [%s]", copyData, copyJSON, copyVersion);
                            // mkdir is part of the condition only in this branch, because the
                            // folder may not exist yet here. The later branches have already found
                            // it with content.
                            if (mkdir && copyData && copyJSON && copyVersion) {
                                if (callback != null) {
                                    // Reported before unzipping, so a caller sees onCopySuccess
                                    // followed by exactly one of onUnzipSuccess or onUnzipFailed.
                                    callback.onCopySuccess();
                                }
                                boolean unzipLottieJson = FileUtil.unZipFolder(inputSrc, IdiomConstants.EXTERNAL_FILES_DIR+"/hero");
                                TLog.i(MaterialManager.class, "unzip  = [%s]", unzipLottieJson);
                                if (unzipLottieJson) {
                                    File zip = new File(inputSrc);
                                    if (zip.exists()) {
                                        TLog.i(MaterialManager.class, "delete zip");
                                        // Removes the archive after a good extraction so that the
                                        // archive and its contents are not both kept. On a failed
                                        // extraction the zip is left in place.
                                        zip.delete();
                                    }
                                    if (callback != null) {
                                        callback.onUnzipSuccess();
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onUnzipFailed();
                                    }
                                }
                            } else {
                                if (callback != null) {
                                    callback.onCopyFailed();
                                }
                            }
                        } else {
                            // 不是第一次进入
                            String externalVersionFileExits = IdiomConstants.EXTERNAL_FILES_DIR+File.separator+"hero/lottie_version.json";
                            // The folder has content but no version record. The assets are copied
                            // and extracted again so that a version file exists for later
                            // comparisons and for downloadHeroLottie.
                            File versionFile = new File(externalVersionFileExits);
                            if (!versionFile.exists()) {
                                //  没有上次版本的记录
                                TLog.i(MaterialManager.class, "versionFile !exist");
                                boolean copyData = FileUtil.copyAssetsData(context.getAssets(), "hero/lottie.zip", IdiomConstants.EXTERNAL_FILES_DIR);
                                boolean copyVersion = FileUtil.copyAssetsData(context.getAssets(), "hero/lottie_version.json", IdiomConstants.EXTERNAL_FILES_DIR);
                                boolean copyJSON = FileUtil.copyAssetsData(context.getAssets(), "hero/lottie_json_data.json", IdiomConstants.EXTERNAL_FILES_DIR);
                                TLog.i(MaterialManager.class, "copyData = [%s], copyJSON = [%s] copyVersion = [%s]", copyData, copyJSON, copyVersion);
                                // Unlike the first-run branch, mkdir is not part of the condition
                                // because the folder already holds files.
                                if (copyData && copyJSON && copyVersion) {
                                    if (callback != null) {
                                        callback.onCopySuccess();
                                    }
                                    boolean unzipJson = FileUtil.unZipFolder(inputSrc, IdiomConstants.EXTERNAL_FILES_DIR+"/hero");
                                    TLog.i(MaterialManager.class, "unzip  = [%s]", unzipJson);
                                    if (unzipJson) {
                                        File zip = new File(inputSrc);
                                        if (zip.exists()) {
                                            TLog.i(MaterialManager.class, "delete zip");
                                            zip.delete();
                                        }
                                        if (callback != null) {
                                            callback.onUnzipSuccess();
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onUnzipFailed();
                                        }
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onCopyFailed();
                                    }
                                }
                            } else {
                                // 对比版本号
                                String assetsVersionFile = FileUtil.readAssetsFile("hero/lottie_version.json", BaseUtil.getAppContext());
                                String externalVersionFile = FileUtil.readFromExternalFile(IdiomConstants.EXTERNAL_FILES_DIR+File.separator+"hero/lottie_version.json");
                                MaterialVersionBean versionBeanExternal = mGson.fromJson(externalVersionFile,MaterialVersionBean.class);
                                MaterialVersionBean versionBeanAsset = mGson.fromJson(assetsVersionFile,MaterialVersionBean.class);
                                // If either version file is unreadable or parses to null, the task
                                // ends with no callback at all, so a caller waiting on this flow
                                // hears nothing.
                                if (versionBeanExternal ==null || versionBeanAsset == null){
                                    return;
                                }
                                // Example: the assets carry version_code 5 and external storage
                                // holds 3. The asset zip, version file and json data then
                                // overwrite the external copies, and the zip is extracted over the
                                // existing folder. With 3 against 3, or with a download-raised 7
                                // against an asset 5, nothing is copied.
                                if (versionBeanAsset.getVersion_code() > versionBeanExternal.getVersion_code()){
                                    TLog.i(MaterialManager.class,"upgrade version asset > version external");
                                    boolean copyData = FileUtil.copyAssetsData(context.getAssets(), "hero/lottie.zip", IdiomConstants.EXTERNAL_FILES_DIR);
                                    boolean copyVersion = FileUtil.copyAssetsData(context.getAssets(), "hero/lottie_version.json", IdiomConstants.EXTERNAL_FILES_DIR);
                                    boolean copyJSON = FileUtil.copyAssetsData(context.getAssets(), "hero/lottie_json_data.json", IdiomConstants.EXTERNAL_FILES_DIR);
                                    TLog.i(MaterialManager.class, "copyData = [%s], copyJSON = [%s] copyVersion = [%s]", copyData, copyJSON, copyVersion);
                                    if (copyData && copyJSON && copyVersion) {
                                        if (callback != null) {
                                            callback.onCopySuccess();
                                        }
                                        boolean unzipJson = FileUtil.unZipFolder(inputSrc, IdiomConstants.EXTERNAL_FILES_DIR+"/hero");
                                        TLog.i(MaterialManager.class, "unzip  = [%s]", unzipJson);
                                        if (unzipJson) {
                                            File zip = new File(inputSrc);
                                            if (zip.exists()) {
                                                TLog.i(MaterialManager.class, "delete zip");
                                                zip.delete();
                                            }
                                            if (callback != null) {
                                                callback.onUnzipSuccess();
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onUnzipFailed();
                                            }
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onCopyFailed();
                                        }
                                    }
                                }else{
                                    // The external material is at least as new as the assets,
                                    // which includes versions raised by downloads. This reports
                                    // onUnzipSuccess with no copy, no unzip and no onCopySuccess
                                    // before it.
                                    TLog.i(MaterialManager.class,"version asset <= version external");
                                    if (callback != null) {
                                        callback.onUnzipSuccess();
                                    }
                                }

                            }
                        }
                    }else{
                        // The context or external storage became unavailable after the caller-side
                        // check passed.
                        TLog.i(MaterialManager.class,"context 不可用，或者外部存储不可用");
                        if (callback != null) {
                            callback.onCopyFailed();
                        }
                    }
                }
            });
        }else{
            if (callback != null) {
                callback.onCopyFailed();
            }
        }
    }


    /**
     * Asks the server for hero material newer than the external version and installs it. It needs
     * an auth token, external storage and an existing hero version file, so unzipAssetsHeroLottie
     * should have run first. A newer resource set is downloaded, each zip is extracted into the
     * hero folder, the json data replaces lottie_json_data.json, and the stored version is raised.
     * Callers see onDownloadSuccess once the json file has content, then onUnzipSuccess or
     * onUnzipFailed.
     */
    public void downloadHeroLottie(IDownloadCallback callback) {
        TLog.i(MaterialManager.class,"authToken empty = [%s]",TextUtils.isEmpty(ApiService.getAuthToken()));
        // Without a token no request is sent, and onDownloadFailed fires at once on the caller's
        // thread.
        if (TextUtils.isEmpty(ApiService.getAuthToken())){
            if (callback != null){
                callback.onDownloadFailed();
            }
            return;
        }
        if (BaseUtil.getAppContext() == null || BaseUtil.getAppContext().getExternalFilesDir(null) == null){
            if (callback != null){
                callback.onDownloadFailed();
            }
            return;
        }

        String externalVersionFileExits = IdiomConstants.EXTERNAL_FILES_DIR+File.separator+"hero/lottie_version.json";
        File versionFile = new File(externalVersionFileExits);
        // With no local version file there is nothing to compare against, so the method returns
        // without calling the callback.
        if (!versionFile.exists()){
            return;
        }

        String externalVersionConfig = FileUtil.readFromExternalFile(IdiomConstants.EXTERNAL_FILES_DIR+File.separator+"hero/lottie_version.json");
        MaterialVersionBean version ;
        // An empty or unparseable version file falls back to version_code 1. The server is then
        // asked for anything newer than 1 instead of the call being dropped; the pet flow returns
        // in this case.
        if(mGson.fromJson(externalVersionConfig,MaterialVersionBean.class) == null){
            version = new MaterialVersionBean(1);
        }else {
            version = mGson.fromJson(externalVersionConfig,MaterialVersionBean.class);
        }
        if(version == null){
            return;
        }
        TLog.i(MaterialManager.class,"versionBeanExternal  =[%s]",version);
        // Final copy so the anonymous callbacks below can compare the server's answer against it.
        final MaterialVersionBean versionBeanExternal = version;

//        远端版本号大于外部版本号时,就下载远端最新的
        ApiService.getInstance().getInitConfig("hero", String.valueOf(version.getVersion_code()), new SimpleCallBack<ResourceData>() {
            @Override
            public void onError(CooHttpException cooHttpException) {
                if (callback != null) {
                    callback.onDownloadFailed();
                }
                TLog.printStackTrace(cooHttpException);
            }

            @Override
            public void onSuccess(final ResourceData resourceData) {
                TLog.i(MaterialManager.class, "ResourceData = %s", resourceData);
                try {
                    // Nothing to install: there is no response, no zips, or a server version that
                    // is not above the local one (for example local 3 and server 3). These cases
                    // report onUnzipSuccess so the caller treats the material as current;
                    // onDownloadSuccess is not called.
                    if(resourceData == null || resourceData.zip_list == null || resourceData.zip_list.size() <= 0 || resourceData.version <= versionBeanExternal.getVersion_code()){
                        if (callback != null) {
                            callback.onUnzipSuccess();
                        }
                        return;
                    }

                    // Downloads the files listed in resourceData. On success it hands back the
                    // local paths of the downloaded zips and of the json file.
                    new DownloadManager().downLoadZip("/hero", resourceData, new DownloadManager.DownloadCallBack() {
                        @Override
                        public void onSuccess(final Set<String> filePathList, final String jsonPath) {
                            TLog.i(MaterialManager.class, "onSuccess /hero zipPaths = [%s] jsonPath = [%s]", filePathList, jsonPath);
                            // Reading, parsing and unzipping move onto the shared executor, so
                            // every callback inside this task fires from an executor thread.
                            ExecutorServiceManager.getIns().getExecutorService().submit(new Runnable() {
                                @Override
                                public void run() {
                                    String json = FileUtil.readFromFile(jsonPath,false);
                                    Gson gson = new Gson();
                                    TLog.i(MaterialManager.class, "json = [%s]", json);
                                    // An empty or unreadable json file counts as a failed
                                    // download.
                                    if(!TextUtils.isEmpty(json)){ // 加载配置解析
                                        Type type = new TypeToken<ArrayList<TitleBean>>() {
                                        }.getType();
                                        // The json is parsed as a list of TitleBean only to decide
                                        // whether it has entries; the list itself is not used
                                        // further.
                                        ArrayList<TitleBean> TitleBeans = gson.fromJson(json, type);
                                        // 公共不考虑是否能解析
                                        if (callback != null){
                                            // Reported as soon as the json has content, before the
                                            // parse result is checked. If the list turns out null
                                            // or empty, no unzip callback follows and nothing is
                                            // installed.
                                            callback.onDownloadSuccess();
                                        }
                                        if(TitleBeans != null && TitleBeans.size() > 0){
                                            TLog.i(MaterialManager.class, "start unzip download");
                                            // One slot per downloaded zip, filled in the set's
                                            // iteration order.
                                            Boolean[] downLoadList = new Boolean[filePathList.size()];
                                            int index = 0;
                                            // 下载完成遍历 filePathList filePathList 下载的zip包列表（本地路径）.
                                            String unZipPath = IdiomConstants.EXTERNAL_FILES_DIR+"/hero";
                                            for (String path : filePathList) {
                                                // Preset to false so that a slot counts as failed
                                                // unless unZipFolder returns true.
                                                downLoadList[index] = false;
                                                downLoadList[index] = FileUtil.unZipFolder(path, unZipPath);
                                                // Each zip is deleted whether or not its extraction
                                                // succeeded, so a failed archive is not kept.
                                                FileUtil.deleteDir(new File(path));
                                                index += 1;
                                            }
                                            // The success test checks the JSON text of the array:
                                            // [true,true] has no "false" and passes, while
                                            // [true,false] fails. An empty set gives [] and
                                            // passes. Only when the test passes are the json data
                                            // copied over and the version raised, so after a
                                            // partial install the older version stays recorded.
                                            if (!gson.toJson(downLoadList).contains("false")) {
                                                // 说明没有失败的 全部成功
                                                //  jsonPath 下载的json文件（本地路径）.
                                                FileUtil.copyFile(new File(jsonPath),new File(IdiomConstants.EXTERNAL_FILES_DIR+File.separator+"hero/lottie_json_data.json"));
                                                //  同时更新version
                                                updateInitVersion(resourceData,"hero/lottie_version.json");
                                                // Reached after the json copy and the version
                                                // update, so onUnzipSuccess here means the new
                                                // version is recorded.
                                                if (callback != null) {
                                                    callback.onUnzipSuccess();
                                                }
                                            } else {
                                                // 有失败的
                                                if (callback != null){
                                                    // At least one zip failed. The version file keeps
                                                    // its old value, so a later call asks the server for
                                                    // the same remote version again, and files that did
                                                    // extract stay in the hero folder.
                                                    callback.onUnzipFailed();
                                                }
                                            }
                                        }
                                    }else{
                                        if (callback != null){
                                            callback.onDownloadFailed();
                                        }
                                    }
                                }
                            });

                        }

                        @Override
                        public void onError() {
                            if (callback != null){
                                callback.onDownloadFailed();
                            }
                            TLog.w(MaterialManager.class, "onError");
                        }
                    });
                } catch (Exception e) {
                    // Catches exceptions thrown while checking the response or starting the
                    // download. Exceptions thrown later inside the executor task are outside this
                    // try.
                    TLog.printStackTrace(e);
                    if (callback != null){
                        callback.onDownloadFailed();
                    }
                }
            }
        });
    }





    /**
     * Pet counterpart of unzipAssetsHeroLottie, with the same three cases, callbacks and
     * threading. It works on the pet folder and on lottie_json_data_v2.json instead of
     * lottie_json_data.json.
     */
    public void unzipAssetsPetLottie(IUnzipCallback callback) {
        TLog.i(MaterialManager.class,"unzipAssetsPetLottie");
        // As in the hero flow, this caller-side check reports onCopyFailed on the caller's thread
        // and queues nothing when the context or storage is missing.
        if (BaseUtil.getAppContext() != null && BaseUtil.getAppContext().getExternalFilesDir(null) != null) {
            /*
        判断zip原始包中的版本号（评估包）
        比较外部存储data中的版本号
        若外部为空，copy到外部
        如果asset的版本号高于外部存储就拷贝过去覆盖  output 到 外部
        解压零活包
        删除外部存储zip原始包
        */
            ExecutorServiceManager.getIns().getExecutorService().submit(new Runnable() {
                @Override
                public void run() {
                    final Context context = BaseUtil.getAppContext();
                    if (context != null && context.getExternalFilesDir(null) != null){
                        // String.valueOf gives the same text as concatenating the File directly,
                        // as the hero flow does.
                        String inputSrc = String.valueOf(context.getExternalFilesDir(null)) + File.separator + "pet/lottie.zip";
                        TLog.i(MaterialManager.class, "zipPath = [%s]", inputSrc);
                        File petFile = new File(IdiomConstants.EXTERNAL_FILES_DIR+"/pet");
                        // Same first-run test as the hero flow: a missing, unreadable or empty pet
                        // folder is seeded from assets.
                        if (!petFile.exists() || petFile.listFiles() == null || petFile.listFiles().length <= 0) {
                            boolean mkdir = FileUtil.makeMaterialDir(IdiomConstants.EXTERNAL_FILES_DIR+"/pet");
                            TLog.i(MaterialManager.class, "mkdir  = [%s]", mkdir);
                            boolean copyData = FileUtil.copyAssetsData(context.getAssets(), "pet/lottie.zip", IdiomConstants.EXTERNAL_FILES_DIR);
                            boolean copyVersion = FileUtil.copyAssetsData(context.getAssets(), "pet/lottie_version.json", IdiomConstants.EXTERNAL_FILES_DIR);
                            boolean copyJSON = FileUtil.copyAssetsData(context.getAssets(), "pet/lottie_json_data_v2.json", IdiomConstants.EXTERNAL_FILES_DIR);
                            TLog.i(MaterialManager.class, "copyData = [%s], copyJSON = [%s] copyVersion = [%s]", copyData, copyJSON, copyVersion);
                            // mkdir counts only here because the pet folder may not exist yet. The
                            // copy result gates onCopySuccess, and the unzip result picks the
                            // second callback.
                            if (mkdir && copyData && copyJSON && copyVersion) {
                                if (callback != null) {
                                    callback.onCopySuccess();
                                }
                                boolean unzipLottieJson = FileUtil.unZipFolder(inputSrc, IdiomConstants.EXTERNAL_FILES_DIR+"/pet");
                                TLog.i(MaterialManager.class, "unzip  = [%s]", unzipLottieJson);
                                if (unzipLottieJson) {
                                    File zip = new File(inputSrc);
                                    if (zip.exists()) {
                                        TLog.i(MaterialManager.class, "delete zip");
                                        // The archive is removed only after a good extraction; a
                                        // failed one leaves the zip beside any partly extracted
                                        // files.
                                        zip.delete();
                                    }
                                    if (callback != null) {
                                        callback.onUnzipSuccess();
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onUnzipFailed();
                                    }
                                }
                            } else {
                                if (callback != null) {
                                    callback.onCopyFailed();
                                }
                            }
                        } else {
                            // 不是第一次进入
                            String externalVersionFileExits = IdiomConstants.EXTERNAL_FILES_DIR+File.separator+"pet/lottie_version.json";
                            File versionFile = new File(externalVersionFileExits);
                            // Pet content exists without a version record, so the assets are
                            // copied and extracted again to recreate lottie_version.json for later
                            // comparisons and downloads.
                            if (!versionFile.exists()) {
                                //  没有上次版本的记录
                                TLog.i(MaterialManager.class, "versionFile !exist");
                                boolean copyData = FileUtil.copyAssetsData(context.getAssets(), "pet/lottie.zip", IdiomConstants.EXTERNAL_FILES_DIR);
                                boolean copyVersion = FileUtil.copyAssetsData(context.getAssets(), "pet/lottie_version.json", IdiomConstants.EXTERNAL_FILES_DIR);
                                boolean copyJSON = FileUtil.copyAssetsData(context.getAssets(), "pet/lottie_json_data_v2.json", IdiomConstants.EXTERNAL_FILES_DIR);
                                TLog.i(MaterialManager.class, "copyData = [%s], copyJSON = [%s] copyVersion = [%s]", copyData, copyJSON, copyVersion);
                                if (copyData && copyJSON && copyVersion) {
                                    if (callback != null) {
                                        callback.onCopySuccess();
                                    }
                                    boolean unzipJson = FileUtil.unZipFolder(inputSrc, IdiomConstants.EXTERNAL_FILES_DIR+"/pet");
                                    TLog.i(MaterialManager.class, "unzip  = [%s]", unzipJson);
                                    if (unzipJson) {
                                        File zip = new File(inputSrc);
                                        if (zip.exists()) {
                                            TLog.i(MaterialManager.class, "delete zip");
                                            zip.delete();
                                        }
                                        if (callback != null) {
                                            callback.onUnzipSuccess();
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onUnzipFailed();
                                        }
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onCopyFailed();
                                    }
                                }
                            } else {
                                // 对比版本号
                                String assetsVersionFile = FileUtil.readAssetsFile("pet/lottie_version.json", BaseUtil.getAppContext());
                                String externalVersionFile = FileUtil.readFromExternalFile(IdiomConstants.EXTERNAL_FILES_DIR+File.separator+"pet/lottie_version.json");
                                MaterialVersionBean versionBeanExternal = mGson.fromJson(externalVersionFile,MaterialVersionBean.class);
                                MaterialVersionBean versionBeanAsset = mGson.fromJson(assetsVersionFile,MaterialVersionBean.class);
                                // An unreadable version file on either side ends the task with no
                                // callback.
                                if (versionBeanExternal ==null || versionBeanAsset == null){
                                    return;
                                }
                                // Same forward-only rule as the hero flow: an asset version_code
                                // of 4 against an external 2 overwrites the external files, while
                                // 2 against 2 leaves them as they are.
                                if (versionBeanAsset.getVersion_code() > versionBeanExternal.getVersion_code()){
                                    TLog.i(MaterialManager.class,"upgrade version asset > version external");
                                    boolean copyData = FileUtil.copyAssetsData(context.getAssets(), "pet/lottie.zip", IdiomConstants.EXTERNAL_FILES_DIR);
                                    boolean copyVersion = FileUtil.copyAssetsData(context.getAssets(), "pet/lottie_version.json", IdiomConstants.EXTERNAL_FILES_DIR);
                                    boolean copyJSON = FileUtil.copyAssetsData(context.getAssets(), "pet/lottie_json_data_v2.json", IdiomConstants.EXTERNAL_FILES_DIR);
                                    TLog.i(MaterialManager.class, "copyData = [%s], copyJSON = [%s] copyVersion = [%s]", copyData, copyJSON, copyVersion);
                                    if (copyData && copyJSON && copyVersion) {
                                        if (callback != null) {
                                            callback.onCopySuccess();
                                        }
                                        boolean unzipJson = FileUtil.unZipFolder(inputSrc, IdiomConstants.EXTERNAL_FILES_DIR+"/pet");
                                        TLog.i(MaterialManager.class, "unzip  = [%s]", unzipJson);
                                        if (unzipJson) {
                                            File zip = new File(inputSrc);
                                            if (zip.exists()) {
                                                TLog.i(MaterialManager.class, "delete zip");
                                                zip.delete();
                                            }
                                            if (callback != null) {
                                                callback.onUnzipSuccess();
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onUnzipFailed();
                                            }
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onCopyFailed();
                                        }
                                    }
                                }else{
                                    // External pet material is as new as or newer than the assets,
                                    // so this reports onUnzipSuccess without copying.
                                    TLog.i(MaterialManager.class,"version asset <= version external");
                                    if (callback != null) {
                                        callback.onUnzipSuccess();
                                    }
                                }

                            }
                        }
                    }else{
                        TLog.i(MaterialManager.class,"context 不可用，或者外部存储不可用");
                        if (callback != null) {
                            callback.onCopyFailed();
                        }
                    }
                }
            });
        }else{
            if (callback != null) {
                callback.onCopyFailed();
            }
        }
    }


    /**
     * Pet counterpart of downloadHeroLottie, using the "pet" resource type, the pet folder and
     * lottie_json_data_v2.json. One difference: an unparseable external version file ends the call
     * with no callback instead of falling back to version_code 1.
     */
    public void downloadPetLottie(IDownloadCallback callback) {
        TLog.i(MaterialManager.class,"authToken empty = [%s]",TextUtils.isEmpty(ApiService.getAuthToken()));
        if (TextUtils.isEmpty(ApiService.getAuthToken())){
            if (callback != null){
                callback.onDownloadFailed();
            }
            return;
        }
        if (BaseUtil.getAppContext() == null || BaseUtil.getAppContext().getExternalFilesDir(null) == null){
            if (callback != null){
                callback.onDownloadFailed();
            }
            return;
        }

        String externalVersionFileExits = IdiomConstants.EXTERNAL_FILES_DIR+File.separator+"pet/lottie_version.json";
        File versionFile = new File(externalVersionFileExits);
        // No local pet version file means nothing to compare against, so the method returns
        // without a callback.
        if (!versionFile.exists()){
            return;
        }

        String externalVersionConfig = FileUtil.readFromExternalFile(IdiomConstants.EXTERNAL_FILES_DIR+File.separator+"pet/lottie_version.json");
        MaterialVersionBean versionBeanExternal = mGson.fromJson(externalVersionConfig,MaterialVersionBean.class);
        // A null parse result, for example from an empty file, also ends the call without
        // notifying the callback.
        if(versionBeanExternal == null){
            return;
        }
        TLog.i(MaterialManager.class,"versionBeanExternal  =[%s]",versionBeanExternal);

//        远端版本号大于外部版本号时,就下载远端最新的
        ApiService.getInstance().getInitConfig("pet", String.valueOf(versionBeanExternal.getVersion_code()), new SimpleCallBack<ResourceData>() {
            @Override
            public void onError(CooHttpException cooHttpException) {
                if (callback != null) {
                    callback.onDownloadFailed();
                }
                TLog.printStackTrace(cooHttpException);
            }

            @Override
            public void onSuccess(final ResourceData resourceData) {
                TLog.i(MaterialManager.class, "ResourceData = %s", resourceData);
                try {
                    // Treated as up to date when the response lacks zips or its version is not
                    // above the local one, for example server 2 against local 2. This reports
                    // onUnzipSuccess without any download.
                    if(resourceData == null || resourceData.zip_list == null || resourceData.zip_list.size() <= 0 || resourceData.version <= versionBeanExternal.getVersion_code()){
                        if (callback != null) {
                            callback.onUnzipSuccess();
                        }
                        return;
                    }

                    new DownloadManager().downLoadZip("/pet", resourceData, new DownloadManager.DownloadCallBack() {
                        @Override
                        public void onSuccess(final Set<String> filePathList, final String jsonPath) {
                            TLog.i(MaterialManager.class, "/pet onSuccess zipPaths = [%s] jsonPath = [%s]", filePathList, jsonPath);
                            // The remaining work runs on the executor, so the callbacks below fire
                            // from an executor thread.
                            ExecutorServiceManager.getIns().getExecutorService().submit(new Runnable() {
                                @Override
                                public void run() {
                                    String json = FileUtil.readFromFile(jsonPath,false);
                                    Gson gson = new Gson();
                                    TLog.i(MaterialManager.class, "json = [%s]", json);
                                    if(!TextUtils.isEmpty(json)){ // 加载配置解析
                                        Type type = new TypeToken<ArrayList<TitleBean>>() {
                                        }.getType();
                                        ArrayList<TitleBean> TitleBeans = gson.fromJson(json, type);
                                        // 公共不考虑是否能解析
                                        if (callback != null){
                                            // Fires once the json is non-empty, whether or not it
                                            // parses into entries. A null or empty list then ends
                                            // the task with no further callback.
                                            callback.onDownloadSuccess();
                                        }
                                        if(TitleBeans != null && TitleBeans.size() > 0){
                                            Boolean[] downLoadList = new Boolean[filePathList.size()];
                                            int index = 0;
                                            // 下载完成遍历 filePathList filePathList 下载的zip包列表（本地路径）.
                                            String unZipPath = IdiomConstants.EXTERNAL_FILES_DIR+"/pet";
                                            for (String path : filePathList) {
                                                downLoadList[index] = false;
                                                // Every zip is extracted into the pet folder and
                                                // deleted afterwards, whatever the extraction
                                                // result; a false result marks its slot as failed.
                                                downLoadList[index] = FileUtil.unZipFolder(path, unZipPath);
                                                FileUtil.deleteDir(new File(path));
                                                index += 1;
                                            }
                                            // Same test on the array's JSON text: one failed zip,
                                            // as in [false,true], blocks the json copy and the
                                            // version update. An empty set, [], passes.
                                            if (!gson.toJson(downLoadList).contains("false")) {
                                                // 说明没有失败的 全部成功
                                                //  jsonPath 下载的json文件（本地路径）.
                                                FileUtil.copyFile(new File(jsonPath),new File(IdiomConstants.EXTERNAL_FILES_DIR+File.separator+"pet/lottie_json_data_v2.json"));
                                                //  同时更新version
                                                updateInitVersion(resourceData,"pet/lottie_version.json");
                                                if (callback != null) {
                                                    callback.onUnzipSuccess();
                                                }
                                            } else {
                                                // 有失败的
                                                if (callback != null){
                                                    // The old version stays recorded, so the next call
                                                    // asks the server for this remote version again.
                                                    callback.onUnzipFailed();
                                                }
                                            }
                                        }
                                    }else{
                                        if (callback != null){
                                            callback.onDownloadFailed();
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            // The download failed; the local version and json data are left
                            // unchanged.
                            if (callback != null){
                                callback.onDownloadFailed();
                            }
                            TLog.w(MaterialManager.class, "onError");
                        }
                    });
                } catch (Exception e) {
                    // Covers exceptions raised before the download manager returns, not those
                    // inside the later executor task.
                    TLog.printStackTrace(e);
                    if (callback != null){
                        callback.onDownloadFailed();
                    }
                }
            }
        });
    }

    /**
     * Raises the version_code stored in the given version file to the remote version, and only
     * forward: stored 3 with remote 5 is rewritten as 5, while stored 5 with remote 3 is left
     * alone. A missing or unparseable file is left unchanged. The bean is read, changed and
     * written back whole, so fields declared in MaterialVersionBean survive the rewrite, while
     * JSON keys it does not declare are dropped by the Gson round trip.
     */
    private void updateInitVersion(ResourceData remoteVersionJson, String versionPath) {
        String fullName = IdiomConstants.EXTERNAL_FILES_DIR+File.separator+versionPath;
        TLog.i(MaterialManager.class,"versionPath = [%s]",versionPath);
        boolean hasFilepath  = new File(IdiomConstants.EXTERNAL_FILES_DIR+File.separator+versionPath).exists();
        if (hasFilepath){
            String externalVersionFile = FileUtil.readFromExternalFile(IdiomConstants.EXTERNAL_FILES_DIR+File.separator+versionPath);
            MaterialVersionBean versionBeanExternal = new Gson().fromJson(externalVersionFile, MaterialVersionBean.class);
            if (versionBeanExternal != null && remoteVersionJson.version > versionBeanExternal.getVersion_code()){
                versionBeanExternal.setVersion_code(remoteVersionJson.version);
                FileUtil.writeStringToFile(fullName,new Gson().toJson(versionBeanExternal));
            }
        }
    }

    /**
     * Progress of an asset seeding run. When a copy happens, onCopySuccess comes first.
     * onUnzipSuccess also means that no copy was needed, and onCopyFailed covers both missing
     * storage and a failed copy.
     */
    public interface IUnzipCallback {
        void onUnzipSuccess();
        void onUnzipFailed();
        void onCopyFailed();
        void onCopySuccess();
    }

    /**
     * Progress of a server update. onDownloadSuccess means the json arrived with content.
     * onUnzipSuccess also covers the case where the server had nothing newer, and onDownloadFailed
     * covers a missing token, missing storage, request errors, download errors and an empty json.
     */
    public interface IDownloadCallback {
        void onDownloadSuccess();
        void onDownloadFailed();
        void onUnzipSuccess();
        void onUnzipFailed();
    }

}
