/*
 * Answers permission questions from maps installed through setters. A function id is allowed when
 * it is a key of the functions map, and a URL is allowed when the urls map holds a non-null value
 * for it. Per-function parameters and parameter strings are looked up by the integer form of the
 * id. No map is created here, so each must be set before the matching method is called, or that
 * method throws NullPointerException.
 */
package com.sellavex.common.model;

import com.sellavex.common.util.Debug;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

/**
 * <p>Description:
 * 		检查用户的功能及URL权限。
 * </p>
 */

public class PermissionChecker implements Serializable
{
	private HashMap functions;

	private HashMap urls;

	private HashMap parameterMap;
	private HashMap parameterStringMap;
  
    public boolean hasPermission(String jdid) {
  	if(this.functions.containsKey(jdid))
  	    return true;
  	else
  	    return false;
    }

	public boolean hasUrlPermission(String url) {
		Debug.out("PermissionChecker url: " + url);
		// A URL matches only by exact key. On a miss, every entry is written to the debug output
		// as "key : value|||" pairs to show what was available.
		if(this.urls.get(url) != null) {
			return true;
		}else {
			StringBuffer st = new StringBuffer();
			Iterator it = urls.keySet().iterator();
			while (it.hasNext()) {
				String skey = (String) it.next();
				String svalue = (String) urls.get(skey);
				st.append(skey).append(" : ").append(svalue).append("|||");
			}
			Debug.out("urls:"+ st.toString() );
			return false;
		}

	}

  	public Properties getParameter(String jdid) {
  		// The string id is turned into an Integer key, so a non-numeric id throws
  		// NumberFormatException. Keys stored in the map as strings are never found.
  		return (Properties)this.parameterMap.get(Integer.valueOf(jdid));
  	}

	public String getParameterString(String jdid) {
  		return (String)this.parameterStringMap.get(Integer.valueOf(jdid));
  	}

    /**
     * @param parameterMap The parameterMap to set.
     */
    public void setParameterMap(HashMap parameterMap) {
        this.parameterMap = parameterMap;
    }

    /**
     * @param functions The functions to set.
     */
    public void setFunctions(HashMap functions) {
        this.functions = functions;
    }

	public void setUrls(HashMap urls) {
		this.urls = urls;
	}
	public HashMap getParameterStringMap() {
			return parameterStringMap;
	}

	public void setParameterStringMap(HashMap parameterStringMap) {
			this.parameterStringMap = parameterStringMap;
	}

}
