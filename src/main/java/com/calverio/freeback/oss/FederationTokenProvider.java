/*
 * Supplies temporary object-storage credentials to the OSS SDK by fetching them from a server URL.
 * getFederationToken opens a plain GET connection to that URL and reads the body as UTF-8. It
 * parses the body as JSON and, when "code" is 200, builds a token from the fields under "data".
 * Every failure on the way is reported as a ClientException.
 */
package com.calverio.freeback.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class FederationTokenProvider extends OSSFederationCredentialProvider {

    private String tokenUrl;
    private OSSAuthCredentialsProvider.AuthDecoder decoder;

    public FederationTokenProvider(String tokenUrl) {
        this.tokenUrl = tokenUrl;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {

            URL url = new URL(tokenUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10 * 1000);
            // This is a blocking network read on the calling thread; only the connect timeout of
            // 10 seconds is configured here.
            String strValue = IOUtils.readStreamAsString(conn.getInputStream(), "utf-8");
            if (decoder != null) {
                strValue = decoder.decode(strValue);
            }
            JSONObject jsonObj = new JSONObject(strValue);

            int code = jsonObj.getInt("code");

            if (code != 200) {
                // The same "code" is read again as a string for the message, so a reply of code
                // 401 with msg "denied" gives "ErrorCode: 401| ErrorMessage: denied".
                String ErrorCode = jsonObj.getString("code");
                String ErrorMessage = jsonObj.getString("msg");
                throw new ClientException("ErrorCode: " + ErrorCode + "| ErrorMessage: " + ErrorMessage);
            } else {
                // All four fields are required: a missing key makes getString throw, which the
                // catch below turns into a ClientException.
                JSONObject jsonObjs = jsonObj.getJSONObject("data");
                String accessKeyId = jsonObjs.getString("accessKeyId");
                String accessKeySecret = jsonObjs.getString("accessKeySecret");
                String securityToken = jsonObjs.getString("token");
                String expiration = jsonObjs.getString("expiration");
                return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
            }
        } catch (Exception e) {
            // This also catches the ClientException thrown for a non-200 code, so that error
            // arrives wrapped inside a second ClientException.
            throw new ClientException(e);
        }
    }

}
