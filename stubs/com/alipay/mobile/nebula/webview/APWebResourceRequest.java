// Stand-in for the Alipay mPaaS Nebula H5 container (a payment platform's web container, not rebuilt
// here): only the type that the monitoring agent's web hooks name.
package com.alipay.mobile.nebula.webview;

public interface APWebResourceRequest {
}
