/*
 * Reads the DMB code table and a few lists derived from codes through BaseDAO.query. Rows come
 * back either as String arrays in select-column order or as entity objects filled by matching
 * column labels to field names.
 */
package com.sellavex.yyrjzyaqgl.app.dao;

import com.sellavex.common.util.CodeConstants;
import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;
import com.sellavex.yyrjzyaqgl.model.domain.Gnqd;
import com.sellavex.yyrjzyaqgl.model.domain.Jb;
import com.sellavex.yyrjzyaqgl.model.domain.Zhdm;

import java.util.ArrayList;

/**
 * 代码表（DMB表）
 */
public class CodeDAO extends BaseDAO {

    /**
     * 所有代码，每行为{DMBMC, DM, MC}，按代码表名称和代码排序
     */
    public ArrayList getAllCodes() throws YYAQException {
        return query("SELECT DMBMC, DM, MC FROM DMB ORDER BY DMBMC, DM", null, String[].class);
    }

    /**
     * 级别代码表
     */
    public ArrayList getJbList() throws YYAQException {
        // The aliases rename DM and MC so they fill the Jb fields matching JBDM and JBMC.
        return query("SELECT DM AS JBDM, MC AS JBMC FROM DMB WHERE DMBMC = ? ORDER BY DM",
                     new Object[] {CodeConstants.DMB_JB}, Jb.class);
    }

    /**
     * 某代码表的各行{DM, MC}，sjdm不为空时只取其下级
     */
    public ArrayList getCodes(String dmbmc, String sjdm) throws YYAQException {
        // sjdm is bound twice. When it is null, the CAST(? AS VARCHAR) IS NULL test is true and
        // every code of the table is returned. Example: sjdm "A1" keeps only rows whose SJDM is
        // A1.
        return query("SELECT DM, MC FROM DMB WHERE DMBMC = ? AND (CAST(? AS VARCHAR) IS NULL OR SJDM = ?)"
                     + " ORDER BY DM", new Object[] {dmbmc, sjdm, sjdm}, String[].class);
    }

    /**
     * 税务机关的在用帐户（ZTBZ为0）及其下级帐户
     */
    public ArrayList getPzDmZh(String swjgzzjgdm) throws YYAQException {
        String own = "SELECT ZHDM FROM ZHDM WHERE SWJGZZJGDM = ? AND ZTBZ = '0'";
        // The subquery appears twice, so the code is bound twice. ZTBZ = '0' is checked only on
        // the institution's own accounts. Child rows match through SJZHDM whatever their own ZTBZ
        // is.
        return query("SELECT * FROM ZHDM WHERE ZHDM IN (" + own + ") OR SJZHDM IN (" + own
                     + ") ORDER BY ZHDM", new Object[] {swjgzzjgdm, swjgzzjgdm}, Zhdm.class);
    }

    /**
     * 这些功能中有控制项URL的
     */
    public ArrayList getKzxGnqd(ArrayList jdids) throws YYAQException {
        // An empty list would produce IN (), so it returns an empty result without querying.
        if (jdids.isEmpty()) {
            return new ArrayList();
        }
        // Adds one ? per id, bound from the list in order.
        return query("SELECT * FROM GNQD WHERE KZXURL IS NOT NULL AND JDID IN (" + marks(jdids.size())
                     + ") ORDER BY YWDM", jdids.toArray(), Gnqd.class);
    }
}
