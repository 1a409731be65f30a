// Stand-in for Crosswalk's XWalkResourceClient, which no registry here serves. XWalkView.setResourceClient
// passes the platform's page-load progress on to onProgressChanged; its own does nothing.
package org.xwalk.core;

public class XWalkResourceClient {

    public XWalkResourceClient(XWalkView view) {
    }

    public void onProgressChanged(XWalkView view, int progressInPercent) {
    }
}
