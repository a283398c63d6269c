package com.ixsalor.utils;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class TXTParseUtils {
    public List<String> TxtToList(InputStream inputStream) {
        return null;
    }

    public Map<String, List> txtListToArticleFormatCollection(List<String> lines) {
        return null;
    }
}
