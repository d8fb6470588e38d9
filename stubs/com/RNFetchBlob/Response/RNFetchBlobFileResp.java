// Stand-in for react-native-fetch-blob's file response body (a React Native module, not served
// as a Java package): the response body type that the monitoring agent's traced body extends.
package com.RNFetchBlob.Response;

import okhttp3.ResponseBody;

public abstract class RNFetchBlobFileResp extends ResponseBody {
}
