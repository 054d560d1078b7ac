/*
 * A tree leaf that wraps one Gnqd entry and its assigned flag, and has no child lists.
 */
package com.sellavex.yyrjzyaqgl.model.client;

import com.sellavex.yyrjzyaqgl.model.domain.Gnqd;

import java.io.Serializable;

public class GnqdLeaf extends GnqdTreeNode implements Serializable {

    public GnqdLeaf(Gnqd gnqd, boolean isAssigned) {
        this.gnqd = gnqd;
        this.isAssigned = isAssigned;
    }


}
