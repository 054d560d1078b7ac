/*
 * Holds form state for a query page. Results live in a QueryCache, and paging, selection, deletion
 * and editing all act on that cache through row indexes the page posts back. Status moves between
 * Query and Result, and clear returns everything to the initial query state. Editing moves one row
 * between the cache and the form fields through getData and setData.
 */
package com.sellavex.common.web.form;

import com.sellavex.common.util.QueryCache;

import java.util.ArrayList;

/**
 * 查询界面的Form：查询结果放在QueryCache中，翻页、删除、修改都在其上进行。
 * pageNum是要转到的页号，selectedIndex是当前页中选中的行，modifyIndex是当前页中正在修改的行。
 */
public class QueryBaseForm extends BaseForm {
    //查询结果
    protected QueryCache queryCache = new QueryCache();
    //界面状态：Query 查询条件，Result 查询结果
    protected String status = "Query";
    /**
     * Page to jump to, which takes effect only when changePage copies it into the cache.
     */
    protected int pageNum = 1;
    /**
     * Row indexes kept as strings, as posted by the page. getSelectedData parses them with
     * Integer.parseInt, so a non-numeric entry throws NumberFormatException.
     */
    protected String[] selectedIndex;
    /**
     * Read by both createViewForm and modifyData, so it must stay the same between showing a row
     * and saving it back.
     */
    protected int modifyIndex;

    public QueryCache getQueryCache() {
        return queryCache;
    }

    public void setQueryCache(QueryCache aQueryCache) {
        queryCache = aQueryCache;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String aStatus) {
        status = aStatus;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int aPageNum) {
        pageNum = aPageNum;
    }

    public String[] getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(String[] aSelectedIndex) {
        selectedIndex = aSelectedIndex;
    }

    public int getModifyIndex() {
        return modifyIndex;
    }

    public void setModifyIndex(int aModifyIndex) {
        modifyIndex = aModifyIndex;
    }

    //转到pageNum页
    public void changePage() {
        queryCache.setCurrentPageNum(pageNum);
    }

    //当前页中选中的数据
    public ArrayList getSelectedData() {
        ArrayList list = new ArrayList();
        // A null selection yields an empty list instead of failing.
        for (int i = 0; selectedIndex != null && i < selectedIndex.length; i++) {
            list.add(queryCache.getDataDetail(Integer.parseInt(selectedIndex[i])));
        }
        return list;
    }

    public void removeSelectedData(ArrayList delList) {
        queryCache.delete(delList);
        // The selection is cleared so old indexes aren't applied to the rows left after the
        // delete.
        selectedIndex = null;
    }

    //修改后的数据由子类的getData从界面字段取得
    public Object getModifiedData() {
        return getData();
    }

    public void modifyData(Object obj) {
        queryCache.modify(modifyIndex, obj);
    }

    //把正在修改的行交给子类的setData显示
    public void createViewForm() {
        setData(queryCache.getDataDetail(modifyIndex));
    }

    public void clear() {
        // Replaces the cache with a new one. modifyIndex is left as it is.
        queryCache = new QueryCache();
        status = "Query";
        pageNum = 1;
        selectedIndex = null;
    }
}
