// Stand-in for the Baidu map SDK's SearchResult: a search's outcome (the stand-in search always
// finds a route).
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
