// Stand-in for the Alipay mPaaS Nebula H5 container (a payment platform's web container, not rebuilt
// here): the content provider type handed to a web view client.
package com.alipay.mobile.nebula.appcenter.api;

public interface H5ContentProvider {
}
