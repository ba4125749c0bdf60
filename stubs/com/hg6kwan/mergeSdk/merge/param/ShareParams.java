// Stand-in for the 6kw channel SDK's share parameters, which can't be had here.
// It keeps each field by name so that the stand-in SDK can log them.
package com.hg6kwan.mergeSdk.merge.param;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShareParams {

    private final Map<String, Object> fields = new LinkedHashMap<String, Object>();

    public void setTitle(String title) { fields.put("title", title); }
    public void setContent(String content) { fields.put("content", content); }
    public void setDialogMode(boolean dialogMode) { fields.put("dialogMode", dialogMode); }
    public void setSourceName(String sourceName) { fields.put("sourceName", sourceName); }
    public void setSourceUrl(String sourceUrl) { fields.put("sourceUrl", sourceUrl); }
    public void setTitleUrl(String titleUrl) { fields.put("titleUrl", titleUrl); }
    public void setUrl(String url) { fields.put("url", url); }

    @Override
    public String toString() {
        return fields.toString();
    }
}
