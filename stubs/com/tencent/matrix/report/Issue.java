// Stand-in for the maker's performance-monitoring SDK: an issue a plugin reports.
package com.tencent.matrix.report;

public class Issue {
    private final String tag;
    private final String content;

    public Issue(String tag, String content) {
        this.tag = tag;
        this.content = content;
    }

    @Override
    public String toString() {
        return "Issue{tag=" + tag + ", content=" + content + "}";
    }
}
