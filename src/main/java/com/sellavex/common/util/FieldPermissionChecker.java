/*
 * Holds the field names a user may see as a list of "table.field" strings, for example table
 * "orders" with field "id" stored as "orders.id". The table-taking constructor and adder add that
 * prefix. The plain-list ones store names exactly as given, so they must already be qualified to
 * match the two-argument isVisible. Lookups are exact, case-sensitive list searches, and
 * duplicates are kept.
 */
package com.sellavex.common.util;

import com.sellavex.common.taglib.FieldChecker;

import java.util.ArrayList;
import java.util.List;

public class FieldPermissionChecker implements FieldChecker {
    /**
     * Starts at Integer.MIN_VALUE until setJdid assigns a value.
     */
    private int jdid = Integer.MIN_VALUE;
    private static final String seperator = ".";

    List fieldsList = new ArrayList();

    public FieldPermissionChecker() {
    }

    public FieldPermissionChecker(ArrayList fields) {
        if (fields == null) {
            return;
        }
        fieldsList.addAll(fields);
    }


    public FieldPermissionChecker(String tableName, ArrayList fields) {
        if (fields == null) {
            return;
        }
        for (int i = 0; i < fields.size(); i++) {
            // Every element must be a String, or the cast throws ClassCastException.
            String fieldName = (String) fields.get(i);
            fieldsList.add(tableName + seperator + fieldName);
        }
    }

    public void addFileds(String tableName, ArrayList fields) {
        if (fields == null) {
            return;
        }
        for (int i = 0; i < fields.size(); i++) {
            String fieldName = (String) fields.get(i);
            fieldsList.add(tableName + seperator + fieldName);
        }
    }

    public void addFileds(ArrayList fields) {
        if (fields == null) {
            return;
        }
        fieldsList.addAll(fields);
    }

    public boolean isVisible(String fieldName) {
        return fieldsList.contains(fieldName);
    }

    public boolean isVisible(String tableName, String fieldName) {
        return fieldsList.contains(tableName + seperator + fieldName);
    }

    public int getJdid() {
        return jdid;
    }

    public void setJdid(int jdid) {
        this.jdid = jdid;
    }

    public List getAllVisibleFields() {
        // This returns the live list, so changes made by the caller change what isVisible reports.
        return fieldsList;
    }

}
