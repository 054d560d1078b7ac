/*
 * Pairs one Sjgl with a raw list named csList. Both start null and are set and read only through
 * the accessors.
 */
package com.sellavex.yyrjzyaqgl.model.client;

import com.sellavex.yyrjzyaqgl.model.domain.Sjgl;

import java.io.Serializable;
import java.util.ArrayList;

public class SjglCs implements Serializable {
    private Sjgl sjgl;
    private ArrayList csList;

    public ArrayList getCsList() {
        return csList;
    }

    public void setCsList(ArrayList csList) {
        this.csList = csList;
    }

    public Sjgl getSjgl() {
        return sjgl;
    }

    public void setSjgl(Sjgl sjgl) {
        this.sjgl = sjgl;
    }

}
