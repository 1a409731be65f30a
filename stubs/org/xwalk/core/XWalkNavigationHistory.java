// Stand-in for Crosswalk's navigation history, which no registry here serves: the platform web view's history.
package org.xwalk.core;

public class XWalkNavigationHistory {

    private final XWalkView view;

    XWalkNavigationHistory(XWalkView view) {
        this.view = view;
    }

    public void clear() {
        view.clearHistory();
    }
}
