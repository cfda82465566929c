/*
 * Uploads local files to an OSS bucket and reports the resulting public URL through a callback.
 * The constructor starts a background thread that builds the OSSClient; its token provider is
 * pointed at the API base URL plus tokenPath. Until that thread has stored the client, upload
 * fails at once. A successful upload turns the request into a URL with buildObjectUrl, then posts
 * success or failure to the main thread. The endpoint field is shared state: initClient may
 * replace it, and buildObjectUrl rewrites it in place.
 */
package com.calverio.freeback.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.utils.HttpUtil;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.calverio.lib.common.LogUtils;
import com.calverio.lib.common.AppSettings;
import com.calverio.lib.config.EnvConfig;
import com.calverio.lib.net.RetrofitClient;

import java.net.URI;

public class OssUploader {

    private String tokenPath = "/v1/oss/getOssToken";
    private String endpoint = "oss-ap-southeast-1.aliyuncs.com";
    private String testBucket = "freeback-test";
    private String prodBucket = "freeback-prod";
    private String keyPrefix = "pay_code/";
    /**
     * volatile so that the client written by the init thread is seen by upload's null check on
     * other threads.
     */
    private volatile OSSClient client;
    // The SDK reports on its own threads; callers touch views, so results go to the main thread.
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OssUploader(Context context) {
        initClient(context);
    }

    private String buildObjectUrl(PutObjectRequest request) throws Exception {
        // The field itself is trimmed and prefixed, so later calls see the scheme already present
        // and add nothing; an endpoint with no scheme defaults to plain http.
        endpoint = endpoint.trim();
        if (!endpoint.startsWith("http")) {
            endpoint = "http://" + endpoint;
        }
        String urlOrDomain = endpoint;

        String bucketName = request.getBucketName();
        String objectKey = request.getObjectKey();
        URI endpointURI = new URI(urlOrDomain);
        String scheme = endpointURI.getScheme();
        String host = endpointURI.getHost();
        int port = endpointURI.getPort();
        String strPort = null;
        // URI.getPort returns -1 when no port is given, and in that case the origin is left
        // without one.
        if (port != -1) {
            strPort = String.valueOf(port);
        }

        String origin;
        if (!TextUtils.isEmpty(strPort)) {
            origin = scheme + "://" + host + ":" + strPort;
        } else {
            origin = scheme + "://" + host;
        }

        String url = origin;
        if (!TextUtils.isEmpty(bucketName)) {
            if (OSSUtils.isOssOriginHost(host)) {
                String urlHost = bucketName + "." + host;
                url = scheme + "://" + urlHost;
            } else if (OSSUtils.isValidateIP(host)) {
                // An IP endpoint names the bucket in the path.
                url = url + "/" + bucketName;
            }
        }

        if (!TextUtils.isEmpty(objectKey)) {
            // The key is URL-encoded as UTF-8 before being appended, so characters in file names
            // do not break the URL.
            objectKey = HttpUtil.urlEncode(objectKey, "utf-8");
            url = url + "/" + objectKey;
        }
        return url;
    }

    /**
     * Returns immediately; client stays null until run finishes, which is why upload checks for
     * null.
     */
    private void initClient(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String baseUrl = RetrofitClient.getInstance().getBaseUrl();
                String tokenUrl = baseUrl + tokenPath;
                // The test environment's object store runs beside its server, on this machine.
                if (AppSettings.getInstance().getEnvironment() == EnvConfig.ENV_TEST) {
                    endpoint = baseUrl;
                }
                // The token URL is the Retrofit base URL with "/v1/oss/getOssToken" appended.
                FederationTokenProvider federationTokenProvider = new FederationTokenProvider(tokenUrl);
                ClientConfiguration conf = new ClientConfiguration();
                // Connection and socket timeouts are 15 seconds each; the SDK allows up to 5
                // concurrent requests and retries a failed one up to 2 times.
                conf.setConnectionTimeout(15 * 1000);
                conf.setSocketTimeout(15 * 1000);
                conf.setMaxConcurrentRequest(5);
                conf.setMaxErrorRetry(2);
                OSSLog.disableLog();
                client = new OSSClient(context, endpoint, federationTokenProvider, conf);
            }
        }).start();
    }

    public interface UploadCallback {
        void onSuccess(String url);

        void onProgress(int progress);

        void onFailure(String error);
    }

    public void upload(String prefix, @NonNull String path, final UploadCallback callback) {
        // Reports a failure while the path is empty or before the background thread has set the
        // client.
        if (TextUtils.isEmpty(path) || client == null) {
            if (callback != null) {
                callback.onFailure("no file or OSS client not ready");
            }
            return;
        }
        // The object name is the last path segment, prefixed as given: a path ending in "/pic.jpg"
        // with prefix "pay_code/" gives key "pay_code/pic.jpg". A prefix is joined without a
        // separator, so it needs its own trailing "/".
        String[] arr = path.split("/");
        String fileName = arr[arr.length - 1];

        String objectKey;
        if (!TextUtils.isEmpty(prefix)) {
            objectKey = prefix + fileName;
        } else {
            objectKey = fileName;
        }
        // Uploads always go to prodBucket, whatever the environment.
        PutObjectRequest put = new PutObjectRequest(prodBucket, objectKey, path);
        ObjectMetadata metadata = new ObjectMetadata();
        // The public-read ACL lets the unsigned URL from buildObjectUrl be opened directly.
        metadata.setHeader("x-oss-object-acl", "public-read");
        put.setMetadata(metadata);

        // Progress is reported directly on the SDK's thread, not through mainHandler. It is
        // computed in long arithmetic as a percentage: 512 of 2048 bytes gives 25.
        put.setProgressCallback((request, currentSize, totalSize) -> {
            if (callback != null) {
                int curProgress = (int) (100 * currentSize / totalSize);
                callback.onProgress(curProgress);
            }
        });
        client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String url = "";
                try {

                    // If the URL cannot be built, the caller gets onFailure even though the object
                    // was stored.
                    url = buildObjectUrl(request);
                    LogUtils.debug("asyncUpLoad success: " + url);
                } catch (Exception e) {
                    if (callback != null) {
                        mainHandler.post(() -> callback.onFailure(e.getMessage()));
                    }
                    return;
                }
                if (callback != null) {
                    String objectUrl = url;
                    mainHandler.post(() -> callback.onSuccess(objectUrl));
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                String error = "";
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    error = clientException.toString();
                }
                // When both exceptions are present, the service exception's text replaces the
                // client one, because it is assigned second.
                if (serviceException != null) {
                    error = serviceException.toString();
                    // 服务异常
                    LogUtils.error("ErrorCode", serviceException.getErrorCode());
                    LogUtils.error("RequestId", serviceException.getRequestId());
                    LogUtils.error("HostId", serviceException.getHostId());
                    LogUtils.error("RawMessage", serviceException.getRawMessage());
                }
                if (callback != null) {
                    String message = error;
                    mainHandler.post(() -> callback.onFailure(message));
                }

            }
        });
    }

    /**
     * Stores the file under the "pay_code/" prefix.
     */
    public void uploadToKeyPrefix(String path, final UploadCallback callback) {
        upload(keyPrefix, path, callback);
    }
}
