/*
 * Pages an in-memory result list with a 1-based current page number. Page-relative indexes map to
 * list positions as (page - 1) * pageSize + index, so with 10 rows per page, index 2 on page 3 is
 * position 22. The page number is stored without range checks, and callers move it through getPage
 * or setCurrentPageNum.
 */
package com.sellavex.common.util;

import java.util.ArrayList;

public class QueryCache {

    /**
     * This mutable default applies only when a cache is constructed with maxRows 0, and only to
     * caches built after it changes.
     */
    public static int defaultMaxRows = 10;
    private ArrayList resultArrayList;

    private int maxPageRows;
    private int currentPageNum = 1;

    public QueryCache() {
        this(new ArrayList(), 0);
    }


    public QueryCache(ArrayList result, int maxRows) {
        resultArrayList = result;
        if (maxRows == 0) {
            maxPageRows = defaultMaxRows;
        } else {
            maxPageRows = maxRows;
        }
    }

    /**
     * 返回总页数
     *
     * @return int
     */
    public int getPageCount() {
        if (resultArrayList == null) {
            return 0;
        }
        int size = resultArrayList.size();
        // With 25 rows and 10 per page: 2 full pages plus a remainder of 5 gives 3 pages, and an
        // empty list gives 0.
        int page = size / maxPageRows;
        int pageYu = size % maxPageRows;

        if (pageYu > 0) {
            return page + 1;
        } else {
            return page;
        }
    }

    /**
     * 返回当前显示记录
     *
     * @return ArrayList
     */
    public ArrayList getCurrentPage() {
        if (resultArrayList == null) {
            return null;
        }
        ArrayList currArrayList = new ArrayList();
        int size = resultArrayList.size();
        // On page 3 of 25 rows, begin is 20 and end is 30, clipped to 25, giving 5 rows. On page
        // 4, begin 30 already exceeds the size, so the result is an empty list.
        int beginNum = maxPageRows * (currentPageNum - 1);
        int endNum = beginNum + maxPageRows;

        //判断是否为最后一页
        if (endNum > size) {
            endNum = size;
        }

        for (int num = beginNum; num < endNum; num++) {
            currArrayList.add(resultArrayList.get(num));
        }

        return currArrayList;
    }

    /**
     * 返回当前页号
     *
     * @return int
     */
    public int getCurrentPageNum() {
        return currentPageNum;
    }

    /**
     * 设置页号
     *
     * @param pageNum int
     */
    public void getPage(int pageNum) {
        // Despite its name, this only sets the current page number.
        currentPageNum = pageNum;
    }

    public boolean getHasNext() {
        if (resultArrayList == null) {
            return false;
        }
        int size = resultArrayList.size();
        // With 25 rows and 10 per page: page 2 gives 20 < 25, so there is a next page; page 3
        // gives 30 >= 25, so there is none.
        if ((maxPageRows * currentPageNum) >= size) {
            return false;
        } else {
            return true;
        }
    }

    public boolean getHasPrev() {
        if (currentPageNum > 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The page number is adjusted before removal because the last-page count needs the old size.
     * Example: 21 rows on page 3, where that page holds 1 row; deleting 1 item moves back to page
     * 2. Only the counts are compared.
     */
    public void delete(ArrayList delList) {
        int delSize = delList.size();

        /**
         * 修改当前页号
         */
        if (!getHasNext()) {
            //最后一页
            int lastPageNum = resultArrayList.size() - ((currentPageNum - 1) * maxPageRows);
            if (delSize == lastPageNum && currentPageNum > 1) {
                //刚好是最后一页的所有数据被删除(第一页除外)
                currentPageNum--;
            }
        }
        // Removes every element equal to any item in delList, including duplicates.
        resultArrayList.removeAll(delList);
    }

    public void modify(int index, Object data) {
        // Removing and then re-inserting at the same absolute position replaces the row in place.
        int modifyNum = (maxPageRows * (currentPageNum - 1)) + index;
        resultArrayList.remove(modifyNum);
        resultArrayList.add(modifyNum, data);
    }

    public void removeAll() {
        // After this call, getPageCount returns 0, getCurrentPage returns null and getHasNext
        // returns false.
        resultArrayList = null;
    }

    public Object getDataDetail(int index) {
        int returnNum = (maxPageRows * (currentPageNum - 1)) + index;
        return resultArrayList.get(returnNum);
    }

    public boolean getIsOnePage() {
        if (resultArrayList.size() <= maxPageRows) {
            return true;
        } else {
            return false;
        }
    }

    public int getCountNumber() {
        return resultArrayList.size();
    }

    public void setCurrentPageNum(int currentPageNum) {
        this.currentPageNum = currentPageNum;
    }

    /**
     * The index is an absolute list position, unlike getDataDetail, which is relative to the
     * current page.
     */
    public Object getdata(int index) {
        return resultArrayList.get(index);
    }

}
