/*
 * Decides whether an operation may run on a page, using a map from page id to Properties of
 * operation id and flag text. An operation is allowed only when its flag reads "true", ignoring
 * case. An unknown page, an unknown operation or any other text means no.
 */
package com.sellavex.common.util;

import com.sellavex.common.taglib.OperationChecker;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class OperationPermissionChecker implements OperationChecker {
    private int jdid = Integer.MIN_VALUE;
    Map operationMap = new HashMap();

    public OperationPermissionChecker() {
    }

    public OperationPermissionChecker(String pageid, Properties operations) {
        if (pageid == null || operations == null) {
            return;
        }
        operationMap.put(pageid, operations);
    }

    public OperationPermissionChecker(HashMap operationsMap) {
        // The caller's map is kept, not copied, so later changes to it take effect here.
        operationMap = operationsMap;
    }

    public boolean canRun(String pageid, String operationid) {
        Properties prop = (Properties) operationMap.get(pageid);
        if (prop == null) {
            return false;
        }
        // Boolean.valueOf gives false for a missing (null) property.
        return Boolean.valueOf(prop.getProperty(operationid)).booleanValue();
    }

    public int getJdid() {
        return jdid;
    }

    public void setJdid(int jdid) {
        this.jdid = jdid;
    }
}
